/*
 * Two-method callback; implementers must supply both, as neither has a default.
 */
package com.xyz.imageview.view;

/**
 * Callbacks for a click and a long click.
 */
public interface ClickCallback {
	public abstract void onClick();

	public abstract void onLongClick();
}
