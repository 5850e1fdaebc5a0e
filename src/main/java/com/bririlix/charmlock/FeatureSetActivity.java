/*
 * Builds a FeatureSetCloseReceiver when created, registers it for the
 * "com.kg.exit.broadcast.featureSetActivity" action in onStart and unregisters it in onDestroy,
 * keeping itself in activity3 for the receiver's use.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

public class FeatureSetActivity extends BaseActivity {

	public Activity activity3;

	public FeatureSetCloseReceiver exitReceiver3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity3 = this;

		exitReceiver3 = new FeatureSetCloseReceiver(this);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		unregisterReceiver(exitReceiver3);
	}

	@Override
	protected void onStart() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kg.exit.broadcast.featureSetActivity");
		registerReceiver(exitReceiver3, filter);

		super.onStart();
	}

}
