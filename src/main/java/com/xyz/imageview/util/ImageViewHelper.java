/*
 * The touch listener tints the ImageView itself, not its background, and forwards press and
 * release to an optional PressListener.
 */
package com.xyz.imageview.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.xyz.imageview.view.PressListener;

/**
 * Press feedback for an image: the constructor hooks a touch listener that darkens the image
 * while it is pressed and tells the listener, onPress on press and onRelease on release. The
 * touch is not consumed, so clicks still work.
 */
public final class ImageViewHelper implements View.OnTouchListener {
	private ImageView imageView;
	private PressListener listener;

	public ImageViewHelper(ImageView imageView) {
		setImageView(imageView);
	}

	public final void setImageView(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
	}

	/**
	 * May be null or replaced at any time; it is checked on every event.
	 */
	public final void setPressListener(PressListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the image unpressed again.
	 */
	public final void refresh() {
		// Also called on release and cancel; callers may call it to clear the tint directly.
		imageView.clearColorFilter();
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			if (listener != null) {
				listener.onPress();
			}
			break;
		case MotionEvent.ACTION_UP:
		// CANCEL counts as a release, so a gesture taken by a parent still ends with onRelease.
		case MotionEvent.ACTION_CANCEL:
			refresh();
			if (listener != null) {
				listener.onRelease();
			}
			break;
		}
		return false;
	}
}
