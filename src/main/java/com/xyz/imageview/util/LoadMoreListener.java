/*
 * Called by ImageGridAdapter when a row near the grid's end is drawn.
 */
package com.xyz.imageview.util;

public abstract interface LoadMoreListener {

    public abstract void onLoadMore();
}
