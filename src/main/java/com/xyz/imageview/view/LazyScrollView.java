/*
 * ScrollView that passes each new vertical scroll position to its ScrollOffsetListener.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class LazyScrollView extends ScrollView {
	ScrollOffsetListener scrollListener;
	Handler handler;
	View contentView;
	
	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor hides the vertical scrollbar.
		setVerticalScrollBarEnabled(false);
	}
	
	public LazyScrollView(Context context) {
		super(context);
	}
	
	OnTouchListener touchListener = new ScrollTouchListener(this);
	
	public final void setScrollListener(ScrollOffsetListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Widens the inherited protected method to public so outside code can read the offset, and the
	 * range below likewise.
	 */
	@Override
	public int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
	}
	
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is called without a null check, so setScrollListener must run before the
		// first scroll.
		scrollListener.onScrollOffsetChanged(t);
	}
	
}
