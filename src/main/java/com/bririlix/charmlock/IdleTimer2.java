/*
 * Runs for three seconds with one-second ticks but does nothing on tick or finish, so starting it
 * has no visible effect.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class IdleTimer2 extends CountDownTimer
{
    final LockActivity2 activity;

    IdleTimer2(LockActivity2 activity1)
    {
        super(3000L, 1000L);
        activity = activity1;
    }

    @Override
    public final void onFinish()
    {
    }

    @Override
    public final void onTick(long l)
    {
    }
}
