/*
 * On any broadcast, starts a new three-second DelayedUpdateTimer that then refreshes the clock.
 * Each broadcast gets its own timer, so several can overlap.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DelayedUpdateReceiver extends BroadcastReceiver
{
    final LockActivity2 activity;

    DelayedUpdateReceiver(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        (new DelayedUpdateTimer(this)).start();
    }
}
