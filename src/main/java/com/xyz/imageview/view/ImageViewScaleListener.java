package com.xyz.imageview.view;

import android.view.ScaleGestureDetector;

/* Scale gesture listener to handle scaling */
final class ImageViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final BitmapEditView touchBase;

    ImageViewScaleListener(BitmapEditView touchBase) {
        this.touchBase = touchBase;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Factors compound per event, and the clamp keeps the ratio within 0.1 to 5.0. For
        // example, 4.0 × 1.5 = 6.0 is stored as 5.0.
        touchBase.scaleRatio *= detector.getScaleFactor();
        touchBase.scaleRatio = Math.max(0.1f, Math.min(touchBase.scaleRatio, 5.0f));
        return true;
    }

}
