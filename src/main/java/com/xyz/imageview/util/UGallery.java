/*
 * Gallery subclass that adds nothing; its two-argument constructor is the one layout inflation
 * calls.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery the help layouts use.
 */
public class UGallery extends Gallery {

	public UGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
