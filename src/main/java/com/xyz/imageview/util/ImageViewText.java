/*
 * ImageView that, on top of its image, can draw a string in anti-aliased black at textX and textY
 * and a 5 px outlined rectangle, each controlled by its own flag.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewText extends ImageView {

	private boolean hasText = false;
	private String text;
	private int textX, textY;
	private Paint textPaint;
	private float textSize;

	private Rect rect;
	private boolean hasRect;
	private Paint paint;

	public ImageViewText(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if (this.hasText) {
			// The text paint is rebuilt on every draw, so it always uses the current textSize.
			this.textPaint = new Paint();
			textPaint.setColor(0xFF000000);
			textPaint.setTextSize(this.textSize);
			textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			canvas.drawText(text, textX, textY, textPaint);
		}

		if (this.hasRect) {

			// paint is not created in this class, so it must be assigned before hasRect is set.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
			canvas.drawRect(rect, paint);
		}
	}
}
