/*
 * An ImageView that draws a caption, read from layout attributes, in white over the lower part of
 * its image. The constructor records the text and the source bitmap's size. onDraw scales that
 * size by the smaller of the two view-to-bitmap ratios, centres the scaled height vertically, and
 * places the text centred horizontally one sixth of the scaled height above the image's bottom
 * edge.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xyz.imageview.util.ImageViewHelper;
import com.bririlix.charmlock.R;

public class MyTextImageView extends ImageView{

	private String text;
	private Bitmap bitmap;

	private float originalWidth; 
	private float originalHeight;
	
	public MyTextImageView(Context context) {
		super(context);
		// The helper is built with this view, but the reference is not kept.
		new ImageViewHelper(this);
	}

	public MyTextImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//关联ImageViewHelper
		new ImageViewHelper(this);
		
		//获取资源
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.myTextImageViewAttrs);
		// Index 0 is the first attribute of the myTextImageViewAttrs styleable; it is null when
		// the layout does not set it.
		text = a.getString(0);
		System.out.println("打印="+a.getString(0));
		// The cast throws ClassCastException if the drawable set in the layout is not a
		// BitmapDrawable.
		BitmapDrawable drawable = (BitmapDrawable) getDrawable();
		if(drawable!=null){
			bitmap = drawable.getBitmap();
			if(bitmap!=null){
				originalWidth = bitmap.getWidth();
				originalHeight = bitmap.getHeight();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		System.out.println("33=="+getWidth()+"--"+getHeight());
		// Without a bitmap size from construction nothing is drawn, and this also keeps the
		// divisions below from using zero.
		if(originalWidth == 0 || originalHeight == 0) {
            return;
        }
		
		if(text==null)
			return;
		
		float width = getWidth();
		float height = getHeight();
		
		float scaleX = width / originalWidth;
		float scaleY = height / originalHeight;
		
		// The sizes are read from the bitmap again on each draw.
		if(bitmap!=null){
			originalWidth = bitmap.getWidth();
			originalHeight = bitmap.getHeight();
			scaleX = width / originalWidth;
			scaleY = height / originalHeight;
		}
	
		float offsetY = 0, bitmapHeight; 
		float descWidth = 0, textSize = 0;
		
		// Example: a 720x1280 view over a 360x480 bitmap gives scaleX 2 and scaleY about 2.67. The
		// smaller value, 2, scales the height to 960, so offsetY is (1280-960)/2 = 160.
		offsetY = (height - (scaleX > scaleY ? scaleY : scaleX) * originalHeight) / 2;
        bitmapHeight = originalHeight * (scaleX > scaleY ? scaleY : scaleX);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		// For a view 720 wide this gives a text size of 40.
		textSize = width / 18;
		p.setTextSize(textSize);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		descWidth = p.measureText(text);
		// In the example above, the baseline falls at 160 + 960 - 160 = 960.
		canvas.drawText(text, (width / 2) - (descWidth / 2) , (offsetY + bitmapHeight) - bitmapHeight / 6, p); 

	}

	
}
