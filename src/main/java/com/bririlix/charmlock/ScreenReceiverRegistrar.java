/*
 * Turns off the system keyguard through a KeyguardLock, then registers the service's screen-off
 * and screen-on receivers and keeps them in the service's fields.
 */
package com.bririlix.charmlock;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

final class ScreenReceiverRegistrar implements Runnable{
	final MyService service;
	
	ScreenReceiverRegistrar(MyService service){
		this.service = service;
	}

	@Override
	public void run() {
		KeyguardManager km = (KeyguardManager)service.getSystemService(Context.KEYGUARD_SERVICE);  
	    KeyguardManager.KeyguardLock kl = km.newKeyguardLock(""); 
	    kl.disableKeyguard();
		// ACTION_SCREEN_OFF and ACTION_SCREEN_ON reach only receivers registered in code, which is
		// why they are registered here rather than declared.
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        service.screenOffReceiver = service.new ScreenOFFReceiver();
        service.registerReceiver(service.screenOffReceiver, screenFilter);
        
        IntentFilter screenFilter2 = new IntentFilter(Intent.ACTION_SCREEN_ON);
        service.screenOnReceiver = service.new ScreenONReceiver();
        service.registerReceiver(service.screenOnReceiver, screenFilter2);
		
	}

}
