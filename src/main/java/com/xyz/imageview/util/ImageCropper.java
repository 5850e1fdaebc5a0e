/*
 * Two calls drive a crop: startCrop places one focused CropHighlightView on the view, and
 * applyCrop cuts that box's pixels out of a bitmap. cropOverlay links the two, so applyCrop needs
 * a prior startCrop. The view reads cropping and hasCropped to decide how touches act.
 */
package com.xyz.imageview.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.xyz.imageview.view.CropHighlightView;
import com.xyz.imageview.view.CropImageView;

/**
 * Puts a crop box over the bitmap of a CropImageView and cuts the boxed part out, after the
 * default-box and save steps of the AOSP Camera CropImage screen. A new one is made for every
 * (re)start; the view reads its state through setTouchState.
 */
public class ImageCropper {
	/**
	 * True while the user still has to pick one of several boxes (AOSP mWaitingToPick).
	 */
	public boolean cropping;
	/**
	 * Set once the crop has been taken; the view then ignores touches (AOSP mSaving).
	 */
	public boolean hasCropped;
	/**
	 * The box that applyCrop cuts out (AOSP mCrop).
	 */
	public CropHighlightView cropOverlay;
	private final CropImageView cropView;
	/**
	 * The size applyCrop scales its result to, set by a fixed-aspect start (AOSP mOutputX and
	 * mOutputY); 0 keeps the bitmap's own pixels.
	 */
	private int outputWidth;
	private int outputHeight;

	public ImageCropper(Activity activity, CropImageView cropView) {
		this.cropView = cropView;
		// Registers with the view so its touch code can read this object's flags; the activity is
		// not kept.
		cropView.setTouchState(this);
	}

	/**
	 * Adds one focused default box over the bitmap. With fixedAspect set and a target size, the box
	 * keeps the targetWidth:targetHeight ratio (ratioX and ratioY are that size over the screen,
	 * the same ratio). The first start (restart 0) takes four fifths of the shorter side, centred;
	 * a restart drops the old boxes and starts from the last rect set or resized, if any. A fixed
	 * box's crop comes out at the target size.
	 */
	public void startCrop(Bitmap bitmap, int targetWidth, int targetHeight, int fixedAspect,
			float ratioX, float ratioY, int restart) {
		// A null bitmap returns early and leaves the boxes and cropOverlay as they were.
		if (bitmap == null) {
			return;
		}
		if (restart != 0) {
			cropView.highlights.clear();
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Rect imageRect = new Rect(0, 0, width, height);
		boolean fixed = fixedAspect != 0 && targetWidth > 0 && targetHeight > 0;

		RectF cropRect;
		if (restart != 0 && CropHighlightView.originalRect != null) {
			cropRect = new RectF(CropHighlightView.originalRect);
		} else {
			// For example, a 1000 × 600 bitmap gives 600 * 4 / 5 = 480. With target 300 × 200, the
			// height becomes 480 * 200 / 300 = 320, so the box is (260, 140, 740, 460). Integer
			// division truncates.
			int cropWidth = Math.min(width, height) * 4 / 5;
			int cropHeight = cropWidth;
			if (fixed) {
				if (targetWidth > targetHeight) {
					cropHeight = cropWidth * targetHeight / targetWidth;
				} else {
					cropWidth = cropHeight * targetWidth / targetHeight;
				}
			}
			int x = (width - cropWidth) / 2;
			int y = (height - cropHeight) / 2;
			cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
		}
		// Only a fixed start sets the output size; a free start keeps whatever an earlier fixed
		// start left, which is 0 in a new cropper.
		if (fixed) {
			outputWidth = targetWidth;
			outputHeight = targetHeight;
		}

		CropHighlightView hv = new CropHighlightView(cropView);
		hv.setup(cropView.getImageMatrix(), imageRect, cropRect, fixed);
		cropView.addHighlight(hv);
		cropOverlay = hv;
		// The newest box gets the focus and becomes the one applyCrop cuts.
		cropOverlay.setFocus(true);
		cropView.invalidate();
	}

	/**
	 * Cuts the box out of bitmap, scaled to the output size when one is set, and stops further
	 * touches.
	 */
	public Bitmap applyCrop(Bitmap bitmap) {
		hasCropped = true;
		// The rect must lie inside bitmap, or createBitmap throws IllegalArgumentException.
		Rect r = cropOverlay.getRoundedImageRect();
		Bitmap crop = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
		if (outputWidth == 0) {
			return crop;
		}
		// Scaling forces exactly the output size, with filtering to smooth the result.
		return Bitmap.createScaledBitmap(crop, outputWidth, outputHeight, true);
	}
}
