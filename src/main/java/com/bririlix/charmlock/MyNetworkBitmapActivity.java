package com.bririlix.charmlock;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Listens for the "com.kg.exit" broadcast with a MyNetworkBitmapFinishReceiver, which is created
 * in onCreate, registered in onStart and unregistered in onDestroy.
 */
public class MyNetworkBitmapActivity extends BaseActivity {
	public Activity hostActivity;
	public MyNetworkBitmapFinishReceiver exitReceiver6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.hostActivity = this;

		this.exitReceiver6 = new MyNetworkBitmapFinishReceiver(this);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		unregisterReceiver(this.exitReceiver6);
	}

	@Override
	protected void onStart() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.kg.exit");
		registerReceiver(this.exitReceiver6, intentFilter);
		super.onStart();
	}
}
