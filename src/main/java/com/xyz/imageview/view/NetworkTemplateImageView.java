/*
 * An ImageView subclass with no added behaviour; both constructors just pass to the parent.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkTemplateImageView extends ImageView{

	public NetworkTemplateImageView(Context context) {
		super(context);
	}

	public NetworkTemplateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
