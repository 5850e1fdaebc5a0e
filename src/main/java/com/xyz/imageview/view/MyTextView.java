/*
 * A TextView that catches any exception thrown while the parent handles a touch, shows a toast in
 * its place, and reports the touch as not handled.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.xyz.imageview.util.ThemeImageUtils;

public class MyTextView extends TextView{
    
	private Context context;
	public MyTextView(Context context) {
		super(context);
		this.context = context;
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        boolean flag = false;
        try{
        	flag = super.onTouchEvent(event);
        }catch(Exception e){
        	// The message refers to sending mail whatever the exception was, and it uses the
        	// application context of the context saved at construction.
        	ThemeImageUtils.showToast(context.getApplicationContext(), "当前无法发送邮件请安装邮件应用程序").show();
        }
        // This is false when the parent threw, because flag keeps its initial value.
        return flag;
    }  

}
