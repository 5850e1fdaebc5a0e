/*
 * Runs on the UI thread at the start of the album scan. It creates the waiting dialog and stores
 * it in listView.progressDialog for the later dismiss tasks.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;

final class ShowLoadingDialogTask
  implements Runnable
{
  final ImageLoaderThread loader;
  
  ShowLoadingDialogTask(ImageLoaderThread paramImageLoaderThread)
  {
    this.loader = paramImageLoaderThread;
  }
  
  @Override
  public final void run()
  {
    this.loader.listView.progressDialog = ProgressDialog.show(this.loader.listView, null, this.loader.listView.getResources().getString(R.string.dengdai));
    this.loader.listView.progressDialog.show();
  }
}
