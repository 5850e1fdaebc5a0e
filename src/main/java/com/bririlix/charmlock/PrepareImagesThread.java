package com.bririlix.charmlock;

import android.os.Handler;

/**
 * Prepares the images in a background thread, then posts the task that opens SetImage.
 *
 */
final class PrepareImagesThread extends Thread {
  /**
   * The no-argument Handler binds to the looper of the thread that constructs this object, so
   * create it on the main thread for finishTask to run there.
   */
  Handler handler = new Handler();

  Runnable finishTask = new OpenSetImageRunnable(this);

  final SetViewJianQieActivity activity;

  PrepareImagesThread(SetViewJianQieActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void run() {
    super.run();
    SetViewJianQieActivity.buildThumbnails(activity);
    handler.post(finishTask);
  }
}
