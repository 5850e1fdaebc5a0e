package com.bririlix.charmlock;

import android.view.ViewTreeObserver;

final class CropMeasureListener implements ViewTreeObserver.OnPreDrawListener {
	private boolean needsMeasure = true;
	final CircleDiagramCropImageActivity activity;
	
	
	
	CropMeasureListener(CircleDiagramCropImageActivity act) {
		activity = act;
	}

	@Override
	public boolean onPreDraw() {
		// Records the container's measured height at the first pre-draw, while needsMeasure is
		// true. Returning true lets every draw go ahead.
		if (needsMeasure) {
			activity.cropContainerHeight = activity.cropView.getMeasuredHeight();
			needsMeasure = false;
		}
		return true;
	}
}
