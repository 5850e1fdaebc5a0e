/*
 * Multiplies the edit view's scaleRatio by each pinch step's factor and clamps it to the range 0.1
 * to 5; for example, 4.0 × 1.5 = 6 is held at 5.
 */
package com.xyz.imageview.view;

import android.view.ScaleGestureDetector;

/* Scale gesture listener to handle scaling */
final class ImageViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final BitmapEditView editView;

    ImageViewScaleListener(BitmapEditView editView) {
        this.editView = editView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        editView.scaleRatio *= detector.getScaleFactor();
        // Returning true makes the detector measure the next factor from this event.
        editView.scaleRatio = Math.max(0.1f, Math.min(editView.scaleRatio, 5.0f));
        return true;
    }

}
