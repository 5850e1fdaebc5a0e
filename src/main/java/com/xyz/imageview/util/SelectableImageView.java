/*
 * Draws the normal image and then, while selected, the frame over it. select and deselect only
 * change the flag and the frame's bounds, then ask for a redraw.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bririlix.charmlock.R;

/**
 * Gallery thumbnail that can draw the selection frame (bg_select_pic) over its image. select sizes
 * the frame from the top-left corner; deselect removes it.
 */
public class SelectableImageView extends ImageView {

	private Drawable frame;
	private boolean selected;

	public SelectableImageView(Context context) {
		super(context);
		frame = context.getResources().getDrawable(R.drawable.bg_select_pic);
	}

	public final void select(int w, int h) {
		// The frame is stretched over the given width and height from the view's top-left corner.
		frame.setBounds(0, 0, w, h);
		selected = true;
		// postInvalidate, so select and deselect may be called off the UI thread.
		this.postInvalidate();
	}

	public final void deselect() {
		selected = false;
		this.postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Image first, so the frame is drawn on top of it.
		super.onDraw(canvas);

		if (this.selected) {
			frame.draw(canvas);
		}
	}
}
