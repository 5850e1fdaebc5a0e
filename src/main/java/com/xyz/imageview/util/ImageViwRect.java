/*
 * AsyncImageView that, after setRectSize, strokes a 5 px outline from (0, 0) to the given size
 * over the loaded image.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.iiseeuu.asyncimage.widget.AsyncImageView;

public class ImageViwRect extends AsyncImageView {

	private Rect rect;
	private boolean hasRect;

	public ImageViwRect(Context context) {
		super(context);
	}

	public ImageViwRect(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public final void setRectSize(int w, int h) {
		this.rect = new Rect(0, 0, w, h);
		hasRect = true;
		this.postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.hasRect) {
			// The stroke is centred on the rectangle's edges, so when the rectangle matches the
			// view size, the outer half of the stroke falls outside the drawn area.
			Paint paint = new Paint();
			paint.setColor(0xFFFFFFFF);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
			canvas.drawRect(rect, paint);
		}
	}
}
