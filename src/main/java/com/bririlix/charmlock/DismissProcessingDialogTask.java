/*
 * Closes ImageProcessThread's dialog on the UI thread; that thread's constructor always creates
 * it, so no null check is needed.
 */
package com.bririlix.charmlock;

final class DismissProcessingDialogTask
  implements Runnable
{
  final ImageProcessThread thread;
  
  DismissProcessingDialogTask(ImageProcessThread paramImageProcessThread)
  {
    this.thread = paramImageProcessThread;
  }
  
  @Override
  public final void run()
  {
    this.thread.progressDialog.dismiss();
  }
}
