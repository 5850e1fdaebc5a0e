/*
 * Runs on the UI thread after each single-item download and starts the next one. It gives the head
 * of searchResults to a new single-item TemplateDownloadThread and then removes that entry, so the
 * list is used up one entry per round. When the list is empty, missing or the activity is
 * cancelled, the chain stops and loading-more is switched off.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ImageTemplate;

final class DownloadContinueRunnable implements Runnable {

	DownloadContinueRunnable(TemplateDownloadThread downloader) {
		super();
		this.downloader = downloader;
	}

	public final void run() {
		// The remaining titles are appended to names only when the finished download left status
		// at "0"; status is then reset for the next round.
		if (downloader.status.equals("0")) {
			for (int i = 0; i < downloader.activity.searchResults.size(); i++) {
				downloader.names
						.add(((ImageTemplate) downloader.activity.searchResults.get(i)).getTitle());
			}

		}
		downloader.status = "0";
		if (downloader.activity.searchResults != null && !downloader.activity.searchResults.isEmpty()
				&& !downloader.activity.cancelled) {
			if (downloader.activity.searchResults.size() > 0) {
				TemplateDownloadThread downloadthread = new TemplateDownloadThread(
						downloader.activity, true, downloader.searchKey, false);
				downloadthread
						.setDownloadInfo((ImageTemplate) downloader.activity.searchResults
								.get(0));
				downloadthread.start();
				// setDownloadInfo has already handed the template to the new thread, so removing
				// it from the list does not affect that download.
				downloader.activity.searchResults.remove(0);
			}
		} else {
			downloader.activity.searchAdapter.setLoadingMore(false);
		}
		downloader.activity.searchResults
				.isEmpty();
		downloader.activity.searchAdapter.notifyDataSetChanged();
	}

	final TemplateDownloadThread downloader;
}
