/*
 * Runs once for one second and then calls LockActivity3's static clearState.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class LockTimeoutTimer3 extends CountDownTimer
{
    final LockActivity3 activity;

    LockTimeoutTimer3(LockActivity3 locactivity3)
    {
        super(1000L, 1000L);
        activity = locactivity3;
    }

    @Override
    public final void onFinish()
    {
        LockActivity3.clearState();
    }

    @Override
    public final void onTick(long l)
    {
    }
}
