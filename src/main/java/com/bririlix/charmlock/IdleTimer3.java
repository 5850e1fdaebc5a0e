/*
 * Runs for three seconds with one-second ticks but does nothing on tick or finish, so starting it
 * has no visible effect.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class IdleTimer3 extends CountDownTimer
{
    final LockActivity3 activity;

    IdleTimer3(LockActivity3 locactivity3)
    {
        super(3000L, 1000L);
        activity = locactivity3;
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
