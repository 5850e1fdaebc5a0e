/*
 * Immutable value: all fields are set once in the constructor and read back through getters. For
 * example, xOffset 0.25 in a 720 px wide layout puts the image 180 px from the left.
 */
package com.xyz.imageview.util;

/**
 * Placement of one free-layout image: offsets as fractions of the layout's width and height, the
 * width as a fraction of the screen width, a height scale and a tilt in degrees.
 */
public final class LayoutSpec {
	private float xOffset;
	private float yOffset;
	private float widthScale;
	private float heightScale;
	/**
	 * rotation is in whole degrees, unlike the float fractions.
	 */
	private int rotation;

	public LayoutSpec(float xOffset, float yOffset, float widthScale, float heightScale, int rotation) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.widthScale = widthScale;
		this.heightScale = heightScale;
		this.rotation = rotation;
	}

	public final float getXOffset() {
		return xOffset;
	}

	public final float getYOffset() {
		return yOffset;
	}

	public final float getWidthScale() {
		return widthScale;
	}

	public final float getHeightScale() {
		return heightScale;
	}

	public final int getRotation() {
		return rotation;
	}
}
