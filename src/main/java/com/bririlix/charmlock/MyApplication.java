package com.bririlix.charmlock;

import com.iiseeuu.asyncimage.GDApplication;

/**
 * Application class that only forwards low-memory callbacks to GDApplication.
 */
public class MyApplication extends GDApplication {

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

}
