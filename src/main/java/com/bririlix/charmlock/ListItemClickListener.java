/*
 * Opens the tapped album in ImageGridView for a result. It passes the album's name, folder,
 * storage mode and image paths, the paths as a String array.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.xyz.imageview.util.AlbumInfo;

import java.util.List;

final class ListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ImageListView listView;
  
  ListItemClickListener(ImageListView paramImageListView)
  {
    this.listView = paramImageListView;
  }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // clickGuard is cleared here and never set back in this class, so later taps are ignored until
    // something else resets it.
    if (this.listView.clickGuard)
    {
      this.listView.clickGuard = false;
      this.listView.progressDialog = ProgressDialog.show(this.listView, null, this.listView.getResources().getString(R.string.dengdai));
      String str1 = ((AlbumInfo)this.listView.albumList.get(paramInt)).name;
      String str2 = ((AlbumInfo)this.listView.albumList.get(paramInt)).folder;
      Intent localIntent = new Intent();
      localIntent.setClass(this.listView, ImageGridView.class);
      localIntent.putExtra("name", str1);
      localIntent.putExtra("path", str2);
      localIntent.putExtra("flag", this.listView.storageMode);
      List localList = ((AlbumInfo)this.listView.albumList.get(paramInt)).images;
      localIntent.putExtra("data", (String[])localList.toArray(new String[localList.size()]));
      this.listView.startActivityForResult(localIntent, this.listView.requestCode);
      // Empties the app's shared thumbnail container as the grid screen is opened.
      this.listView.app.getContainer().removeAllViews();
      // The waiting dialog is dismissed right after the start request, not when ImageGridView
      // returns.
      this.listView.progressDialog.dismiss();
    }
  }
}
