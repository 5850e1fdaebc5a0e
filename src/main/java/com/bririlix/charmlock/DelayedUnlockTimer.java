/*
 * Counts down three seconds, ignoring its one-second ticks, and then calls updateClock on the
 * activity held by the receiver that created it.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class DelayedUnlockTimer extends CountDownTimer
{
    final DelayedUnlockReceiver receiver;

    DelayedUnlockTimer(DelayedUnlockReceiver delayedunlockreceiver)
    {
        super(3000L, 1000L);
        receiver = delayedunlockreceiver;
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
