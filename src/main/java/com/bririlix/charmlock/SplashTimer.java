/*
 * Counts down 3000 ms with a tick every 1000 ms. The ticks do nothing, so only the end matters,
 * and nothing happens until the splash starts the timer.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.os.CountDownTimer;

/**
 * The splash's countdown: when it ends the splash opens the guide and closes.
 */
final class SplashTimer extends CountDownTimer
{
    final QiDongActivity activity;

    SplashTimer(QiDongActivity activity1)
    {
        super(3000L, 1000L);
        activity = activity1;
    }

    @Override
    public final void onFinish()
    {
        activity.startActivity(new Intent(activity, XiaoheActivity.class));
        activity.finish();
    }

    @Override
    public final void onTick(long l)
    {
    }
}
