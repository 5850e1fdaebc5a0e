package com.bririlix.charmlock;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Supplies the views in activity.pageViews as pages, and each page view is also its own key
 * object.
 */
class XiaohePagerAdapter extends android.support.v4.view.e {
	final XiaoheActivity activity;
	
	
	
	XiaohePagerAdapter(XiaoheActivity act) {
		activity = act;
	}

	@Override
	public final int a() {
		// 返回数量
		return activity.pageViews.size();
	}

	// 判断页面是否对应该对象
	@Override
	public final boolean a(View view, Object object) {
		return view == object;
	}

	// 移除指定位置的页面
	@Override
	public final void b(View view, int position) {
		((ViewPager) view).removeView((View) activity.pageViews.get(position));
	}

	// 添加指定位置的页面
	@Override
	public final Object a(View view, int position) {

		((ViewPager) view).addView((View) activity.pageViews.get(position));
		// Returns the view just added, so a(View, Object) can match it by identity.
		return activity.pageViews.get(position);
	}

}
