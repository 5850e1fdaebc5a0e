/*
 * Button that creates a ButtonDecorator on itself in both constructors, without keeping a
 * reference to it.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.xyz.imageview.util.ButtonDecorator;

public class MyButton extends Button {
	public MyButton(Context context) {
		super(context);
		new ButtonDecorator(this);
	}
	
	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		new ButtonDecorator(this);
	}
}
