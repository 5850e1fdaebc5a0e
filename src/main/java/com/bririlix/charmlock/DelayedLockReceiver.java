/*
 * On any broadcast, starts a new three-second timer that then refreshes the activity's clock. Each
 * broadcast starts its own timer, so several can run at once.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DelayedLockReceiver extends BroadcastReceiver
{
    final LockActivity3 activity;

    DelayedLockReceiver(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        (new DelayedLockTimer(this)).start();
    }
}
