/*
 * Limits what can be typed into an EditTextBg, using the measure given by EditTextBg.byteLength
 * rather than a character count. On each edit it measures the current text and the incoming text,
 * stores both on the view, and drops the incoming text with a toast when their sum exceeds
 * maxLength.
 */
package com.xyz.imageview.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.xyz.imageview.util.ThemeImageUtils;

final class EditTextLengthFilter extends InputFilter.LengthFilter{

    final EditTextBg editText;

    private final int maxLength;
    
    EditTextLengthFilter(EditTextBg editText,int max,int length) {
        super(max);
        this.editText = editText;
        this.maxLength = length;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Both measures are written to the view's fields on every call, before the limit check.
        this.editText.textByteLength = EditTextBg.byteLength(dest.toString());
        this.editText.inputByteLength = EditTextBg.byteLength(source.toString());
    	// Example: with maxLength 10, an existing measure of 8 and an input of 3, the sum is 11,
    	// so the whole insertion is rejected rather than trimmed.
    	if((this.editText.textByteLength+this.editText.inputByteLength)>maxLength){
    		ThemeImageUtils.showToast(this.editText.context, "只能输入"+maxLength+"个字符").show();
    		source = "";
    	}
        return source;
    }
}
