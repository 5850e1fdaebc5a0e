/*
 * Routes every touch on a view to the lock activity: it restarts the activity's lock timer and
 * then passes the event to the activity's gesture detector.
 */
package com.bririlix.charmlock;

import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener
    implements android.view.View.OnTouchListener
{
    final LockActivity2 activity;

    ActivityTouchListener(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.restartLockTimer();
        // Returning the detector's result means a touch the detector does not handle goes on to
        // the view's own touch handling.
        return activity.gestureDetector.onTouchEvent(motionevent);
    }
}
