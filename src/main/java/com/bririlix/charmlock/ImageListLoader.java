/*
 * Moves the next page of search results from the activity's pager into activity.bitmaps as
 * ImageInfo entries, keyed by insertion order. It also holds the runnable and callback used to
 * load items one by one. The constructor loads the first page at once, so searchPager must be
 * ready before this object is built.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ImageInfo;
import com.xyz.imageview.util.ImageLoadCallback;

import java.util.ArrayList;

final class ImageListLoader {
	final NetWorkBitmapActivity activity;
	Runnable loadRunnable;
	ImageLoadCallback loadCallback;
	ArrayList items;
	ArrayList loadedItems;
	ImageItem currentItem;
	private int offset;
	
	ImageListLoader(NetWorkBitmapActivity activity){
		this.activity = activity;
		items = new ArrayList();
		loadedItems = new ArrayList();
		offset = 0;
		loadRunnable = new LoadNextRunnable(ImageListLoader.this);
		loadCallback = new LoaderCallback(ImageListLoader.this);
		loadItems();
	}
	
	public ArrayList loadItems(){
		ArrayList nextItems = new ArrayList();
	    // Loads at most 24 items per call, or fewer when the pager has fewer left; 10 remaining
	    // gives 10.
	    int times = 24;
	    if(activity.searchPager.getRemainingCount() < times){
	    	times = activity.searchPager.getRemainingCount();
	    	}
	    if(times > 0){
	    	for(int i = 0; i < times; i++){
	    		currentItem = activity.searchPager.nextItem();
	    		if(currentItem != null){
	    			String url = currentItem.thumbUrl;
			          activity.bitmaps.put(activity.bitmaps.size(), new ImageInfo(currentItem.width, currentItem.height, 
			          		currentItem.getThumbUrl(), currentItem.getSourceUrl(), currentItem.sourceUrl, url));
	    		}
	          // stop as soon as the helper has no items left
	          if(activity.searchPager.getRemainingCount() == 0){
	            break;
	      }
	    	}
	    }
	    return nextItems;
	}

}
