/*
 * Refreshes LockActivity3's clock on every broadcast it receives, whatever the intent; which
 * broadcasts arrive depends on how it is registered.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenOffReceiver2 extends BroadcastReceiver
{
    final LockActivity3 activity;

    ScreenOffReceiver2(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.updateClock();
    }
}
