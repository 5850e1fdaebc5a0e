package com.bririlix.charmlock;

import android.view.View;

class XuanzhuanRotateClickListener implements View.OnClickListener {
	final XuanzhuanActivity activity;
	
	
	
	XuanzhuanRotateClickListener(XuanzhuanActivity xuanzhuanActivity) {
		activity = xuanzhuanActivity;
	}

	@Override
	public void onClick(View v) {
		// Each tap adds 30 before rotateImage runs, so three taps take rotationCount from 0 to 90.
		activity.rotationCount += 30;
		activity.rotateImage();
	}
}
