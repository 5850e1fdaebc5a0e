/*
 * Key listener for the progress dialog opened by InputConfirmListener; it returns false for every
 * key, so the dialog's own key handling runs.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class IgnoreKeyListener implements DialogInterface.OnKeyListener {
  final InputConfirmListener owner;

  IgnoreKeyListener(InputConfirmListener owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onKey(DialogInterface localDialogInterface, int paramInt,
      KeyEvent paramKeyEvent) {
    return false;
  }
}
