/*
 * Asks ActivityManager for up to 100 running tasks and compares the application label of each
 * task's top activity with appName, returning true on the first match.
 */
package com.xyz.imageview.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Tells whether an app's screens are already running, judged by the running tasks.
 */
public final class AppStateUtils {

	/**
	 * True when a running task shows an activity of the app labelled appName. Tasks topped by the
	 * SetLunchActivity chain (the HOME entry now running) do not count.
	 */
	public static boolean isAppRunning(Context context, String appName) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = context.getPackageManager();
		List<ActivityManager.RunningTaskInfo> tasks = activityManager
				.getRunningTasks(100);
		for (int i = 0; i < tasks.size(); i++) {
			// startsWith also skips any top class whose name merely begins with this string.
			if (tasks.get(i).topActivity.getClassName().startsWith(
					"com.bririlix.charmlock.SetLunchActivity")) {
				continue;
			}
			try {
				CharSequence label = pm.getApplicationLabel(pm
						.getApplicationInfo(tasks.get(i).topActivity
								.getPackageName(), 0));
				// The comparison is exact and case-sensitive against the label as currently shown.
				if (appName.equals(label.toString())) {
					return true;
				}
			} catch (PackageManager.NameNotFoundException e) {
				// A package that cannot be found only skips that task; the scan goes on.
				e.printStackTrace();
			}
		}
		return false;
	}
}
