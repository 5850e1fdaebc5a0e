/*
 * The constructor registers this object as the button's touch listener, replacing any touch
 * listener set before.
 */
package com.xyz.imageview.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Press feedback for a button: the constructor hooks a touch listener that darkens the
 * background while the button is pressed. The touch is not consumed, so clicks still work.
 */
public final class ButtonDecorator implements View.OnTouchListener {
	private final Button button;

	public ButtonDecorator(Button button) {
		this.button = button;
		button.setOnTouchListener(this);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Masking drops the pointer index bits, so secondary pointer events match no case and
		// change nothing.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			button.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			break;
		case MotionEvent.ACTION_UP:
		// CANCEL clears the tint too, so a press taken over by a scrolling parent does not stay
		// dark.
		case MotionEvent.ACTION_CANCEL:
			button.getBackground().clearColorFilter();
			break;
		}
		return false;
	}
}
