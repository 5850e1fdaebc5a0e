/*
 * AsyncImageView that, after setRectSize, strokes a 1 px outline from (0, 0) to the given width
 * and height over the loaded image.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.iiseeuu.asyncimage.widget.AsyncImageView;

public class ImageViewRext extends AsyncImageView {

	private Paint paint = new Paint();
	private Rect rect;
	private boolean hasRect;
	private Context context;

	public ImageViewRext(Context context) {
		super(context);
		paint.setColor(0xffd6d6d6);
		this.context = context;
	}

	public ImageViewRext(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xffd6d6d6);
		this.context = context;

	}

	public final void setRectSize(int w, int h) {
		this.rect = new Rect(0, 0, w, h);
		hasRect = true;
		// Setting the size also replaces the colour set in the constructor, so outlined views use
		// the second colour.
		paint.setColor(0xffc5c5c5);
		this.postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.hasRect) {

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			canvas.drawRect(rect, paint);
		}
	}
}
