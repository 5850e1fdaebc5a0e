/*
 * Appends the battery percentage to the activity's date text on the first battery broadcast, then
 * unregisters itself, so the label shows a one-time reading.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver
{
    final LockActivity2 activity;

    BatteryReceiver(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if("android.intent.action.BATTERY_CHANGED".equals(intent.getAction()))
        {
            // Scales the raw level to a percentage with integer division: level 3 with scale 4
            // gives 300 / 4 = 75.
            int i = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100);
            // The base text comes from the view's tag, so the tag must be set before this runs; a
            // tag X becomes "X  75%".
            activity.dateText.setText((new StringBuilder()).append(activity.dateText.getTag().toString()).append("  ").append(i).append("%").toString());
            try
            {
                // Unregistering here stops further updates; the catch only logs the error if this
                // receiver is not registered with the activity.
                activity.unregisterReceiver(activity.batteryReceiver);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
