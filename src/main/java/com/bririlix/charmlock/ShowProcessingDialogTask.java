/*
 * Runs on the UI thread before ImageProcessThread does its work. It makes the dialog
 * non-cancelable so Back cannot close it, sets the message and shows it.
 */
package com.bririlix.charmlock;

final class ShowProcessingDialogTask
  implements Runnable
{
  final ImageProcessThread thread;
  
  ShowProcessingDialogTask(ImageProcessThread paramImageProcessThread)
  {
    this.thread = paramImageProcessThread;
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
