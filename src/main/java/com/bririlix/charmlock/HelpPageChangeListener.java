package com.bririlix.charmlock;

final class HelpPageChangeListener implements android.support.v4.view.q {
	final HlepGalleryOnkeyModeActictly activity;
	
	HelpPageChangeListener(HlepGalleryOnkeyModeActictly activity) {
		this.activity =activity;
	}

	/**
	 * Page changes need no action on this screen.
	 */
	public final void a(int paramInt){
	}
}
