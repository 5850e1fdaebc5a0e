/*
 * Runs on the handler's thread after a thumbnail download. It shows the decoded bitmap and hides
 * the loading bar; if decoding gave null, the bar stays visible.
 */
package com.bririlix.charmlock;

import android.view.View;

final class ShowBitmapRunnable implements Runnable {
    final ImageDownloadThread downloader;

    ShowBitmapRunnable(ImageDownloadThread downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void run() {
    	if(downloader.activity.thumbnailBitmap !=null){
    		downloader.activity.themeImage.setImageBitmap(downloader.activity.thumbnailBitmap);
    		downloader.activity.loadingBar.setVisibility(View.GONE);
    	}
    		
    }
}
