package com.bririlix.charmlock;

import android.view.ViewTreeObserver;

final class CropMeasureListener implements ViewTreeObserver.OnPreDrawListener {
	private boolean needsMeasure;
	final CircleDiagramCropImageActivity activity;
	
	
	
	CropMeasureListener(CircleDiagramCropImageActivity act) {
		activity = act;
	}

	@Override
	public boolean onPreDraw() {
		// Records the container's measured height once needsMeasure is true. Returning true lets
		// every draw go ahead.
		if (needsMeasure) {
			activity.cropContainer.getMeasuredHeight();
			activity.cropContainer.getMeasuredWidth();
			activity.cropContainerHeight = activity.cropContainer.getMeasuredHeight();
			needsMeasure = false;
		}
		return true;
	}
}
