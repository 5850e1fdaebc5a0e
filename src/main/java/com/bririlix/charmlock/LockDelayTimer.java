/*
 * Two-second timer that ticks every second with no tick action and makes the service's app visible
 * when it finishes.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class LockDelayTimer extends CountDownTimer {
	final MyApp app;
	private final LockService service;

	LockDelayTimer(MyApp app, LockService service) {
		super(2000, 1000);
		this.app = app;
		this.service = service;
	}

	@Override
	public void onFinish() {
		service.app.setVisible(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

}
