/*
 * Forwards each progress callback to the activity's progress bar, ignoring scale. max is set
 * before progress so the new value is not clamped to an old max. Nothing happens while the bar is
 * null.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ValueCallback;

final class DownloadProgressListener implements ValueCallback {
    final DownloadModeActivity activity;

    DownloadProgressListener(DownloadModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(float scale, int progress, int max) {
        if (activity.downloadProgressBar != null) {
            activity.downloadProgressBar.setMax(max);
            activity.downloadProgressBar.setProgress(progress);
        }
    }
}
