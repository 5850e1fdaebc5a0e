/*
 * Updates TailoringActivity's toggleLabel when the boolean changes: true shows the dragmodle
 * string and false shows the clickmodle string.
 */
package com.bririlix.charmlock;

final class TailoringRectListener implements BooleanCallback {
  final TailoringActivity activity;
  TailoringRectListener(TailoringActivity activity){
    this.activity = activity;
  }
  @Override
  public final void onChanged(boolean paramBoolean) {
    if (paramBoolean) {
      this.activity.toggleLabel.setText(this.activity.getResources().getString(
          R.string.dragmodle));
    } else {
      this.activity.toggleLabel.setText(this.activity.getResources().getString(
          R.string.clickmodle));
    }
  }
}
