/*
 * Page-change callbacks for the help pager whose three bodies are empty, so page selection,
 * scrolling and scroll-state changes cause no action here.
 */
package com.bririlix.charmlock;

final class HelpPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final HlepGalleryOnkeyModeActictly activity;
	
	HelpPageChangeListener(HlepGalleryOnkeyModeActictly activity) {
		this.activity =activity;
	}

	public final void onPageSelected(int paramInt){
	}

	public final void onPageScrolled(int paramInt, float paramFloat, int paramInt2){
	}

	public final void onPageScrollStateChanged(int paramInt){
	}
}
