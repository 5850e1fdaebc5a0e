/*
 * A plain holder with no logic and no checks. It is filled field by field while a reply is parsed
 * and read back when LoaderCallback builds a grid entry.
 */
package com.bririlix.charmlock;

import android.graphics.Bitmap;

/**
 * One network search result as ImageSearchResultParser fills it: the picture's own address, its
 * thumbnail's address, the picture's size, the thumbnail's size and, on the first result only, the
 * total number of results. The thumbnail bitmap is kept once ImageLoadTask has loaded it.
 */
public final class ImageItem {
	/**
	 * The package-private fields are set directly; the private ones go through setters.
	 */
	String sourceUrl;
	int width;
	int height;
	String thumbUrl;
	private int thumbWidth;
	private int thumbHeight;
	/**
	 * On items where it is never set, this stays 0, the default for int fields.
	 */
	private int totalCount;
	/**
	 * Null until setBitmap is called.
	 */
	private Bitmap bitmap;

	final void setThumbWidth(int thumbWidth) {
		this.thumbWidth = thumbWidth;
	}

	final void setThumbHeight(int thumbHeight) {
		this.thumbHeight = thumbHeight;
	}

	final void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	final int getTotalCount() {
		return totalCount;
	}

	public final String getThumbUrl() {
		return thumbUrl;
	}

	public final String getSourceUrl() {
		return sourceUrl;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
