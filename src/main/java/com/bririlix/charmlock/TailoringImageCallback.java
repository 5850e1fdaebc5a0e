package com.bririlix.charmlock;

import com.xyz.imageview.util.ValueCallback;

final class TailoringImageCallback implements ValueCallback {

  final TailoringActivity activity;

  TailoringImageCallback(TailoringActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onValueChanged(float paramFloat, int paramInt1, int paramInt2) {
    if (this.activity.cropProgress != null) {
      // progress = 1000 * value / totalImageCount + currentImageIndex * progressStep. For example,
      // value 0.5, one image and index 0 give 500. Nothing is updated without a dialog.
      this.activity.progress = (int) (1000.0F * paramFloat / this.activity.totalImageCount + this.activity.currentImageIndex
          * this.activity.progressStep);
      this.activity.cropProgress.setProgress(this.activity.progress);
    }
  }
}
