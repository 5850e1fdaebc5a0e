/*
 * Key listener for a ShutSystemLockScreenActivity dialog that dismisses the dialog on the back
 * key.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DismissOnBackListener implements DialogInterface.OnKeyListener {
  final ShutSystemLockScreenActivity activity;

  DismissOnBackListener(ShutSystemLockScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
    switch (paramInt) {
    case KeyEvent.KEYCODE_BACK:
      paramDialogInterface.dismiss();
      break;
    default:
      break;
    }
    // Returning false leaves every key unconsumed, back included, so the dialog's own handling
    // still runs.
    return false;
  }
}
