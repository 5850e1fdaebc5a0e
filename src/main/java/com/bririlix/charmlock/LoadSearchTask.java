/*
 * The page request runs in doInBackground, off the UI thread. onPostExecute then hands the page to
 * SearchThread.showPage on the UI thread.
 */
package com.bririlix.charmlock;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Pulling the result grid down asks the current search for its next page (PullRefreshListener).
 * Nothing is asked before a search, or while one is still running.
 */
final class LoadSearchTask extends AsyncTask<Void, Void, ArrayList> {
	final NetWorkBitmapActivity activity;

	LoadSearchTask(NetWorkBitmapActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		if (activity.searchHelper == null || activity.searching) {
			return null;
		}
		return activity.searchHelper.nextPage();
	}

	@Override
	protected void onPostExecute(ArrayList page) {
		// Null means no request was made. An empty list from nextPage still goes to showPage.
		if (page != null) {
			SearchThread.showPage(activity, page, false);
		}
	}
}
