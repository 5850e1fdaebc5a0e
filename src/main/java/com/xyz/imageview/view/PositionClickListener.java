/*
 * Remembers the position a grid cell had when its view was built and passes it to the adapter's
 * listener on every click.
 */
package com.xyz.imageview.view;

import android.view.View;

/* Package private class for storing position */
final class PositionClickListener
  implements View.OnClickListener
{
  final ImageGridAdapter adapter;
  private int position;
  
  public PositionClickListener(ImageGridAdapter adapter, int position)
  {
    this.adapter = adapter;

    this.position = position;
  }
  
  public final void onClick(View view)
  {
    this.adapter.listener.onItemClick(this.position);
  }
}
