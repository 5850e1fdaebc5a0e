/*
 * Logs one fixed error line under the ThemeImageUtils tag when run, sharing that tag with the
 * missing-file task.
 */
package com.xyz.imageview.util;

import android.util.Log;

/**
 * Posted to the main looper when writing a theme file failed. There is no Context at the posting
 * site, so the error is only logged.
 */
final class ReadWriteErrorMessageTask implements Runnable {

	@Override
	public final void run() {
		Log.e("ThemeImageUtils", "file read/write error");
	}
}
