/*
 * EditText with the same byte-length counter as EditTextBg and two ways to cap input:
 * setInputLimit installs a ToastLengthFilter, and setErrorFilter installs a CountingLengthFilter
 * that is also given a counter TextView.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.xyz.imageview.util.CountdownListener;

public class MyEditText extends EditText{
	Context context;
	int textByteLength;
	int inputByteLength;
	CountdownListener inputWatcher;
	
	public MyEditText(Context context) {
		super(context);
		this.context = context;
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Counts each char above 127 as two: "ab中" gives 3 + 1 = 4.
	 */
	public static int byteLength(String str) {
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
    
    /**
     * Each of these setters replaces the whole filter array, so only the filter from the last call
     * stays active.
     */
    public final void setInputLimit(final int maxByteLength) {
		setFilters(new InputFilter[] { new ToastLengthFilter(this, maxByteLength, maxByteLength) });
	}
    
    public final void setErrorFilter(final int maxByteLength, TextView counterView) {
    	setFilters(new InputFilter[] { new CountingLengthFilter(this, maxByteLength, maxByteLength, counterView) });
    }
    
    public final void setInputWatcher(CountdownListener watcher) {
    	this.inputWatcher = watcher;
    }
	
}
