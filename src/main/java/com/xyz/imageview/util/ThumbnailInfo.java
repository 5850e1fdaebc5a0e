/*
 * Mutable holder filled through setters; of its four values, only path can be read back, through
 * getPath.
 */
package com.xyz.imageview.util;

/**
 * Cover of an album: the storage mode it was read from, its key in the thumbnail database
 * (mode 0) or its MediaStore id (other modes), and the image file path.
 */
public final class ThumbnailInfo {

	/**
	 * mode decides which of thumbnailKey and imageId names the cover.
	 */
	private int mode;
	private String thumbnailKey;
	private int imageId;
	private String path;

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setThumbnailKey(String thumbnailKey) {
		this.thumbnailKey = thumbnailKey;
	}

	public final void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final String getPath() {
		return path;
	}
}
