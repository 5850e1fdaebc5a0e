/*
 * Same setup for SaveTemplateThread's dialog on the UI thread before the save starts:
 * non-cancelable, message set, shown; DismissSavingDialogTask closes it afterwards.
 */
package com.bririlix.charmlock;

final class ShowSavingDialogTask
  implements Runnable
{
  final SaveTemplateThread thread;
  
  ShowSavingDialogTask(SaveTemplateThread paramSaveTemplateThread)
  {
    this.thread = paramSaveTemplateThread;
  }
  
  @Override
  public final void run()
  {
    this.thread.progressDialog.setCancelable(false);
    this.thread.progressDialog.setMessage(this.thread.preview.getResources().getString(R.string.running_face_detection));
    this.thread.progressDialog.setCancelable(false);
    this.thread.progressDialog.show();
  }
}
