package com.xyz.imageview.util;

/**
 * Static state shared between the editing screens.
 */
public final class AppConfig {
	/**
	 * Index of the selected item in BitmapEditView.items, -1 when none is selected.
	 */
	public static int unsetId = -1;
}
