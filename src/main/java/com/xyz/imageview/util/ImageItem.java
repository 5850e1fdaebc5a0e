/*
 * Holds both the state the edit view draws and the file behind it. The displayed bitmap and the
 * original are managed apart: setBitmap sets the shown one. The original is decoded on demand by
 * loadOriginal or getOriginalBitmap and freed by releaseOriginal, so between edits only path has
 * to be kept. setOriginalBitmap saves a new original to the cache and points path at it.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One image of the free layout edited by BitmapEditView. The displayed bitmap is already scaled,
 * framed and rotated; the original is kept as a cached file at path and decoded only while
 * editing. The anchor is the fourth frame corner and carries the rotate handle.
 */
public final class ImageItem {
	/**
	 * Position of the item in the edit view; the frame corners are set separately and are not
	 * derived from it here.
	 */
	private float x;
	private float y;
	private int width;
	private int height;
	private float rotation;
	/**
	 * scale has a setter only; nothing in this class reads it.
	 */
	private float scale;
	private boolean rounded;
	private Bitmap bitmap;
	private Bitmap originalBitmap;
	private String path;
	/**
	 * Fixed at construction, so it no longer tracks the list position once items are removed or
	 * reordered.
	 */
	private final int index;

	/**
	 * Anchor and corner points are stored exactly as set; this class neither computes nor checks
	 * them.
	 */
	private int anchorX;
	private int anchorY;
	private int cornerX1;
	private int cornerY1;
	private int cornerX2;
	private int cornerY2;
	private int cornerX3;
	private int cornerY3;

	/**
	 * index is the item's position in the edit view's list when it is created.
	 */
	public ImageItem(int index) {
		this.index = index;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final float getX() {
		return x;
	}

	public final void setX(float x) {
		this.x = x;
	}

	public final float getY() {
		return y;
	}

	public final void setY(float y) {
		this.y = y;
	}

	/**
	 * Width of the scaled image before framing and rotation.
	 */
	public final int getWidth() {
		return width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Degrees clockwise, in [0, 360).
	 */
	public final float getRotation() {
		return rotation;
	}

	public final void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public final void setScale(float scale) {
		this.scale = scale;
	}

	public final boolean isRounded() {
		return rounded;
	}

	public final void setRounded(boolean rounded) {
		this.rounded = rounded;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Decodes the original from path unless a live copy is already held.
	 */
	public final void loadOriginal() {
		// The isRecycled check means a copy recycled elsewhere is decoded again rather than handed
		// back.
		if (originalBitmap == null || originalBitmap.isRecycled()) {
			// decodeFile returns null when path cannot be decoded.
			originalBitmap = BitmapFactory.decodeFile(path);
		}
	}

	/**
	 * Loads the original first if it was released.
	 */
	public final Bitmap getOriginalBitmap() {
		// Returns null when the file at path cannot be decoded.
		loadOriginal();
		return originalBitmap;
	}

	/**
	 * Saves the bitmap to the cache as the new original; the copy held so far is released, so
	 * the next load decodes the new file. path changes only after a successful save.
	 */
	public final void setOriginalBitmap(Bitmap bitmap, Context context) {
		// This item keeps no reference to the bitmap argument; the caller still owns it.
		releaseOriginal();
		String savedPath = ThemeImageUtils.saveBitmapToCache(bitmap, context, true);
		// After a failed save the old path stays, so the next load brings back the previous
		// original.
		if (savedPath != null) {
			this.path = savedPath;
		}
	}

	public final void releaseOriginal() {
		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
		}
		// Nulled even when it was already recycled, so the next loadOriginal decodes afresh.
		originalBitmap = null;
	}

	/**
	 * The displayed bitmap is recycled but kept, so the item draws nothing until setBitmap.
	 */
	public final void recycle() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		// path is kept, so getOriginalBitmap can still decode the original after this call.
		releaseOriginal();
	}

	public final int getAnchorX() {
		return anchorX;
	}

	public final void setAnchorX(int anchorX) {
		this.anchorX = anchorX;
	}

	public final int getAnchorY() {
		return anchorY;
	}

	public final void setAnchorY(int anchorY) {
		this.anchorY = anchorY;
	}

	public final int getCornerX1() {
		return cornerX1;
	}

	public final void setCornerX1(int cornerX1) {
		this.cornerX1 = cornerX1;
	}

	public final int getCornerY1() {
		return cornerY1;
	}

	public final void setCornerY1(int cornerY1) {
		this.cornerY1 = cornerY1;
	}

	public final int getCornerX2() {
		return cornerX2;
	}

	public final void setCornerX2(int cornerX2) {
		this.cornerX2 = cornerX2;
	}

	public final int getCornerY2() {
		return cornerY2;
	}

	public final void setCornerY2(int cornerY2) {
		this.cornerY2 = cornerY2;
	}

	public final int getCornerX3() {
		return cornerX3;
	}

	public final void setCornerX3(int cornerX3) {
		this.cornerX3 = cornerX3;
	}

	public final int getCornerY3() {
		return cornerY3;
	}

	public final void setCornerY3(int cornerY3) {
		this.cornerY3 = cornerY3;
	}
}
