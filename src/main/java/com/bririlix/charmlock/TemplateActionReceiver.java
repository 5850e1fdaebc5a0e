/*
 * Calls the activity's reload() for every broadcast it receives, without looking at the intent's
 * action or extras.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TemplateActionReceiver extends BroadcastReceiver
{

    TemplateActionReceiver(TemplateActivity2 templateactivity2)
    {
        super();
        activity = templateactivity2;
    }

    public final void onReceive(Context context, Intent intent)
    {
        activity.reload();
    }

    final TemplateActivity2 activity;
}
