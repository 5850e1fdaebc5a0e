/*
 * Loads the download screen's data on a worker thread. If a theme detail comes back, it records
 * the file size, clears isBusy and loads score counts. Comments are loaded in every case, and
 * DetailRefreshTask is then posted to the handler.
 */
package com.bririlix.charmlock;

import android.os.Handler;

import java.util.ArrayList;

final class DownloadLoadThread extends Thread {

    final DownloadModeActivity activity;
    boolean cancelled;
    Handler handler;
    Runnable loadedTask;
    ArrayList items;
    ImageFileInfo info;

    DownloadLoadThread(DownloadModeActivity activity) {
        handler = new Handler();
        loadedTask = new DetailRefreshTask(this);
        this.activity = activity;
        // isBusy is set here and cleared only after a detail loads, so a cancelled or empty load
        // leaves it true.
        activity.isBusy = true;
        cancelled = false;
    }

    @Override
    public final void run() {
        if (!cancelled) {
			info = DownloadModeActivity.loadThemeDetail(activity);
			if(info!=null){
				activity.themeFileSize = info.getSize();
				activity.isBusy = false;
				DownloadModeActivity.loadScoreCounts(activity);
			}
        }
        items = DownloadModeActivity.loadComments(activity);
        handler.post(loadedTask);

    }
}
