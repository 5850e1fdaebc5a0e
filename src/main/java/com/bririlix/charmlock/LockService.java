package com.bririlix.charmlock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The lock service. MyApp.lockScreen marks it active while the system keyguard is held off.
 */
public class LockService extends Service {

	MyApp app;

	boolean serviceActive;

	@Override
	public void onCreate() {
		super.onCreate();
		app = (MyApp) getApplicationContext();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
