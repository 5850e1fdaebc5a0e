/*
 * RelativeLayout that adds no behaviour beyond keeping the constructing Context in a
 * package-visible field.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LockAreaRelativeLayout extends RelativeLayout {
	Context context;

	public LockAreaRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
}
