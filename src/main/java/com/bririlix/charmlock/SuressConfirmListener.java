/*
 * Click handler for a SuressActivity dialog that calls closeSuress whichever button was pressed.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

final class SuressConfirmListener implements DialogInterface.OnClickListener {
  final SuressActivity activity;

  SuressConfirmListener(SuressActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int paramInt) {
    SuressActivity.closeSuress(this.activity);
  }
}
