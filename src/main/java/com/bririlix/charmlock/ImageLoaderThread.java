/*
 * Background scan that builds the album list for ImageListView, starting from the external storage
 * root, and hands the result to the UI thread. All UI work goes through handler posts: first a
 * loading dialog, then ApplyAdapterTask on success or DismissLoadingDialogTask on failure. On
 * success the albums become two parallel lists, cover thumbnails and "name(count)" labels, which
 * feed a new ImageGridAdapter.
 */
package com.bririlix.charmlock;

import android.os.Environment;
import android.os.Handler;

import com.xyz.imageview.util.AlbumInfo;
import com.xyz.imageview.util.ThumbnailDatabase;

import java.util.ArrayList;
import java.util.LinkedList;

final class ImageLoaderThread
  extends Thread
{
  final ImageListView listView;
  /**
   * Created in the field initializer, so it binds to the looper of the thread that constructs this
   * object, not to this worker thread.
   */
  private Handler handler = new Handler();
  
  ImageLoaderThread(ImageListView paramImageListView)
  {
    this.listView = paramImageListView;
  }
  
  @Override
  public final void run()
  {
    this.handler.post(new ShowLoadingDialogTask(this));
    this.listView.currentPath = Environment.getExternalStorageDirectory().getPath();
    this.listView.albumList = new LinkedList();
    try
    {
      long l = System.currentTimeMillis();
      this.listView.imageStore = new ThumbnailDatabase(this.listView);
      this.listView.imageStore.open();
      ImageListView.loadAlbums(this.listView, this.listView.currentPath);
      // Prints how long the scan took
      System.out.println("-时间" + (System.currentTimeMillis() - l));
      if (this.listView.imageStore != null) {
        this.listView.imageStore.close();
      }
    }
    catch (Exception localException)
    {
      // On any failure the store is closed and the thread stops before building an adapter, so the
      // grid keeps whatever it had.
      if (this.listView.imageStore != null) {
        this.listView.imageStore.close();
      }
      localException.printStackTrace();
      this.handler.post(new DismissLoadingDialogTask(this));
      return;
    }
    this.listView.albumCovers = new ArrayList();
    this.listView.albumLabels = new ArrayList();
    int i = 0;
    while (i < this.listView.albumList.size())
    {
      String str = ((AlbumInfo)this.listView.albumList.get(i)).name;
      this.listView.albumCovers.add(((AlbumInfo)this.listView.albumList.get(i)).thumbnail);
      this.listView.albumLabels.add(str + "(" + ((AlbumInfo)this.listView.albumList.get(i)).count + ")");
      i += 1;
    }
    this.listView.adapter = new ImageGridAdapter(this.listView, this.listView.albumCovers, this.listView.albumLabels);
    this.listView.adapter.setScale(this.listView.scale);
    this.handler.post(new ApplyAdapterTask(this));
  }
}
