/*
 * Performs one step picked by the owning LockLaunchThread's state: 1 starts LockActivity2 as a
 * main/home activity, 2 starts a fresh launch thread to repeat the cycle, and any other value
 * stops LockService2.
 */
package com.bririlix.charmlock;

import android.content.Intent;

final class LockStateRunnable implements Runnable{
	final LockLaunchThread thread;
	
	LockStateRunnable(LockLaunchThread thread){
		this.thread = thread;
	}

	@Override
	public void run() {
		switch(thread.state){
		case 1:
			Intent launchIntent = new Intent(thread.service, LockActivity2.class);
			launchIntent.setAction("android.intent.action.MAIN");
			launchIntent.addCategory("android.intent.category.DEFAULT");
			launchIntent.addCategory("android.intent.category.HOME");
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
			// context.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			thread.service.startActivity(launchIntent);
			break;
		case 2:
			LockLaunchThread launchThread = new LockLaunchThread(thread.service);
			launchThread.start();
			break;
		default:
			thread.service.stopService(new Intent(thread.service, LockService2.class));
			break;
		}
	}
	
}
