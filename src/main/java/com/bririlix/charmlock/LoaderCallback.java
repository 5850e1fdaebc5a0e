/*
 * Drives a chain of loads. start posts loadRunnable, and each finished load calls onFinish, which
 * posts loadRunnable again while the pager still holds results. The running flag keeps a second
 * chain from starting.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ImageInfo;
import com.xyz.imageview.util.ImageLoadCallback;

/**
 * Follows the one-by-one loading of the results past the first screenful (LoadNextRunnable and
 * ImageLoadTask): each loaded thumbnail becomes a new grid entry, then the next result is loaded
 * until none is left. A newer search or a closed screen stops it.
 */
final class LoaderCallback implements ImageLoadCallback {
	final ImageListLoader loader;
	/**
	 * True while a chain is under way. It is cleared on cancel, on a stale finish, or when the
	 * pager runs empty.
	 */
	private boolean running;

	LoaderCallback(ImageListLoader loader) {
		this.loader = loader;
	}

	/**
	 * Starts loading the results left in the pager, unless that is already under way.
	 */
	final void start() {
		if (!running && loader.activity.searchPager.getRemainingCount() > 0) {
			running = true;
			loader.activity.uiHandler.post(loader.loadRunnable);
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onCancel() {
		running = false;
	}

	@Override
	public void onFinish(boolean succ) {
		NetWorkBitmapActivity activity = loader.activity;
		// A null bitmaps map or a replaced listLoader means this result belongs to a closed screen
		// or an older search. The result is dropped and the chain ends.
		if (activity.bitmaps == null || activity.listLoader != loader) {
			running = false;
			return;
		}
		if (succ) {
			ImageItem item = loader.currentItem;
			ImageInfo info = new ImageInfo(item.width, item.height, item.getThumbUrl(),
					item.getSourceUrl(), item.sourceUrl, item.thumbUrl);
			info.setBitmap(item.getBitmap());
			// Keying by the current size appends: with 5 entries, the new one goes in at 5.
			activity.bitmaps.put(activity.bitmaps.size(), info);
			activity.adapter.notifyDataSetChanged();
		}
		// A failed load is skipped, and the next result is still loaded.
		if (activity.searchPager.getRemainingCount() > 0) {
			activity.uiHandler.post(loader.loadRunnable);
		} else {
			running = false;
		}
	}
}
