/*
 * Adds a second broadcast receiver to every BaseTopActivity subclass. On top of the parent's
 * registration, onCreate registers a BaseActivityFinishReceiver holding this activity for the
 * "com.kg.exit.broadcast" action, and onDestroy unregisters it after the parent's cleanup.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

public class BaseActivity extends BaseTopActivity {

    public Activity activity2;

    public BaseActivityFinishReceiver exitReceiver2;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity2 = this;
        exitReceiver2 = new BaseActivityFinishReceiver(
                this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kg.exit.broadcast");
        registerReceiver(exitReceiver2,
                intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver2);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
