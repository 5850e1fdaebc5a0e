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
        android.os.PowerManager.WakeLock wakelock = ((PowerManager)activity.getSystemService("power")).newWakeLock(0x10000006, "My Tag");
        wakelock.acquire();
    }
}
