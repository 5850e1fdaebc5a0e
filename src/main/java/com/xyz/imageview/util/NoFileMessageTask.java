/*
 * Logs one fixed error line under the ThemeImageUtils tag when run; it holds no state, so any
 * instance does the same.
 */
package com.xyz.imageview.util;

import android.util.Log;

/**
 * Posted to the main looper when a theme file could not be created. There is no Context at the
 * posting site, so the error is only logged.
 */
final class NoFileMessageTask implements Runnable {

	@Override
	public final void run() {
		Log.e("ThemeImageUtils", "file not found");
	}
}
