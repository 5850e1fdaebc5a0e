/*
 * Countdown listener for MyApp. When the app's lock timer runs out, it opens LockActivity2 and
 * cancels the timer; a reset starts the timer again.
 */
package com.bririlix.charmlock;

import android.content.Intent;

import com.xyz.imageview.util.CountdownListener;

final class LockScreenTimerListener implements CountdownListener {
	final MyApp app;
	
	LockScreenTimerListener(MyApp app){
		this.app = app;
	}

	@Override
	public void onFinished() {
		Intent intent = new Intent(app, LockActivity2.class);
		intent.putExtra("setLock", 1);
		intent.putExtra("isStart", true);
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
		// context, not from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(intent);
		app.setReady(false);
		if(app.lockTimer != null){
			app.lockTimer.cancel();
			app.cancelLockTimer();
		}
	}

	@Override
	public void onReset() {
		app.startLockTimer();
		
	}

}
