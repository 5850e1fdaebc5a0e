/*
 * The request object is kept on the activity in searchHelper, so later pages continue the same
 * request. The UI half clears searching, which also ends ProgressThread's loop, and enables the
 * keys again. showPage then adds the page to searchPager and starts the list loader's callback
 * before it refreshes the grid.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ThemeImageUtils;

import java.util.ArrayList;

/**
 * Runs an image search off the UI thread. A new search (newSearch true) starts a fresh request for
 * the keyword; otherwise the current request is asked for its next page. Back on the UI thread
 * the progress dialog closes, the search button works again and the page is shown.
 */
final class SearchThread extends Thread {
	final NetWorkBitmapActivity activity;
	private String keyword;
	private boolean newSearch;

	SearchThread(NetWorkBitmapActivity activity, String keyword, boolean newSearch) {
		this.activity = activity;
		this.keyword = keyword;
		this.newSearch = newSearch;
	}

	@Override
	public void run() {
		if (newSearch) {
			activity.searchHelper = new BingSearchRequest(keyword);
		}
		// Runs on this thread. A page request without a new search needs searchHelper to be set
		// already.
		final ArrayList page = activity.searchHelper.nextPage();
		// Cancelled by the back key or onDestroy: nothing is shown.
		if (Thread.currentThread().isInterrupted()) {
			return;
		}
		activity.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// A null list stops here, before any flag or dialog is touched.
				if (activity.bitmaps == null) {
					return;
				}
				activity.searching = false;
				activity.keyEnabled = true;
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				showPage(activity, page, newSearch);
			}
		});
	}

	/**
	 * Puts a page of results in the grid. A new search gets a new pager and list loader, which
	 * registers the first screenful at once; results past it are loaded one by one. An empty page
	 * says there is nothing more.
	 */
	static void showPage(NetWorkBitmapActivity activity, ArrayList page, boolean newSearch) {
		if (activity.bitmaps == null) {
			return;
		}
		// The pager and the grid stay as they were; the toast is the only change, and searching
		// was already cleared above.
		if (page.isEmpty()) {
			ThemeImageUtils.showToast(activity.getApplicationContext(),
					activity.getResources().getString(R.string.nomore)).show();
			return;
		}
		// Only a new search replaces pager and loader; a later page is appended to the existing
		// pager, so the grid grows.
		if (newSearch) {
			activity.searchPager = new BingSearchPager();
			activity.searchPager.add(page);
			activity.listLoader = new ImageListLoader(activity);
		} else {
			activity.searchPager.add(page);
		}
		((LoaderCallback) activity.listLoader.loadCallback).start();
		activity.adapter.notifyDataSetChanged();
	}
}
