/*
 * Group that shows a label and an icon near its bottom edge and can draw an optional drawable
 * underneath them on a rotated canvas. onMeasure measures both children and, when a drawable is
 * present, sizes the group to that drawable's intrinsic size. onLayout places the icon at the
 * bottom left and the label to its right. dispatchDraw rotates the canvas, paints the drawable at
 * its measured size, and then lets the children draw on the same rotated canvas.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlix.charmlock.R;

public class IconViewGroup extends ViewGroup {
	TextView label;

	ImageView icon;

	private final String namespace = "http://com.oppo.examples";

	private Drawable drawable;

	private int drawableWidth;

	private int drawableHeight;

	private float rotation;

	public IconViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		label = new TextView(context);
		label.setTextSize(28);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setText(R.string.info);
		label.setTextColor(0xf0ffffff);

		icon = new ImageView(context);
		icon.setBackgroundResource(R.drawable.loadingbg);
		addView(label);
		addView(icon);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The rotation also applies to the children drawn by super.dispatchDraw below, because
		// they share this canvas.
		canvas.rotate(rotation);
		if (drawable != null) {
			drawable.setBounds(0, 0, drawableWidth, drawableHeight);
			drawable.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		// These sizes are read before the measure calls below, so layout uses the sizes from
		// onMeasure.
		final int iconWidth = icon.getMeasuredWidth();
		final int iconHeight = icon.getMeasuredHeight();

		final int labelWidth = label.getMeasuredWidth();
		final int labelHeight = label.getMeasuredHeight();

		label.measure(right - left, bottom - top);
		// The label starts 15 px to the right of the icon's width and ends 5 px above the bottom;
		// for example, with a height of 100 and a label height of 40 it spans from y 55 to y 95.
		label.layout(iconWidth + 5 + 10, getHeight() - labelHeight -5, getWidth(), getHeight() - 5);
		icon.measure(right - left, bottom - top);
		// The icon's bottom is pinned to the group's bottom edge, with its top offset from the
		// measured icon height.
		icon.layout(5, getHeight() + 5 - iconHeight, iconWidth, getHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// Without a drawable the view keeps the size measured above.
		if (drawable == null)
			return;
		drawableHeight = drawable.getIntrinsicHeight();
		drawableWidth = drawable.getIntrinsicWidth();
		// A 90 degree rotation swaps the reported size; for example, a 40x20 drawable makes the
		// group 20 wide and 40 tall.
		if (rotation == 90) {
			setMeasuredDimension(drawableHeight, drawableWidth);
		} else {
			setMeasuredDimension(drawableWidth, drawableHeight);
		}
	}

}
