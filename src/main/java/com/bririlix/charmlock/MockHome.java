package com.bririlix.charmlock;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that finishes itself as soon as it is created, showing nothing.
 */
public class MockHome extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 立刻结束自己。
		finish();
	}

}
