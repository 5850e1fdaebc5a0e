/*
 * CountDownTimer whose only effect is in onFinish; the view passed in supplies the touching flag
 * and the delete listener.
 */
package com.xyz.imageview.util;

import android.os.CountDownTimer;

final class LongPressTimer extends CountDownTimer {

    final RectImageView view;

    LongPressTimer(RectImageView view) {

        // The interval equals the total, so onTick does nothing of use.
        super(1000, 1000);
        this.view = view;
    }

    /**
     * Runs once after one second and reports onDelete for this view only if it is still being
     * touched.
     */
    @Override
    public final void onFinish() {

        if (view.touching) {
            view.resetTouchState();
            view.listener.onDelete(view.getId());
            view.postInvalidate();
        }
    }

    @Override
    public final void onTick(long l) {}
}
