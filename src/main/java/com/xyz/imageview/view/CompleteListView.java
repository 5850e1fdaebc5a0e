/*
 * ListView whose height is measured to fit all of its rows, so none are left to scroll into view.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 完全展开的listview
 */
public class CompleteListView extends ListView {

	public CompleteListView(Context context) {
		super(context);
	}

	public CompleteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompleteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 用极大的AT_MOST高度测量，使列表项全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
