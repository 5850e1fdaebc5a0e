package com.bririlix.charmlock;

final class TailoringRectListener implements BooleanCallback {
  final TailoringActivity activity;
  TailoringRectListener(TailoringActivity activity){
    this.activity = activity;
  }
  @Override
  public final void onChanged(boolean paramBoolean) {
    // The flag is whether the newly selected item is rounded; the button then offers the other
    // frame, as applyBitmap does.
    if (paramBoolean) {
      this.activity.rotateButton.setText(this.activity.getResources().getString(
          R.string.rightAngle));
    } else {
      this.activity.rotateButton.setText(this.activity.getResources().getString(
          R.string.rounded));
    }
  }
}
