/*
 * ImageView that paints up to five optional layers over its image, each controlled by its own
 * flag. The layers are drawn in order: white text, an icon bitmap, a vertical line on the left
 * edge, a row of overlay bitmaps, and a yellow 5 px outlined rectangle. Each layer is drawn on top
 * of the ones before it.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageViewTextView extends ImageView {

	private boolean hasText = false,hasIcon = false,hasLine = false, hasOverlays = false;
	private String text;
	private int textX, textY, iconX, iconY;
	private Paint textPaint;
	private float textSize;

	private Bitmap iconBitmap;
	private Rect rect;
	private boolean hasRect;
	/**
	 * overlays and overlayXs are parallel lists: entry i of overlayXs is the x position of overlay
	 * i, and every overlay shares the y position overlayY.
	 */
	private ArrayList<Bitmap> overlays = new ArrayList<Bitmap>();
	private ArrayList<Integer> overlayXs = new ArrayList<Integer>();
	private int overlayY;
	
	
	public ImageViewTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ImageViewTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if (this.hasText) {
			this.textPaint = new Paint();
			textPaint.setColor(0xFFFFFFFF);
			textPaint.setTextSize(this.textSize);
			textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			canvas.drawText(text, textX, textY, textPaint);
		}

		if (this.hasIcon) {
			canvas.drawBitmap(this.iconBitmap, this.iconX, this.iconY, null);
		}
		
		if (this.hasLine) {
			Paint p = new Paint();
			p.setColor(0xFF545454);
			// setAlpha overrides the alpha byte of the colour above, leaving the line at 176 out
			// of 255 opacity.
			p.setAlpha(176);
			p.setStrokeWidth(2);
			canvas.drawLine(0,3,0,78,p);
		}
		
		if (this.hasOverlays) {
			for (int i = 0; i < overlays.size(); i++) {
				// overlayXs must hold at least as many entries as overlays, or get(i) throws
				// IndexOutOfBoundsException.
				canvas.drawBitmap(overlays.get(i),overlayXs.get(i), this.overlayY, null);
			}
		}

		if (this.hasRect) {
			Paint paint = new Paint();
			paint.setColor(0xFFFFFF00);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5);
			canvas.drawRect(rect, paint);
		}
		
	}
}
