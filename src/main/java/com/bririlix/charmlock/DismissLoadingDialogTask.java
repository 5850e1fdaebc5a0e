/*
 * Posted by ImageLoaderThread when the album scan fails, so the loading dialog does not stay up;
 * does nothing if the dialog is missing or already hidden.
 */
package com.bririlix.charmlock;

final class DismissLoadingDialogTask
  implements Runnable
{
  final ImageLoaderThread loader;
  
  DismissLoadingDialogTask(ImageLoaderThread paramImageLoaderThread)
  {
    this.loader = paramImageLoaderThread;
  }
  
  @Override
  public final void run()
  {
    if ((this.loader.listView.progressDialog != null) && (this.loader.listView.progressDialog.isShowing())) {
      this.loader.listView.progressDialog.dismiss();
    }
  }
}
