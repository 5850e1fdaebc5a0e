package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class ListenerTimeoutTimer extends CountDownTimer {
	final LockReceiver1 receiver;
	
	ListenerTimeoutTimer(LockReceiver1 receiver){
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
