package com.xyz.imageview.view;

/**
 * Callbacks to accept or dismiss the crop.
 */
public interface OnCropStateListener {
	public abstract void onAccept();

	public abstract void onDismiss();
}
