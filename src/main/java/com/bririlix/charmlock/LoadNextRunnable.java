/*
 * Takes the next search item from the activity's pager and, if there is one, starts an image load
 * task for it that reports to the loader's callback.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ImageLoadTask;

final class LoadNextRunnable implements Runnable {
	final ImageListLoader loader;
	
	LoadNextRunnable(ImageListLoader loader){
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.currentItem = loader.activity.searchPager.nextItem();
		// The target width is about 31.667% of the screen width, so 720 px gives 228.
		int newWidth = (int)(loader.activity.screenWidth * 0.31667);
		if(loader.currentItem != null){
			loader.activity.bitmaps.size();
		}
		if(loader.currentItem != null){
			ImageLoadTask task = new ImageLoadTask();
		    task.setup(loader.activity, loader.loadCallback, newWidth);
		    task.execute(loader.currentItem);
		}
	}

}
