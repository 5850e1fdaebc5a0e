/*
 * Gives subclasses a HomeFinishReceiver that listens for the action "com.kg.exit.broadcast2". The
 * receiver is registered in onStart and unregistered in onDestroy.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

public class HomeBaseActivity extends BaseTopActivity {
	public HomeFinishReceiver homeReceiver;
	public Activity hostActivity;
	@Override
     public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this;
		homeReceiver = new HomeFinishReceiver(this);
	}
	

    @Override
     protected void onDestroy() {
        super.onDestroy();
        // Expects onStart to have registered the receiver; unregistering one that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(homeReceiver);
        
    }

    @Override
    protected void onStart() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kg.exit.broadcast2");
        registerReceiver(homeReceiver, intentFilter);

        super.onStart();
    }
}
