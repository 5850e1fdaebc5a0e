/*
 * Registers a FinishActivityReceiver, built with this activity, for the
 * "com.kg.LauncherBaseActivity.broadcast" action from onCreate until onDestroy unregisters it;
 * hostActivity is set to this activity.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 *
 * 用于Topactivity的广播管理，便于退出整个程序
 */
public class LauncherBaseActivity extends BaseTopActivity {
	public Activity hostActivity ;
	public FinishActivityReceiver receiver ;
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		hostActivity = this ;
		
		receiver = new FinishActivityReceiver(this);
		IntentFilter filter =new IntentFilter();
		filter.addAction("com.kg.LauncherBaseActivity.broadcast");
		registerReceiver(receiver, filter);
	}
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; the receiver must be unregistered before the
		// activity goes away.
		unregisterReceiver(receiver);
	}
	protected void onStart() {
		super.onStart();
		
	}
}
