/*
 * Runs on the handler's thread when a full theme download ends and updates the screen from the
 * thread's failed flag. On failure it shows a failure toast, resets failed and fromList, and
 * restores the button text. On success it shows a completion toast, swaps the download layout for
 * the downloaded one, marks the index changed and broadcasts ACTION_REFRESH. In both cases it
 * marks the thread completed, stops downloading and hides the progress container.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.view.View;

import com.xyz.imageview.util.ThemeImageUtils;

final class DownloadResultRunnable implements Runnable {
    final ImageDownloadThread downloader;

    DownloadResultRunnable(ImageDownloadThread downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        // failed starts true in ImageDownloadThread and is cleared only when saveThemeFiles
        // returns a result. A missing stream, a stopped download or any read error therefore lands
        // in this branch.
        if (downloader.failed) {
            ThemeImageUtils.showToast(downloader.activity.getApplicationContext(),
                    downloader.activity.getResources().getString(R.string.toast_fail)).show();
            downloader.failed = false;
            downloader.activity.fromList = false;
            downloader.activity.downloadButton.setText(downloader.activity.getResources().getString(
                    R.string.gallery_downloading));
        } else {
            ThemeImageUtils.showToast(downloader.activity.getApplicationContext(),
                    downloader.activity.getResources().getString(R.string.toast_compelete)).show();
            downloader.activity.fromList = true;
            downloader.activity.downloadedLayout.setVisibility(View.VISIBLE);
            downloader.activity.downloadLayout.setVisibility(View.GONE);
            DownloadModeActivity.setIndexChanged(downloader.activity);
            DownloadModeActivity.stopDownloading(downloader.activity);
            downloader.activity.sendBroadcast(new Intent(TemplateActivity2.ACTION_REFRESH));
        }
        downloader.completed = true;
        downloader.activity.progressContainer.setVisibility(View.GONE);
        DownloadModeActivity.stopDownloading(downloader.activity);
        if (downloader.activity.progressContainer != null) {
            downloader.activity.progressContainer.setVisibility(View.GONE);
        }
    }
}
