/*
 * Root of the app's activity hierarchy: onCreate registers a BaseTopActivityFinishReceiver holding
 * this activity for the "com.kg.exit.broadcast.baseTopActivity" action, and onDestroy unregisters
 * it. Subclasses must call both super methods, since unregistering a receiver that was never
 * registered throws.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

public class BaseTopActivity extends Activity {

    public Activity activity;

    public BaseTopActivityFinishReceiver exitReceiver;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        exitReceiver = new BaseTopActivityFinishReceiver(
                this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kg.exit.broadcast.baseTopActivity");
        registerReceiver(exitReceiver,
                intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
