/*
 * List-item handler for a TailoringActivity dialog that passes each item position, with the value
 * stored for it, to a matching activity method.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

final class SourceDialogListener implements DialogInterface.OnClickListener {

  private final int firstValue;
  private final int secondValue;
  private final int thirdValue;
  final TailoringActivity activity;

  SourceDialogListener(TailoringActivity paramTailoringActivity, int firstValue,
      int secondValue, int paramInt3) {
    this.activity = paramTailoringActivity;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = paramInt3;
  }

  @Override
  public final void onClick(DialogInterface dialog,
      int paramInt) {
    // Position 0 starts the camera, 1 the picker and 2 the network picker, each with its own
    // value; any other position, such as a button, does nothing.
    switch (paramInt) {
    case 0:
      TailoringActivity.startCamera(activity, this.firstValue);
      break;
    case 1:
      TailoringActivity.startPicker(activity, this.secondValue);
      break;
    case 2:
      TailoringActivity.startNetworkPicker(activity, this.thirdValue);
      break;
    }
  }
}
