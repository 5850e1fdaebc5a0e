/*
 * One step of a relaunch loop. Unless LockService2 has a stop request, it posts a lock-activity
 * launch, waits 500 ms, posts the start of the next thread and counts the launch; otherwise it
 * posts a service stop.
 */
package com.bririlix.charmlock;

import android.os.Handler;

final class LockLaunchThread extends Thread {
	final LockService2 service;
	/**
	 * Created on the thread that builds this object, so steps posted from run() execute on that
	 * thread's looper.
	 */
	Handler handler = new Handler();
	Runnable stepRunnable;
	int state;
	
	public LockLaunchThread(LockService2 service){
		super();
		this.service = service;
		stepRunnable = new LockStateRunnable(LockLaunchThread.this);
	}
	
	@Override
	public void run() {
		if(!LockService2.stopRequested){
			state = 1;
			handler.post(stepRunnable);
			try{
				sleep(500);
			}catch(InterruptedException ex){
				ex.printStackTrace();
			}
			state = 2;
			handler.post(stepRunnable);
			LockService2.launchCount++;
		}else{
			state = 3;
			handler.post(stepRunnable);
		}
	}
	
}
