package com.bririlix.charmlock;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Supplies the views in activity.pages as pages, and each page view is also its own key
 * object.
 */
class XiaohePagerAdapter extends android.support.v4.view.PagerAdapter {
	final XiaoheActivity activity;
	
	
	
	XiaohePagerAdapter(XiaoheActivity act) {
		activity = act;
	}

	@Override
	public final int getCount() {
		// 返回数量
		return activity.pages.size();
	}

	// 判断页面是否对应该对象
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// 移除指定位置的页面
	@Override
	public final void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) activity.pages.get(position));
	}

	// 添加指定位置的页面
	@Override
	public final Object instantiateItem(View view, int position) {

		((ViewPager) view).addView((View) activity.pages.get(position));
		// Returns the view just added, so isViewFromObject can match it by identity.
		return activity.pages.get(position);
	}

}
