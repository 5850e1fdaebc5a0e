/*
 * An ImageView subclass with no added behaviour; both constructors pass straight to the parent.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ThreadImageView extends ImageView{
	
	public ThreadImageView(Context context) {
		super(context);
	}

	public ThreadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
