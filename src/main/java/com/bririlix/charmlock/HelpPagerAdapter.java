/*
 * Pages the help screen through the activity's pages list, whose elements must be Views.
 * instantiateItem adds the page view to the pager and returns that same view as the page key, so
 * isViewFromObject is a plain identity check. destroyItem removes the view again by position.
 */
package com.bririlix.charmlock;

import android.support.v4.view.ViewPager;
import android.view.View;

final class HelpPagerAdapter extends android.support.v4.view.PagerAdapter {
	final HlepGalleryOnkeyModeActictly activity;
	
	HelpPagerAdapter(HlepGalleryOnkeyModeActictly activity) {
		this.activity = activity;
	}

	public final int getCount(){
		return activity.pages.size();

	}
	
	public final boolean isViewFromObject(View paramView, Object paramObject){
		boolean flag;
		if (paramView == paramObject) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	public final void destroyItem(View paramView, int paramInt, Object paramObject){
		((ViewPager) paramView).removeView((View) activity.pages.get(paramInt));
	}
	
	public final Object instantiateItem(View paramView, int paramInt){
		((ViewPager) paramView).addView((View) activity.pages.get(paramInt));
		return activity.pages.get(paramInt);
	}
	
}
