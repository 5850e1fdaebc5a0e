/*
 * Key listener that, on back, dismisses the dialog given to its constructor rather than the one
 * reporting the key.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class InputDialogKeyListener implements DialogInterface.OnKeyListener {
  final TailoringActivity activity;
  private final AlertDialog dialog;
  InputDialogKeyListener(TailoringActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int paramInt,
      KeyEvent event) {
    switch (paramInt) {
    case KeyEvent.KEYCODE_BACK:
      this.dialog.dismiss();
      // Back is consumed by returning true; every other key returns false and goes to the dialog's
      // default handling.
      return true;
    default:
      return false;
    }
  }
}
