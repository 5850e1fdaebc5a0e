package com.bririlix.charmlock;

class XiaohePageChangeListener implements android.support.v4.view.q {
	final XiaoheActivity activity;
	
	
	
	XiaohePageChangeListener(XiaoheActivity act) {
		activity = act;
	}

	// 选中页面后更新指示点
	@Override
	public final void a(int position) {
		// The selected dot gets d2 and every other dot gets d1. position must be a valid index
		// into indicatorViews.
		for (int i = 0; i < activity.indicatorViews.length; i++) {
			activity.indicatorViews[position].setBackgroundResource(R.drawable.d2);
			if (position != i) {
				activity.indicatorViews[i].setBackgroundResource(R.drawable.d1);
			}
		}
	}
}
