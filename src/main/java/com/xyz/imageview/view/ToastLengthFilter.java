/*
 * Byte-limit input filter for MyEditText. It stores the byte lengths of the current and inserted
 * text on the edit text and rejects the insertion with a toast when their sum passes the limit.
 * Otherwise it lets the insertion through and calls onReset on inputWatcher, if one is set.
 */
package com.xyz.imageview.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.bririlix.charmlock.R;
import com.xyz.imageview.util.ThemeImageUtils;

final class ToastLengthFilter
  extends InputFilter.LengthFilter
{
  private final int limit;
  
  final MyEditText editText;
  
  ToastLengthFilter(MyEditText editText, int maxLength, int limit)
  {
    super(maxLength);
    this.editText = editText;
    this.limit = limit;
  }
  
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd)
  {
    editText.textByteLength = MyEditText.byteLength(dest.toString());
    editText.inputByteLength = MyEditText.byteLength(source.toString());
    // For example, with limit 10, 8 existing bytes and 3 inserted bytes, 11 > 10, so the toast
    // shows and the empty result drops the insertion.
    if (editText.textByteLength + editText.inputByteLength > this.limit)
    {
      ThemeImageUtils.showToast(editText.context.getApplicationContext(), editText.getResources().getString(R.string.sti_outrange) + this.limit + editText.getResources().getString(R.string.sti_byte)).show();
      source = "";
    }
    else if (editText.inputWatcher != null)
    {
    	// Within the limit, inputWatcher, if set, receives onReset.
    	editText.inputWatcher.onReset();
    }
   
    return source;
  }
}
