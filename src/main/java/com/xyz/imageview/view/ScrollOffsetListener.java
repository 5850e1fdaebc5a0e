/*
 * Single-method interface, so a lambda can implement it.
 */
package com.xyz.imageview.view;

public abstract interface ScrollOffsetListener
{
  /**
   * Single callback that receives the new vertical scroll offset.
   */
  public abstract void onScrollOffsetChanged(int scrollY);
}
