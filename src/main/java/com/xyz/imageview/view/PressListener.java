/*
 * Two abstract callbacks, so implementers must handle both the press and the release.
 */
package com.xyz.imageview.view;

/**
 * Callbacks for a press and its release.
 */
public abstract interface PressListener {
	public void onPress();
	public void onRelease();
}
