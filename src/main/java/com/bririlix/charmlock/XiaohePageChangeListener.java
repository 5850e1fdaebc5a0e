package com.bririlix.charmlock;

class XiaohePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final XiaoheActivity activity;
	
	
	
	XiaohePageChangeListener(XiaoheActivity act) {
		activity = act;
	}

	// 选中页面后更新指示点
	@Override
	public final void onPageSelected(int position) {
		// The selected dot gets d2 and every other dot gets d1. position must be a valid index
		// into dots.
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[position].setBackgroundResource(R.drawable.d2);
			if (position != i) {
				activity.dots[i].setBackgroundResource(R.drawable.d1);
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
