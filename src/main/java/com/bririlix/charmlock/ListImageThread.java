/*
 * The thread does no work of its own: it only posts refreshList to the UI thread, where the grid's
 * views may be changed.
 */
package com.bririlix.charmlock;

/**
 * After a picture list returns, shows the pictures it added to the app's list in SetImage's grid.
 */
final class ListImageThread extends Thread {
	final SetImage activity;

	ListImageThread(SetImage activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.refreshList();
			}
		});
	}
}
