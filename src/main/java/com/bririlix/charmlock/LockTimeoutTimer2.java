/*
 * Runs once for one second and then calls LockActivity2's static clearState.
 */
package com.bririlix.charmlock;

import android.os.CountDownTimer;

final class LockTimeoutTimer2 extends CountDownTimer
{
    final LockActivity2 activity;

    LockTimeoutTimer2(LockActivity2 activity1)
    {
        super(1000L, 1000L);
        activity = activity1;
    }

    @Override
    public final void onFinish()
    {
        LockActivity2.clearState();
    }

    @Override
    public final void onTick(long l)
    {
    }
}
