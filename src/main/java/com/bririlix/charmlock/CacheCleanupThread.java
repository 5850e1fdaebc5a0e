/*
 * Runs on its own thread to delete cached images: the entries directly inside CharmLockImage under
 * the app data directory, the myMode and largeMode files under files, and each entry of
 * temporaryFile in the theme cache directory. It then requests garbage collection.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;

/**
 * 用来清空无用处的缓存对象
 */
final class CacheCleanupThread extends Thread {
	final XyzlockActivity activity;
	
	
	
	CacheCleanupThread(XyzlockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		String internalPath = activity.getApplicationInfo().dataDir;
		File file = new File(internalPath, "CharmLockImage");
		if (file.exists()) {
			File file2[] = file.listFiles();
			for (int index = 0; index < file2.length; index++) {
				file2[index].delete();
			}

		}
		internalPath = activity.getApplicationInfo().dataDir
				+ "/files/";
		file = new File(internalPath, "largeMode");
		File file3 = new File(internalPath, "myMode");
		file.delete();
		file3.delete();

		internalPath = ThemeImageUtils.getCacheDirectory();
		File file1 = new File(internalPath, "temporaryFile");
		File files[] = file1.listFiles();
		// listFiles gives null when temporaryFile is missing or not a directory, so the loop and
		// gc are skipped.
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}

			System.gc();
		}
	}
}
