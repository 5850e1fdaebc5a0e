/*
 * Only rotateButton's text changes here, read fresh from resources on every call; the selected
 * item and the layout are left as they are.
 */
package com.bririlix.charmlock;

/**
 * Told by the free layout whether the newly selected item is rounded; the frame button then offers
 * the other frame, as applyBitmap does.
 */
final class TailoringModeListener implements BooleanCallback {
  final TailoringActivity activity;
  TailoringModeListener(TailoringActivity activity){
    this.activity = activity;
  }
  @Override
  public final void onChanged(boolean rounded) {
    if (rounded) {
      this.activity.rotateButton.setText(this.activity.getResources().getString(
          R.string.rightAngle));
    } else {
      this.activity.rotateButton.setText(this.activity.getResources().getString(
          R.string.rounded));
    }
  }
}
