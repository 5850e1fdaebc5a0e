package com.xyz.imageview.util;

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
	 * The register endpoint, on the same server as the other ServerClient requests.
	 */
	public static String registerUrl = "http://203.0.113.10:52004/Server/register.action";
}
