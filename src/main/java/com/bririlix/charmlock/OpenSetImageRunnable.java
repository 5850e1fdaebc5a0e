package com.bririlix.charmlock;

import android.content.Intent;

/**
 * Runs on the handler's thread once buildThumbnails has returned. It opens SetImage and finishes the
 * current activity.
 */
final class OpenSetImageRunnable implements Runnable {

  final PrepareImagesThread owner;

  OpenSetImageRunnable(PrepareImagesThread owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Intent intent = new Intent(this.owner.activity, SetImage.class);
    intent.putExtra("rect", this.owner.activity.rects);
    // "index" is sent as the string "2", so the receiver has to read it as a String extra.
    intent.putExtra("index", "2");
    intent.putExtra("imageH", this.owner.activity.imageHeight);
    intent.putExtra("layout2Higeht", this.owner.activity.layout2Height);
    intent.putExtra("imagesize", this.owner.activity.rects.size());
    this.owner.activity.startActivity(intent);
    this.owner.activity.finish();
    // clearProgressDialog is called only if the dialog still exists and is showing.
    if ((this.owner.activity.progressDialog != null)
        && (this.owner.activity.progressDialog.isShowing())) {
      this.owner.activity.progressDialog.dismiss();
      SetViewJianQieActivity.clearProgressDialog(this.owner.activity);
    }
  }
}
