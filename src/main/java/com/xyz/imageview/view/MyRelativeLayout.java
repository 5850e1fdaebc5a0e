/*
 * A RelativeLayout subclass that adds nothing; both constructors pass straight to the parent, so
 * it behaves like a plain RelativeLayout.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

	public MyRelativeLayout(Context context) {
		super(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
