package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressKeyListener implements DialogInterface.OnKeyListener {
  final TailoringActivity activity;

  ProgressKeyListener(TailoringActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int paramInt,
      KeyEvent event) {
    switch (paramInt) {
    case KeyEvent.KEYCODE_BACK:
      // Back clears rectLoading and finishes the activity even when no dialog is showing. Returning
      // false does not consume the key.
      if ((this.activity.cropProgress != null)
          && (this.activity.cropProgress.isShowing()))
        this.activity.cropProgress.dismiss();
      this.activity.rectLoading = false;
      this.activity.finish();
      break;
    default:
      break;
    }
    return false;
  }
}
