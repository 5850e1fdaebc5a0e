/*
 * ImageView that, while dimmed is true, paints a translucent black rectangle over its whole area
 * after the normal drawing.
 */
package com.bririlix.charmlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

public final class DimmableImageView extends ImageView {
	
	private boolean dimmed;
	private Paint overlayPaint;
	
	
	public DimmableImageView(Context context) {
		super(context);
		dimmed = false;
		overlayPaint = new Paint();
		overlayPaint.setColor(0xff000000);
		// An alpha of 38 out of 255 is about 15 percent opacity.
		overlayPaint.setAlpha(38);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (dimmed)
			canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()),
					overlayPaint);
	}
}
