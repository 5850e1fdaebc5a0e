/*
 * Scrolls the view to its right end, where the offset is content width minus visible width
 * (1200-720 gives 480); nothing scrolls when the content fits.
 */
package com.bririlix.charmlock;

final class ScrollToEndRunnable implements Runnable {
	final NetWorkBitmapActivity activity;
	
	ScrollToEndRunnable(NetWorkBitmapActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		int offset = activity.app.getContainer().getMeasuredWidth()-activity.scrollView.getWidth();
		if(offset > 0)
		activity.scrollView.scrollTo(offset, 0);
	}

}
