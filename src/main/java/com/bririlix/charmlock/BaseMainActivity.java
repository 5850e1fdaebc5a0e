/*
 * Extends BaseActivity with a third receiver: onCreate registers a MainFinishReceiver holding this
 * activity for the "com.kg.exit.broadcast.BaseMainActivity" action. Instances therefore listen for
 * that action plus both parent actions, and onDestroy unregisters it once the parents have run.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

public class BaseMainActivity extends BaseActivity {

    public Activity activity4;

    public MainFinishReceiver exitReceiver4;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity4 = this;
        exitReceiver4 = new MainFinishReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kg.exit.broadcast.BaseMainActivity");
        registerReceiver(exitReceiver4,
                intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver4);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
