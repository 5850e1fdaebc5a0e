package com.xyz.imageview.view;

public abstract interface IndexChangeListener
{
  /**
   * Single callback that receives the changed index as visitIndex.
   */
  public abstract void onIndexChanged(int visitIndex);
}
