/*
 * Click listener for XuanZeActivity whose onClick does nothing.
 */
package com.bririlix.charmlock;

import android.view.View;

class XuanZeClickListener implements View.OnClickListener {
	final XuanZeActivity activity;
	
	
	
	XuanZeClickListener(XuanZeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {

	}
}
