/*
 * Runs before each draw. While showingHelp is set, it records the crop view's measured height and
 * calls initCrop; returning true lets every draw go ahead.
 */
package com.bririlix.charmlock;

import android.view.ViewTreeObserver;

final class CropImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CropImageActivity activity;

    CropImagePreDrawListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        if (activity.showingHelp) {
            activity.cropViewHeight = activity.cropView.getMeasuredHeight();
            activity.initCrop();
        }
        return true;
    }
}
