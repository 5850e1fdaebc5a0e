/*
 * Records, on each edit, the byte lengths of the existing text and of the inserted text on the
 * MyEditText, and returns the input unchanged. Its first call registers a TextColorWatcher, which
 * reads those stored counts once the change has been applied.
 */
package com.xyz.imageview.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

final class CountingLengthFilter extends InputFilter.LengthFilter
  {
    final MyEditText editText;
    private final int maxLength;
    private final TextView counter;
    private TextColorWatcher watcher;
    
    CountingLengthFilter(MyEditText editText, int limitMaxLength, int limitMaxByte, TextView counterView)
    {
      super(limitMaxLength);
      this.editText = editText;
      // The byte limit is kept here for the watcher, while the character limit was passed to the
      // superclass.
      maxLength = limitMaxByte;
      this.counter = counterView;
    }
    
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd)
    {
    	editText.textByteLength = MyEditText.byteLength(dest.toString());
    	editText.inputByteLength = MyEditText.byteLength(source.toString());
      
    	// The watcher is added on the first change only; it reads the counts stored above.
    	if (watcher == null)
    	{
    		watcher = new TextColorWatcher(this, maxLength, counter);
    		editText.addTextChangedListener(watcher);
    	}
      
      return source;
    }
  }
