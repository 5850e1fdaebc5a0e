/*
 * The receiver's lifetime follows the service's: it is registered for screen off and screen on in
 * onCreate and unregistered in onDestroy.
 */
package com.bririlix.charmlock;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * The lock service: while it runs, ScreenLockReceiver shows the lock screen each time the screen goes
 * off. MyApp.lockScreen marks it active while the system keyguard is held off.
 */
public class LockService extends Service {

	MyApp app;

	boolean serviceActive;

	private ScreenLockReceiver screenReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		app = (MyApp) getApplicationContext();
		// The receiver is given the service, so it can reach the service's fields while it handles
		// broadcasts.
		screenReceiver = new ScreenLockReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
}
