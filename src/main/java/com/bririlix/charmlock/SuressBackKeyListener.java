/*
 * Back-key listener for a SuressActivity dialog that calls closeSuress and then dismisses the
 * dialog.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SuressBackKeyListener implements DialogInterface.OnKeyListener {
  final SuressActivity activity;

  SuressBackKeyListener(SuressActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int paramInt,
      KeyEvent event) {
    switch (paramInt) {
    case KeyEvent.KEYCODE_BACK:
      SuressActivity.closeSuress(this.activity);
      dialog.dismiss();
      break;
    default:
      break;
    }
    // False is returned for every key, so none is consumed.
    return false;
  }
}
