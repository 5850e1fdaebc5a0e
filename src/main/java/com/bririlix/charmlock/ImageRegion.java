package com.bririlix.charmlock;

import android.graphics.Color;

import java.io.Serializable;

/**
 * These fields make up the serialized form, so renaming or retyping them stops older saved
 * instances from loading.
 */
public final class ImageRegion implements Serializable {
	
	// x-coordinate of the region
	public int x;
	// y-coordinate of the region
	public int y;
	// width of the rectangle
	public int width;
	// height of the rectangle
	public int height;
	// size of the rectangle circle
	public int size;
	// stroke width
	public int strokeWidth;
	// border width
	public int borderWidth;
	// color of circle of the rectangle
	public int color;
	// The alpha of the color
	public int alpha;

	/**
	 * Holds the size given to the constructor; setWidth and setHeight leave these unchanged.
	 */
	public int originalWidth;
	public int originalHeight;

	/**
	 * Leaves every field at 0.
	 */
	public ImageRegion() {
	}

	public ImageRegion(int x, int y, int width, int height, int size, int alpha,
			int color) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.size = size;
		// One size value seeds size, stroke width and border width alike; the setters can change
		// them apart later.
		this.strokeWidth = size;
		this.borderWidth = size;
		this.color = color;
		this.alpha = alpha;
		this.originalWidth = width;
		this.originalHeight = height;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setColorBlue() {
		this.color = Color.BLUE;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public int getStrokeWidth() {
		return strokeWidth;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public int getBorderWidth() {
		return borderWidth;
	}
}
