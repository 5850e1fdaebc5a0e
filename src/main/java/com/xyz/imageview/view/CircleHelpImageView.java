/*
 * Draws a guide overlay: the whole view is dimmed with translucent black, then mode picks which
 * outlines, arrow bitmaps and tip bitmaps go on top. Modes 1 and 2 outline the bounds held in
 * CropHighlightView's static saved fields, mode 3 outlines the rects list, and any other mode
 * leaves only the dimming. Arrows and tips are placed from fractions of the view size and
 * bottomMargin, and a tip wider than a set share of the view width is scaled down with its aspect
 * ratio kept. The setters only store values and do not redraw, so a change shows at the next draw.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bririlix.charmlock.R;
import com.xyz.imageview.util.ImageUtils;

import java.util.ArrayList;

public class CircleHelpImageView extends ImageView {
	/**
	 * viewWidth and viewHeight are refreshed at the start of each onDraw, so drawHints sees the
	 * current size.
	 */
	private int mode, bottomMargin, viewHeight, viewWidth;
	/**
	 * Raw list whose entries are cast to Rect when drawn; null draws no outlines.
	 */
	private ArrayList rects;

	public CircleHelpImageView(Context context) {
		super(context);
	}

	public CircleHelpImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void drawHints(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		if (rects != null)
			for (int i = 0; i < rects.size(); i++) {
				canvas.drawRect(((Rect) rects.get(i)), paint);
			}
		Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.arro)).getBitmap();
		Matrix matrix = new Matrix();
		// Rotates the arrow bitmap 90 degrees into a new bitmap, and ImageUtils.flip then gives a
		// second copy; both are drawn.
		matrix.setRotate(90);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		Bitmap arrowUp = ImageUtils.flip(bitmap, true);
		// Integer division truncates before the multiply: a 725-wide view gives 72 * 2 = 144, and
		// the second arrow lands at 72 * 5.5 = 396.
		int startX = viewWidth / 10 * 2;
		// Both arrows share this top, bottomMargin plus the flipped arrow's height above the
		// bottom.
		int startY = viewHeight - bottomMargin - arrowUp.getHeight();
		canvas.drawBitmap(arrowUp, startX, startY, null);
		canvas.drawBitmap(bitmap,
				(int) (viewWidth / 10 * 5.5f), viewHeight
						- bottomMargin - arrowUp.getHeight(), null);
		Bitmap tip1 = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.writing3)).getBitmap();
		// Tips are capped at 59% of the view width: with viewWidth 1000 a 700x200 tip is scaled by
		// 590/700 to 590x168.
		if (tip1.getWidth() > (float) viewWidth * 0.59f) {
			float scale = ((float) viewWidth * 0.59f) / tip1.getWidth();
			tip1 = Bitmap.createScaledBitmap(tip1,
					(int) (tip1.getWidth() * scale),
					(int) (tip1.getHeight() * scale), true);
		}
		// The tip sits a third of its own height above the arrows' top, at half the first arrow's
		// x.
		canvas.drawBitmap(tip1, startX / 2, startY - tip1.getHeight()
				- tip1.getHeight() / 3, null);
	}

	public final void setMode(int newMode) {
		mode = newMode;
	}

	public final void setRects(ArrayList newRects) {
		rects = newRects;
	}

	public final void setBottomMargin(int margin) {
		bottomMargin = margin;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		Paint paint = new Paint();
		// setARGB overrides the earlier setAlpha, giving a black fill at 153 of 255 opacity.
		paint.setAlpha(153);
		paint.setARGB(153, 0, 0, 0);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		switch (mode) {
		case 1:
			Paint wPaint = new Paint();
			wPaint.setColor(Color.WHITE);
			wPaint.setStyle(Style.STROKE);
		canvas.drawRect(CropHighlightView.savedLeft,
					CropHighlightView.savedTop,
					CropHighlightView.savedRight,
					CropHighlightView.savedBottom,
					wPaint);
			Bitmap arrow3 = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.arro)).getBitmap();
			// Places the arrow so its right edge is at five sixths of the width, bottomMargin
			// above the bottom.
			int startX2 = viewWidth / 6 * 5 - arrow3.getWidth();
			int startY2 = viewHeight - bottomMargin - arrow3.getHeight();
			canvas.drawBitmap(arrow3, startX2, startY2, null);
			Bitmap tip = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.writing1)).getBitmap();
			if (tip.getWidth() > (float) viewWidth * 0.57f) {
				float scale = ((float) viewWidth * 0.57f) / tip.getWidth();
				tip = Bitmap.createScaledBitmap(tip,
						(int) (tip.getWidth() * scale),
						(int) (tip.getHeight() * scale), true);
			}
			// The tip ends where the arrow starts, with its top half its own height above the
			// arrow's top.
			canvas.drawBitmap(tip, startX2 - tip.getWidth(), startY2
					- tip.getHeight() / 2, null);
			break;
		case 2:
			// Paddings scale with the view width: at viewWidth 720 they come to 22 and 10 pixels.
			int graphicPadding = (int) (0.030555556f * viewWidth);
			int textPadding = (int) (0.013888889f * viewWidth);
			Paint wPaint2 = new Paint();
			wPaint2.setColor(Color.WHITE);
			wPaint2.setStyle(Style.STROKE);
			// The outline is drawn graphicPadding outside the saved bounds on every side.
			canvas.drawRect(CropHighlightView.savedLeft - graphicPadding,
					CropHighlightView.savedTop - graphicPadding,
					CropHighlightView.savedRight + graphicPadding,
					CropHighlightView.savedBottom + graphicPadding, wPaint2);
			Bitmap arrow1 = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.arro)).getBitmap();
			int startX = viewWidth / 3 * 2;
			int startY = viewHeight - bottomMargin - arrow1.getHeight();
			canvas.drawBitmap(arrow1, startX, startY, null);
			Bitmap tip1 = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.writing2_2)).getBitmap();
			if (tip1.getWidth() > (float) viewWidth * 0.59f) {
				float scale = ((float) viewWidth * 0.59f) / tip1.getWidth();
				tip1 = Bitmap.createScaledBitmap(tip1,
						(int) (tip1.getWidth() * scale),
						(int) (tip1.getHeight() * scale), true);
			}
			// Right-aligns this tip, leaving a gap of one twenty-fourth of the width at the right
			// edge.
			canvas.drawBitmap(tip1, viewWidth - tip1.getWidth() - viewWidth / 24, startY - tip1.getHeight()
					 - tip1.getHeight() / 3, null);
			Bitmap arrow2 = ImageUtils.flip(arrow1, false);
			// The second arrow starts right of the padded outline plus textPadding, with its top
			// raised three fifths of its height above the outline, in integer steps: height 50
			// gives 30.
			int startX1 = CropHighlightView.savedRight + graphicPadding + textPadding;
			int startY1 = CropHighlightView.savedTop - graphicPadding - arrow2.getHeight() / 5 * 3;
			canvas.drawBitmap(arrow2, startX1, startY1, null);
			Bitmap tip2 = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.writing2)).getBitmap();
			if (tip2.getWidth() > (float) viewWidth * 0.6f) {
				float scale = ((float) viewWidth * 0.6f) / tip2.getWidth();
				tip2 = Bitmap.createScaledBitmap(tip2,
						(int) (tip2.getWidth() * scale),
						(int) (tip2.getHeight() * scale), true);
			}
			// The tip ends at the arrow's right edge and sits directly above the arrow's top.
			canvas.drawBitmap(tip2, startX1 - tip2.getWidth() + arrow2.getWidth(), startY1 - tip2.getHeight(), null);
			break;
		case 3:
			drawHints(canvas);
			break;
		}
	}

}
