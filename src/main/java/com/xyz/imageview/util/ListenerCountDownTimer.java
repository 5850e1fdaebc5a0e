/*
 * Counts down for a given time, ticking each second with nothing done per tick, and reports the
 * end to an optional CountdownListener.
 */
package com.xyz.imageview.util;

import android.os.CountDownTimer;

public final class ListenerCountDownTimer extends CountDownTimer {

    private boolean running;
    private CountdownListener listener;

    public ListenerCountDownTimer(long millisInFuture) {

        super(millisInFuture, 1000);
        // running is true from construction, before start() is called, and becomes false only
        // after onFinish.
        running = true;
    }

    public final void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinish() {

        if (listener != null) {
            listener.onFinished();
        }
        running = false;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
