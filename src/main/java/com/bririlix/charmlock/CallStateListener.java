/*
 * Pauses the screen-lock receiver while a call is ringing or in progress, and enables it again
 * once the phone is idle, by setting the receiver's shared enabled flag from telephony callbacks.
 */
package com.bririlix.charmlock;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {
	final ScreenLockReceiver receiver;
	
	CallStateListener(ScreenLockReceiver receiver){
		super();
		this.receiver = receiver;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch(state){
		case TelephonyManager.CALL_STATE_IDLE:
			receiver.enabled = true;
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			receiver.enabled = false;
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			receiver.enabled = false;
			break;
		}
		super.onCallStateChanged(state, incomingNumber);
	}

}
