/*
 * Waits three seconds, ignoring its one-second ticks, and then calls updateClock on the activity
 * held by the receiver that started it.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class DelayedLockTimer extends CountDownTimer
{
    final DelayedLockReceiver receiver;

    DelayedLockTimer(DelayedLockReceiver delayedlockreceiver)
    {
        super(3000L, 1000L);
        receiver = delayedlockreceiver;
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
