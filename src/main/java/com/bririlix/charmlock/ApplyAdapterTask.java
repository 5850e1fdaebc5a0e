/*
 * Runs on the UI thread once ImageLoaderThread has built the album adapter. It attaches the
 * adapter to the grid, then closes the loading dialog if it exists and is still showing.
 */
package com.bririlix.charmlock;

final class ApplyAdapterTask
  implements Runnable
{
  final ImageLoaderThread loader;
  
  ApplyAdapterTask(ImageLoaderThread paramImageLoaderThread)
  {
    this.loader = paramImageLoaderThread;
  }
  
  @Override
  public final void run()
  {
    this.loader.listView.gridView.setAdapter(this.loader.listView.adapter);
    if ((this.loader.listView.progressDialog != null) && (this.loader.listView.progressDialog.isShowing())) {
      this.loader.listView.progressDialog.dismiss();
    }
  }
}
