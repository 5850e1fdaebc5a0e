/*
 * Reads the charging status from each broadcast, sets whether the activity shows the battery, and
 * redraws the clock in both cases.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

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
        // A missing status extra falls back to unknown, which takes the else branch and hides the
        // battery.
        int i = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Charging and full both count, so the battery stays shown after it is fully charged.
        if(BatteryManager.BATTERY_STATUS_CHARGING == i || BatteryManager.BATTERY_STATUS_FULL == i)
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
