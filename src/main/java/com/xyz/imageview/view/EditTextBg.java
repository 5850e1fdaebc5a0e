/*
 * EditText that can show a scaled bitmap along its bottom edge, growing its height once to make
 * room, plus a static counter that weighs text for input limits.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 带提示语的EditText
 */
public class EditTextBg extends EditText{
	private Bitmap background;
	Context context;
	private boolean needsHeightAdjust;
	int inputByteLength;
	int textByteLength;
	
	public EditTextBg(Context context) {
		super(context);
		this.context = context;
		needsHeightAdjust = true;
	}

	public EditTextBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		needsHeightAdjust = true;
	}

	/*
     * setText之前先判断所显示文字的长度
     * 1 中文=2个长度
     */
    public static int byteLength(String str) {
    	// Any char above 127 fails the byte round trip and counts twice: "a中" gives 2 + 1 = 3, and
    	// so does "aé".
    	if(str==null||"".equals(str)){
    		return 0;
    	} else {
    		int length = str.length();
    		char[] chars = str.toCharArray();
    		int addLength=0;
    		for (int i = 0; i < chars.length; i++) {
    			if((char)((byte)chars[i])!=chars[i]) addLength++;
    		}
    		return addLength+length;
    	}
    }
    
    public final void setInputLimit(final int maxByteLength) {
		// Replaces any filters already set with a single EditTextLengthFilter.
		setFilters(new InputFilter[] { new EditTextLengthFilter(this, maxByteLength, maxByteLength) });
	}

	public final void setScaledBackground(int resId, float scale) {
		background = ((BitmapDrawable)context.getResources().getDrawable(resId)).getBitmap();
		// The scale applies to both sides: 400x60 at 1.5 becomes 600x90.
		background = Bitmap.createScaledBitmap(background, (int)(background.getWidth() * scale), 
				(int)(background.getHeight() * scale), true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (background != null) {
			// The height grows by the bitmap's height only on the first draw with a background; a
			// later setScaledBackground does not grow it again.
			if (needsHeightAdjust) {
				setHeight(getHeight() + background.getHeight());
			}
			canvas.drawBitmap(background, 0, getHeight() - background.getHeight(), null);
			needsHeightAdjust = false;
		}
	}
}
