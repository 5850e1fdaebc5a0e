/*
 * Callback that receives the grid position of a clicked cell.
 */
package com.xyz.imageview.view;

public abstract interface ItemClickListener
{
  public abstract void onItemClick(int position);
}
