/*
 * On each broadcast it receives, this wakes the screen by creating a wake lock from the activity's
 * power service. It acquires the lock and releases it straight away.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

final class WakeLockReceiver extends BroadcastReceiver
{
    final LockActivity3 activity;

    WakeLockReceiver(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A new lock is created for every broadcast and released in the same call, so none is held
        // between broadcasts.
        android.os.PowerManager.WakeLock wakelock = ((PowerManager)activity.getSystemService("power")).newWakeLock(0x10000006, "My Tag");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire; it then stays on for the usual
        // timeout, so the lock is released at once rather than keeping the device awake.
        wakelock.acquire();
        wakelock.release();
    }
}
