/*
 * Keeps a width and height in static fields shared across the process, read and written through
 * static accessors; both are 0 until set.
 */
package com.bririlix.charmlock;

import java.io.Serializable;

public final class DisplaySize implements Serializable{
	
	public static int width ;
	
	public static int height;
	
	public static int getWidth() {
		return width;
	}

	public static void setWidth(int width) {
		DisplaySize.width = width;
	}

	public static int getHeight() {
		return height;
	}
	
	public static void setHeight(int height) {
		DisplaySize.height = height;
	}
}
