/*
 * Closes SaveTemplateThread's saving dialog on the UI thread once the template is saved, and skips
 * the call if it is null or not showing.
 */
package com.bririlix.charmlock;

final class DismissSavingDialogTask
  implements Runnable
{
  final SaveTemplateThread thread;
  
  DismissSavingDialogTask(SaveTemplateThread paramSaveTemplateThread)
  {
    this.thread = paramSaveTemplateThread;
  }
  
  @Override
  public final void run()
  {
    if ((this.thread.progressDialog != null) && (this.thread.progressDialog.isShowing())) {
      this.thread.progressDialog.dismiss();
    }
  }
}
