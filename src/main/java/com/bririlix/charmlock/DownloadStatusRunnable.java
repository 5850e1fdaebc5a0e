/*
 * Posted to the UI thread by TemplateDownloadThread after a list fetch. It dismisses the
 * activity's progress dialog and maps the downloader's status code to a toast. It then resets
 * status to "0" and turns off the adapter's loading-more indicator.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ThemeImageUtils;

final class DownloadStatusRunnable implements Runnable {

	DownloadStatusRunnable(TemplateDownloadThread downloader) {
		super();
		this.downloader = downloader;
	}

	public final void run() {
		if (downloader.activity.progressDialog != null
				&& downloader.activity.progressDialog.isShowing()) {
			downloader.activity.progressDialog.dismiss();
		}
		System.out.println("执行到这里="+downloader.status);
		// Codes "1" through "6" each pick one string resource. Any other code, including "0" for a
		// fetch that returned items, shows no toast and refreshes the grid instead.
		if (downloader.status.equals("1")) {
			ThemeImageUtils.showToast(
					downloader.activity.getApplicationContext(),
					downloader.activity.getResources().getString(
							R.string.download_private_theme)).show();
		} else if (downloader.status.equals("2")) {
			ThemeImageUtils.showToast(
					downloader.activity.getApplicationContext(),
					downloader.activity.getResources().getString(
							R.string.access_deducted)).show();
		} else if (downloader.status.equals("3")) {
			ThemeImageUtils.showToast(
					downloader.activity.getApplicationContext(),
					downloader.activity.getResources().getString(
							R.string.download_finish)).show();
		} else if (downloader.status.equals("4")) {
			ThemeImageUtils.showToast(
					downloader.activity.getApplicationContext(),
					downloader.activity.getResources().getString(
							R.string.download_all_finsh)).show();
		} else if (downloader.status.equals("5")) {
			ThemeImageUtils.showToast(
					downloader.activity.getApplicationContext(),
					downloader.activity.getResources().getString(
							R.string.server_exception2)).show();
		} else if (downloader.status.equals("6")) {
			ThemeImageUtils.showToast(
					downloader.activity.getApplicationContext(),
					downloader.activity.getResources().getString(
							R.string.theme_deleted)).show();
		} else {
			downloader.activity.searchAdapter.notifyDataSetChanged();
		}
		// Clearing the code here means a later post of this runnable does not toast the same
		// status again.
		downloader.status = "0";
		downloader.activity.searchAdapter.setLoadingMore(false);
	}

	final TemplateDownloadThread downloader;
}
