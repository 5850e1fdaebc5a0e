/*
 * Button that runs ButtonDecorator on itself in each constructor and, after its normal drawing,
 * paints a one-pixel line down its left edge in the color given to setColors.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import com.xyz.imageview.util.ButtonDecorator;

//分割线
public class ButtonBg extends Button {
	private int[] colors;
	public ButtonBg(Context context) {
		super(context);
		new ButtonDecorator(this);
	}
	
	public final void setColors(int[] sColor) {
		this.colors = sColor;
	}
	
	public ButtonBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		new ButtonDecorator(this);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		// colors must hold at least three values, read as red, green and blue, before the first
		// draw.
		paint.setColor(Color.rgb(colors[0], colors[1], colors[2]));
		canvas.drawLine(0, 0, 0, getHeight(), paint);
	}

}
