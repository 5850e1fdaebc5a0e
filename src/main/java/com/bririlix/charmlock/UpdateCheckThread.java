/*
 * Does nothing but post UpdateCheckRunnable to the Handler made in its constructor, so the dialog
 * shows on the thread that created it.
 */
package com.bririlix.charmlock;

import android.os.Handler;

final class UpdateCheckThread extends Thread {

	UpdateCheckThread(UpdateService updateService) {
		super();
		handler = new Handler();
		service = updateService;
	}

	public final void run() {
		handler.post(new UpdateCheckRunnable(this));
	}

	Handler handler;
	final UpdateService service;
}
