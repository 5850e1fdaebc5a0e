/*
 * Finish step that BuildSelectionThread posts to its handler's thread: it opens
 * SelectUsageActivity with the thread's fileName, which may be null, then finishes the activity.
 */
package com.bririlix.charmlock;

import android.content.Intent;

final class OpenUsageRunnable implements Runnable {
  final BuildSelectionThread owner;

  OpenUsageRunnable(BuildSelectionThread owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Intent intent = new Intent();
    intent.setClass(this.owner.activity, SelectUsageActivity.class);
    intent.putExtra("fileName", this.owner.fileName);
    this.owner.activity.startActivity(intent);
    this.owner.activity.finish();

    // The progress dialog is dismissed only if one exists.
    if (this.owner.activity.progressDialog != null) {
      this.owner.activity.progressDialog.dismiss();
    }
  }
}
