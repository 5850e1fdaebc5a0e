/*
 * Waits three seconds, ignoring its one-second ticks, and then calls updateClock on the activity
 * held by its owning DelayedUpdateReceiver.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class DelayedRefreshTimer extends CountDownTimer
{
    final DelayedUpdateReceiver owner;

    DelayedRefreshTimer(DelayedUpdateReceiver timereceiver)
    {
        super(3000L, 1000L);
        owner = timereceiver;
    }

    @Override
    public final void onFinish()
    {
        owner.activity.updateClock();
    }

    @Override
    public final void onTick(long l)
    {
    }
}
