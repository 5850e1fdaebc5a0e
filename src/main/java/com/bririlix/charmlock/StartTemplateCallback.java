package com.bririlix.charmlock;

import com.xyz.imageview.util.LoadMoreListener;

final class StartTemplateCallback implements LoadMoreListener {
	final TemplateActivity2 activity;

	StartTemplateCallback(TemplateActivity2 templateactivity2) {
		super();
		activity = templateactivity2;
	}

	/**
	 * Each load-more request starts a new TemplateDownloadThread with the activity's
	 * keyword.
	 */
	public final void onLoadMore() {
		new TemplateDownloadThread(activity, false, activity.keyword, false).start();
	}
}
