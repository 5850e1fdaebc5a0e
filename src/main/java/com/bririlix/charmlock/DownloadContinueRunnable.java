package com.bririlix.charmlock;

import com.xyz.imageview.util.ImageTemplate;

final class DownloadContinueRunnable implements Runnable {

	DownloadContinueRunnable(TemplateDownloadThread downloader) {
		super();
		this.downloader = downloader;
	}

	public final void run() {
		if (downloader.status.equals("0")) {
			for (int i = 0; i < downloader.activity.downloadList.size(); i++) {
				downloader.names
						.add(((ImageTemplate) downloader.activity.downloadList.get(i)).getTitle());
			}

		}
		downloader.status = "0";
		if (downloader.activity.downloadList != null && !downloader.activity.downloadList.isEmpty()
				&& downloader.activity.loadEnabled) {
			if (downloader.activity.downloadList.size() > 0) {
				TemplateDownloadThread downloadthread = new TemplateDownloadThread(
						downloader.activity, true, downloader.searchKey, false);
				downloadthread
						.setDownloadInfo((ImageTemplate) downloader.activity.downloadList
								.get(0));
				downloadthread.start();
				downloader.activity.downloadList.remove(0);
			}
		} else {
			downloader.activity.downloadAdapter.setLoading(false);
		}
		downloader.activity.downloadList
				.isEmpty();
		downloader.activity.downloadAdapter.notifyDataSetChanged();
	}

	final TemplateDownloadThread downloader;
}
