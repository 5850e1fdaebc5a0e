/*
 * Counts down three seconds, ignoring its one-second ticks, and then calls updateClock on the
 * activity held by the receiver that created it.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class DelayedUpdateTimer extends CountDownTimer
{
    final DelayedUpdateReceiver receiver;

    DelayedUpdateTimer(DelayedUpdateReceiver delayedupdatereceiver)
    {
        super(3000L, 1000L);
        receiver = delayedupdatereceiver;
    }

    @Override
    public final void onFinish()
    {
        receiver.activity.updateClock();
    }

    @Override
    public final void onTick(long l)
    {
    }
}
