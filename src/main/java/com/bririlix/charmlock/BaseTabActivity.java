/*
 * Gives tab-based screens the same register-on-create, unregister-on-destroy pattern as
 * BaseTopActivity. It extends TabActivity directly, so it listens only for
 * "com.kg.exit.broadcast2" through a BaseTabActivityFinishReceiver holding this activity. The
 * unregister in onDestroy must match the registration made in onCreate.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.app.TabActivity;
import android.content.IntentFilter;
import android.os.Bundle;

public class BaseTabActivity extends TabActivity {

    public Activity activity;

    public BaseTabActivityFinishReceiver exitReceiver;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        exitReceiver = new BaseTabActivityFinishReceiver(
                this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kg.exit.broadcast2");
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
