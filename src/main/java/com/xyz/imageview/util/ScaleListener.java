/*
 * Applies pinch gestures to a RectImageView's scale, multiplying by each step's factor and
 * clamping to 0.1 through 5.0: a scale of 4 with a factor of 1.5 gives 5.
 */
package com.xyz.imageview.util;

import android.view.ScaleGestureDetector;

final class ScaleListener extends
        ScaleGestureDetector.SimpleOnScaleGestureListener {

    final RectImageView view;

    ScaleListener(RectImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        this.view.scale *= detector.getScaleFactor();
        this.view.scale = Math.max(0.1f,
                Math.min(this.view.scale, 5.0f));
        // Returning true makes the detector measure the next factor from this event.
        return true;
    }
}
