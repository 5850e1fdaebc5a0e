/*
 * Static helpers: two checks against ActivityManager, and a lock-mode switch. The switch sets
 * window flags from the account preferences, then calls the status-bar service's disable method by
 * reflection.
 */
package com.xyz.imageview.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import java.util.List;

/**
 * Running-state checks and the lock screen's window mode.
 */
public final class WindowUtil {

	/** Status-bar flag that stops the bar from being pulled down. */
	private static final int DISABLE_EXPAND = 0x00010000;

	/**
	 * True when a service of the given class name runs.
	 */
	public static boolean checkServiceFlag(Context context, String className) {
		// Delegates; the shown code adds nothing to ThemeImageUtils.isServiceRunning.
		return ThemeImageUtils.isServiceRunning(context, className);
	}

	/**
	 * True when a process of the given name runs.
	 */
	public static boolean isRunning(Context context, String processName) {
		List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		// getRunningAppProcesses may return null, which counts as not running.
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				// Exact, case-sensitive match on the whole process name.
				if (processName.equals(process.processName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * While locked the window shows over the keyguard, is full screen when "account"
	 * isHideStatusBar is set, and the status bar can't be pulled down unless isStatusBarDown is
	 * set. Unlocked, all of that is released.
	 */
	public static void setLockMode(Activity activity, boolean locked) {
		SharedPreferences prefs = activity.getSharedPreferences("account", 0);
		int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
		// A missing preference reads as true, so the status bar is hidden while locked until the
		// user turns that off.
		if (prefs.getBoolean("isHideStatusBar", true)) {
			flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		if (locked) {
			activity.getWindow().addFlags(flags);
		} else {
			// FLAG_FULLSCREEN is cleared even when the preference is off, so changing the
			// preference while locked cannot leave the window full screen.
			activity.getWindow().clearFlags(flags | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Pull-down is blocked only while locked and while isStatusBarDown is false or missing;
		// unlocking always passes 0.
		boolean blockPullDown = locked && !prefs.getBoolean("isStatusBarDown", false);
		// The window flags are already applied, so a failed reflective call leaves them in place
		// and only prints the trace.
		try {
			Object statusBar = activity.getSystemService("statusbar");
			statusBar.getClass().getMethod("disable", int.class)
					.invoke(statusBar, blockPullDown ? DISABLE_EXPAND : 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
