package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChargingStateReceiver extends BroadcastReceiver
{
    final LockActivity2 activity;

    ChargingStateReceiver(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        "android.intent.action.BATTERY_CHANGED".equals(intent.getAction());
        int i = intent.getIntExtra("status", 1);
        if(2 == i || 5 == i)
        {
            activity.showBattery = true;
            activity.updateClock();
        } else
        {
            activity.showBattery = false;
            activity.updateClock();
        }
    }
}
