package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenLockSettingsListener implements DialogInterface.OnClickListener {
  final ShutSystemLockScreenActivity activity;

  OpenLockSettingsListener(ShutSystemLockScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int paramInt) {
    // Targets the system Settings lock chooser by explicit component. If starting it throws, the
    // exception is logged and markNeedsReturn is skipped.
    try {
      Intent localIntent = new Intent();
      localIntent.setAction("android.app.action.SET_NEW_PASSWORD");
      localIntent.setClassName(
          "com.android.settings", "com.android.settings.ChooseLockGeneric");
      this.activity.startActivity(localIntent);
      ShutSystemLockScreenActivity.markNeedsReturn(this.activity);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
