package com.xyz.imageview.view;

/**
 * Callbacks to apply or cancel a crop.
 */
public abstract interface OnCropActionListener {
	public void onApply();
	public void onCancel();
}
