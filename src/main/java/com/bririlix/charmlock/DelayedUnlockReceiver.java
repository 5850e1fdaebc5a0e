/*
 * On any broadcast, starts a new three-second timer that then refreshes the activity's clock. A
 * separate timer runs for each broadcast received, so several can overlap.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DelayedUnlockReceiver extends BroadcastReceiver
{
    final LockActivity3 activity;

    DelayedUnlockReceiver(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        (new DelayedUnlockTimer(this)).start();
    }
}
