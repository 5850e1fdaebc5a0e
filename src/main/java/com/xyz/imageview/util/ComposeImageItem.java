/*
 * Mutable record for one image in a composed layout: a position given either as ints or as floats
 * depending on the constructor, plus grid cell, span, index, type, rotation, size and ratio, which
 * are only stored here. The bitmap is lazy: getBitmap decodes path on demand, recycleBitmap frees
 * it, and the next getBitmap decodes it again. Because of this, path must stay valid for as long
 * as the item is used.
 */
package com.xyz.imageview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds an image path with its position, grid placement and rotation. The bitmap is decoded from
 * path when needed.
 */
public final class ComposeImageItem {
	private int x;
	private int y;
	private float floatX;
	private float floatY;
	/**
	 * Stored only; nothing in this class rounds or draws the image.
	 */
	private boolean rounded;
	private Bitmap bitmap;

	private int type;
	private String path;
	private int index;
	private int[][] grid;
	private int column;
	private int row;
	private int span;
	private float angleZ;
	/**
	 * ratio, width and height are stored as given; nothing here derives one from the others.
	 */
	private float width;
	private float height;

	private float ratio;

	/**
	 * This constructor leaves the int x and y at 0; the int constructor leaves floatX and floatY
	 * at 0.
	 */
	public ComposeImageItem(float floatX, float floatY) {
		this.bitmap = null;
		this.floatX = floatX;
		this.floatY = floatY;
	}
	
	/**
	 * bitmap stays null, so the first getBitmap decodes from path once setPath has been called.
	 */
	public ComposeImageItem(int x, int y){
		this.x = x;
		this.y = y;
	}

	public ComposeImageItem(Bitmap bitmap) {
		this.bitmap = bitmap;
		x = 0;
		y = 0;
	}
	
	public final int getType()
	{
		return type;
	}
	
	public final void setRatio(float ratio){
		this.ratio = ratio;
	}
	
	public final void setType(int type)
	{
		this.type = type;
	}
	
	public final void setPath(String path)
	{
		this.path = path;
	}

	public final void setRounded(boolean rounded) {
		this.rounded = rounded;
	}

	public final void setGrid(int[][] grid) {
		// The grid is kept by reference. A null grid throws here because the loop reads its
		// length.
		this.grid = grid;
		String joined = "";
		for (int i = 0; i < grid.length; ++i) 
			for (int j = 0; j < grid[i].length; ++j) 
				joined += grid[i][j] + ",";
	}
	
	public final float getFloatX(){
		return floatX;
	}
	
	public final void setAngleZ(float angleZ){
		this.angleZ = angleZ;
	}

	public final void setColumn(int column)
	{
		this.column = column;
	}

	public final float getFloatY() {
		return floatY;
	}
	
	public final void setWidth(float width){
		this.width = width;
	}

	public final void setRow(int row) {
		this.row = row;
	}

	public final int getColumn() {
		return column;
	}
	
	public final void setHeight(float height){
		this.height = height;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final int getRow() {
		return row;
	}

	public final void setY(int y)
	{
		this.y = y;
	}

	public final float getRatio() {
		return ratio;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final String getPath() {
		return path;
	}

	public final void setSpan(int span) {
		this.span = span;
	}

	/**
	 * Always decodes with default options, even when a bitmap is already held; the old reference
	 * is simply replaced.
	 */
	public final void loadBitmap() {
		// BitmapFactory returns null if path cannot be decoded.
		bitmap = BitmapFactory.decodeFile(path);
	}

	/**
	 * Decodes again when no bitmap is held or it was recycled, so a call after recycleBitmap
	 * reloads from path.
	 */
	public final Bitmap getBitmap() {
		if (bitmap == null || bitmap.isRecycled())
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// ARGB_8888 uses four bytes per pixel; for example, a 1000 × 800 image takes 3,200,000
			// bytes.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			try
			{
				// inMutable is missing on old platforms. Catching the error lets decoding go on
				// with an immutable bitmap.
				options.inMutable = true; 
			}
			catch (NoSuchFieldError e)
			{
				e.printStackTrace();
			}

			// decodeFile gives null when the file cannot be read or decoded; the null is returned,
			// and the next call tries again.
			bitmap = BitmapFactory.decodeFile(path, options);
		}

		return bitmap;
	}

	/**
	 * Owns whatever bitmap it holds, including one passed to the constructor, so callers must not
	 * draw a bitmap they handed in after this call.
	 */
	public final void recycleBitmap() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			// Cleared so that getBitmap decodes a fresh copy.
			bitmap = null;
		}
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}
	
	public final float getAngleZ(){
		return angleZ;
	}

	public final int getIndex() {
		return index;
	}

	public final int[][] getGrid() {
		// This throws if setGrid was never called.
		String joined = "";
		for (int i = 0; i < grid.length; ++i) 
			for (int j = 0; j < grid[i].length; ++j) 
				joined += grid[i][j] + ",";

		return grid;
	}

	public final boolean isRounded() {
		return rounded;
	}
	
	public final float getWidth(){
		return width;
	}
	
	public final float getHeight(){
		return height;
	}
}
