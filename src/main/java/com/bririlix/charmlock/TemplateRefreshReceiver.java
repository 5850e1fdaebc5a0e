/*
 * Calls the activity's startRefreshThread() for every broadcast it receives, whatever the intent
 * holds.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TemplateRefreshReceiver extends BroadcastReceiver
{

    TemplateRefreshReceiver(TemplateActivity2 templateactivity2)
    {
        super();
        activity = templateactivity2;
    }

    public final void onReceive(Context context, Intent intent)
    {
        activity.startRefreshThread();
    }

    final TemplateActivity2 activity;
}
