/*
 * Handles only the double-tap gesture for the lock activity, passing the application context to
 * DoubleTapHandler. Single taps and the inner events of a double tap are left unhandled.
 */
package com.bririlix.charmlock;

import android.view.MotionEvent;

import com.xyz.imageview.util.DoubleTapHandler;

final class DoubleTapListener
    implements android.view.GestureDetector.OnDoubleTapListener
{
    final LockActivity2 activity;

    DoubleTapListener(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionevent)
    {
        DoubleTapHandler.handle(activity.getApplicationContext());
        // Returning true marks the double tap as consumed by this listener.
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionevent)
    {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent)
    {
        return false;
    }
}
