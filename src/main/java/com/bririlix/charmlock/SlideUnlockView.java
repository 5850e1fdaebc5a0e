/*
 * Draws a lock screen: a frame bitmap across the bottom, a slider bitmap on it and a clock line at
 * the top, redrawn continuously. Touch drags the slider and the D-pad steps it, both kept between
 * margin and the frame width minus margin and slider width. When a touch event leaves the slider
 * exactly at that right limit, the view finishes its activity, so setActivity must be called
 * before the user can touch it.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SlideUnlockView extends View {
	
	private final String tag;
	/**
	 * Pixels kept clear at both ends of the frame; the slider's left edge never goes below this.
	 */
	private final int margin;
	/**
	 * Pixels moved by each D-pad press.
	 */
	private final int slideStep;
	private final int textSize;
	
	private Bitmap bgImage;
	Activity activity;
	/**
	 * Left edge of the slider in view pixels, starting at margin.
	 */
	int slideX;
	private int slideY;
	private Bitmap normalSlider;
	private Bitmap pressedSlider;
	private Bitmap slider;
	/**
	 * Distance from the slider's left edge to the finger at ACTION_DOWN, so while dragging the
	 * slider keeps its grip point instead of jumping under the finger.
	 */
	int touchOffset;
	/**
	 * True only between an ACTION_DOWN on the slider and the next ACTION_UP, or a DOWN that misses
	 * it.
	 */
	boolean dragging;
	private Paint paint;
	int screenWidth;
	int screenHeight;
	
	public SlideUnlockView(Context context, int width, int height) {
		super(context);
		
		tag = "DrawLockScreen";
		margin = 20;
		slideStep = 5;
		textSize = 24;
		// Overwritten at the end of the constructor once the frame height is known.
		slideY = 160;
		
		setFocusable(true);
		
		this.bgImage = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.slide_frame)).getBitmap();
		this.normalSlider = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.bg_switch_bar)).getBitmap();
		this.pressedSlider = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.bg_switch_bar1)).getBitmap();
		
		this.slider = normalSlider;
		this.slideX = margin;
		this.touchOffset = 0;
		this.dragging = false;
		
		this.paint = new Paint();
		this.screenWidth = width;
		this.screenHeight = height;
		// The slide bar sits at the bottom of the view
		this.slideY = height - bgImage.getHeight(); 
	}
	
	final void setActivity(Activity activity) {
		this.activity = activity;
	}

	public final boolean dispatchKeyEvent(KeyEvent event) {
		Log.i(tag, "dispatchKeyEvent KeyEvent=" + event);
		
		// Logs every key event and reports it handled without calling the superclass.
		return true;
	}
	
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Log.i(tag, "onDraw()...");
		
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(bgImage, 0, slideY, paint);
		
		Bitmap src = slider;
		
		int height = src.getHeight();
		int width = src.getWidth();
		
		int x = this.slideX;
		// Centres the slider vertically on the frame: a frame 100 pixels tall and a slider 60 tall
		// give a 20-pixel offset.
		int y = slideY + (bgImage.getHeight() - slider.getHeight()) / 2;
		
		canvas.drawBitmap(src, new Rect(0, 0, width + 0, height + 0), 
				new Rect(x, y, x + width, y + height), paint);
		
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(24);
		
		canvas.drawText((new SimpleDateFormat("yyyy\ufffd\ufffdMM\ufffd\ufffddd\ufffd\ufffd   HH:mm:ss")).format(new Date(System.currentTimeMillis())), 0, 30, paint);
		// Requesting a redraw from inside onDraw makes the view draw over and over, which keeps
		// the clock's seconds current.
		postInvalidate();
	}
	
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(tag, "onKeyDown keyCode=" + keyCode + " KeyEvent=" + event);
		Log.i(tag, "onKeyDown movex0=" + slideX);
		Log.i(tag, "onKeyDown this.mSlideBtnImage.getWidth()=" + slider.getWidth());
		Log.i(tag, "onKeyDown this.mBgImage.getWidth()=" + bgImage.getWidth());
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Steps left only if a full step stays at or above margin, so at 24 nothing happens,
			// since 24 < 25.
			if (slideX >= margin + slideStep) {
				slideX -= slideStep;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Steps right only if a full step keeps the slider inside the right margin; with frame
			// 400 and slider 80 the largest reachable slideX is 300.
			if (slideX + slider.getWidth() <= bgImage.getWidth() - margin - slideStep) {
				slideX += slideStep;
			}
			break;
		}
		
		Log.i(tag, "onKeyDown this.movex=" + slideX);
		postInvalidate();
		
		return super.onKeyDown(keyCode, event);
	}
	
	public final boolean onTouchEvent(MotionEvent event) {
		Log.i(tag, "onTouchEvent MotionEvent=" + event);
		
		int action = event.getAction();
		
		int minY;
	    int maxY;
	    int touchX;
	    if(action == MotionEvent.ACTION_MOVE) {
	    	if (dragging) {
	    		touchX = (int)event.getX();
	    		event.getY();
	    		
	    		Log.i(tag, "ACTION_MOVE x: " + event.getX() + "y: " + event.getY());
	    		Log.i(tag, "ACTION_MOVE movex: " + slideX);
	    		
	    		// Keep the slider inside the bar
	    		if ((touchX - touchOffset) > (bgImage.getWidth() - margin - slider.getWidth())) {
	    			// With frame 400, slider 80 and margin 20 the limit is 300; a finger at 350
	    			// with offset 30 would give 320, so the slider is held at 300.
	    			slideX = bgImage.getWidth() - margin - slider.getWidth();
	    		} else if ((touchX - touchOffset) < margin) {
	    			slideX = margin;
	    		} else {
	    			slideX = (int)event.getX() - touchOffset;
	    		}
	    	}
	    } else if (action == MotionEvent.ACTION_DOWN) {
	    	touchX = (int)event.getX();
	    	int touchY = (int)event.getY();
	    	
	    	// The hit box's top is the slider's drawn top and its bottom is that plus the frame
	    	// height, so it reaches below the slider's lower edge.
	    	minY = slideY + (bgImage.getHeight() - slider.getHeight()) / 2;
	    	maxY = minY + bgImage.getHeight();
	    	
	    	Log.i(tag, "ACTION_DOWN x: " + event.getX() + "y: " + touchY);
	    	Log.i(tag, "ACTION_DOWN movex: " + slideX);
	    	
	    	// The comparisons are strict, so a touch exactly on an edge of the slider does not
	    	// start a drag.
	    	if(touchY > minY && touchY < maxY && touchX > slideX && touchX < slideX + slider.getWidth()) {
	    		slider = pressedSlider;
	    		
	    		touchOffset = (int)event.getX() - slideX;
	    		dragging = true;
	    	} else {
	    		dragging = false;
	    	}
	    } else if (action == MotionEvent.ACTION_UP) {
	    	// Releasing restores the normal bitmap but leaves slideX where the finger let go.
	    	slider  = normalSlider;
	    	
	    	dragging = false;
	    }
	    
	    postInvalidate();
	    // Slider reached the right end: unlock
	    if (slideX == bgImage.getWidth() - margin - slider.getWidth()) {
	    	// Runs after any touch event that leaves the slider at the limit, even one that did
	    	// not move it; activity must be set by then or this call throws NullPointerException.
	    	activity.finish();
	    }
	    
	    super.onTouchEvent(event);
		
		// Returning true for every event keeps the later MOVE and UP events of a gesture coming to
		// this view.
		return true;
	}
	
}
