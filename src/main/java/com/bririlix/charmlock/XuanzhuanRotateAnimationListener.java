/*
 * When the animation ends, rotates the activity's img by another 30 degrees about its center. It
 * switches the view to MATRIX scale type so that matrix is what gets drawn.
 */
package com.bririlix.charmlock;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.widget.ImageView;

class XuanzhuanRotateAnimationListener implements Animation.AnimationListener {
	final XuanzhuanActivity activity;
	
	
	
	XuanzhuanRotateAnimationListener(XuanzhuanActivity xuanzhuanActivity) {
		activity = xuanzhuanActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Matrix matrix = activity.img.getImageMatrix();
		// The pivot uses integer halves, so a 201 by 100 view pivots at 100, 50.
		matrix.postRotate(30.0F,
				activity.img.getWidth() / 2,
				activity.img.getHeight() / 2);
		activity.img
				.setScaleType(ImageView.ScaleType.MATRIX);
		activity.img.setImageMatrix(matrix);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
