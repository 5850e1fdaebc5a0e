/*
 * Mutable statics act as process-wide globals between the crop, edit and server code; nothing here
 * synchronises them, and values last until they are reassigned or the process ends.
 */
package com.xyz.imageview.util;

import java.util.ArrayList;

/**
 * Static state shared between the editing screens.
 */
public final class AppConfig {
	/**
	 * Index of the selected item in BitmapEditView.items, -1 when none is selected.
	 */
	public static int unsetId = -1;

	/**
	 * Preference key set once the one-key help has been seen.
	 */
	public static final String lastStatus = "lastStatus";

	/**
	 * Host and port of the theme server that ServerClient and registerUrl call; the
	 * charmlock.server system property sets it.
	 */
	public static String server = System.getProperty("charmlock.server", "203.0.113.10:52004");

	/**
	 * The register endpoint's path, on the same server as the other ServerClient requests.
	 */
	public static String registerUrl = "/Server/register.action";

	/**
	 * True while the multi-region crop screen (CircleDiagramCropImageActivity) is open; it keeps
	 * ImageViewTouchBase out of matrix scaling and lets CropHighlightView remember the first crop rect.
	 */
	public static boolean multiCropOpen;

	/**
	 * Set by the region apply button; CropHighlightView clears it after the next focused draw.
	 */
	public static boolean enabled;

	/**
	 * Outline colour state of the focused crop box: 1 orange, 2 swap once (then 3, keep).
	 */
	public static int counter;

	/**
	 * Edges of the applied crop regions in view coordinates, one Integer per region in each list:
	 * left, right, top and bottom.
	 */
	public static ArrayList<Integer> regionLefts;
	/**
	 * These lists, like regionLefts, start null and must be created before use; entry i of all
	 * four belongs to the same region, so add and clear them together. For example, a region at
	 * view rect (10, 20)-(110, 220) adds 10 to regionLefts, 110 to regionRights, 20 to regionTops
	 * and 220 to regionBottoms.
	 */
	public static ArrayList<Integer> regionRights;
	public static ArrayList<Integer> regionTops;
	public static ArrayList<Integer> regionBottoms;
}
