/*
 * A service that can only be started, since onBind returns null; creating it starts the relaunch
 * thread, and its static flags are shared with the lock screen and ScreenLockReceiver.
 */
package com.bririlix.charmlock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the lock screen in front: its LockLaunchThread starts LockActivity2 every 500 ms until
 * the lock screen unlocks and sets stopRequested.
 */
public class LockService2 extends Service {

	static boolean stopRequested;
	static int launchCount;
	/** Set when the app itself turns the screen off, so that screen-off doesn't lock again. */
	static boolean serviceActive;
	static boolean screenLockedByApp;

	@Override
	public void onCreate() {
		super.onCreate();
		// Cleared before the thread starts, so a stop left over from the last unlock does not end
		// the new thread at once.
		stopRequested = false;
		new LockLaunchThread(this).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
