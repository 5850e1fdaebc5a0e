package com.bririlix.charmlock;

import android.graphics.Bitmap;

/**
 * One network search result as ImageSearchResultParser fills it: title holds the picture's own
 * address, url its thumbnail's address, width and height the picture's size; left and top are the
 * thumbnail's size, and right, on the first result only, the total number of results. The
 * thumbnail bitmap is kept once ImageLoadTask has loaded it.
 */
public final class ImageItem {
	String title;
	int width;
	int height;
	String url;
	private int left;
	private int top;
	private int right;
	private Bitmap bitmap;

	final void setLeft(int left) {
		this.left = left;
	}

	final void setTop(int top) {
		this.top = top;
	}

	final void setRight(int right) {
		this.right = right;
	}

	final int getRight() {
		return right;
	}

	public final String getThumbUrl() {
		return url;
	}

	public final String getSourceUrl() {
		return title;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
