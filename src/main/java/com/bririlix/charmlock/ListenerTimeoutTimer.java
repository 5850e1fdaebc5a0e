/*
 * One-shot 500 ms timer that unregisters the screen-lock receiver's sensor listener when it runs
 * out; a failure to unregister is only printed, and ticks do nothing.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class ListenerTimeoutTimer extends CountDownTimer {
	final ScreenLockReceiver receiver;
	
	ListenerTimeoutTimer(ScreenLockReceiver receiver){
		super(500, 500);
		this.receiver = receiver;
	}

	@Override
	public void onFinish() {
		try{
			receiver.sensorManager.unregisterListener(receiver.sensorListener);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

}
