/*
 * After each text change, sets the counter view's text color using the byte counts that
 * CountingLengthFilter stored on the edit text just before the change, compared with the byte
 * limit.
 */
package com.xyz.imageview.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class TextColorWatcher
implements TextWatcher
{
  private final int limit;
  
  final CountingLengthFilter filter;
  private final TextView counterView;
  TextColorWatcher(CountingLengthFilter filter,int limit, TextView counterView)
  {
	  this.filter = filter;
	  this.limit = limit;
	  this.counterView = counterView;
  }
  
  public final void afterTextChanged(Editable editable)
  {
	  
    // The sum is the old text's bytes plus the inserted bytes, so it includes any bytes being
    // replaced.
    if (filter.editText.textByteLength + filter.editText.inputByteLength > this.limit)
    {
      counterView.setTextColor(Color.rgb(62, 187, 202));
    }
    else
    {
      counterView.setTextColor(Color.rgb(62, 187, 202));
    }
    
  }
  
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }
  
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
