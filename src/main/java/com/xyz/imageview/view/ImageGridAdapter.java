/*
 * Grid adapter that shows a list of bitmaps as square cells of itemSize pixels. Each cell's
 * overlay view gets a PositionClickListener, which reports the cell's position to the
 * ItemClickListener passed in.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bririlix.charmlock.R;
import com.xyz.imageview.util.ImageViewRext;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter
{
  private Context context;
  
  LayoutInflater inflater;
  
  private int columnCount;
  
  private int itemSize;
  
  private ArrayList items = new ArrayList();
  ItemClickListener listener;
  
  public ImageGridAdapter(Context context, ArrayList items, int columnCount, int itemSize, ItemClickListener listener)
  {
    this.context = context;
    this.items = items;
    this.columnCount = columnCount;
    this.itemSize = itemSize;
    this.listener = listener;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  public final void setItems(ArrayList items)
  {
    // Replaces only the list reference; no change notification is sent from here.
    this.items = items;
  }
  
  public final int getCount()
  {
    return this.items.size();
  }
  
  public final Object getItem(int position)
  {
    // Returns the boxed position rather than the bitmap; getView reads the bitmap directly from
    // items.
    return Integer.valueOf(position);
  }
  
  public final long getItemId(int position)
  {
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A fresh item layout is inflated on every call.
    View view = this.inflater.inflate(R.layout.image_item, null);
    ImageViewRext imageView = (ImageViewRext)view.findViewById(R.id.item_image);
    MyImageview overlay = (MyImageview)view.findViewById(R.id.item_overlay);
    overlay.setOnClickListener(new PositionClickListener(this, position));
    imageView.setId(position);
    view.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
    // Elements of items are cast to Bitmap, so the list must hold only bitmaps.
    imageView.setRectSize(this.itemSize - 1, this.itemSize - 1);
    imageView.setImageBitmap((Bitmap)this.items.get(position));
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return view;
  }
  
  public final void onClick()
  {
  }
}
