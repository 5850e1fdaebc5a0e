/*
 * Passes progress callbacks to the activity's progress dialog, setting max before progress so the
 * value is measured against the new range; callbacks are ignored while there is no dialog.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ValueCallback;

final class ProgressUpdateListener implements ValueCallback {
	final NetWorkBitmapActivity activity;
	
	ProgressUpdateListener(NetWorkBitmapActivity activity){
		this.activity = activity;
	}

	@Override
	public void onValueChanged(float val, int progress, int max) {
		if(activity.progressDialog != null){
			activity.progressDialog.setMax(max);
			activity.progressDialog.setProgress(progress);
		}
	}

}
