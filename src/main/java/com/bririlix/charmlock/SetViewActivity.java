/*
 * Hosts a TailorView across the screen so the user can split an image into rectangles, then passes
 * the rectangles on. The done action restarts this screen with a toast when there are fewer than
 * three rectangles. Otherwise it starts TailoringActivity with the rectangle list and the image's
 * top margin. The num action switches the view's numbering mode back and forth. Both actions run
 * only while previewView is null.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ThemeImageUtils;

import java.util.ArrayList;

public class SetViewActivity extends BaseActivity
{
	/**屏幕宽*/
	public int screenWidth;
	/**分割矩形的集合*/
	private ArrayList rects = new ArrayList();
	/**预览按钮*/
	private ImageView previewView;
	public Intent intent;
	/**手动分割矩形 View*/
	private TailorView tailorView;
	/**父布局AbsoluteLayout*/
	private AbsoluteLayout absoluteLayout;
	private ProgressDialog progressDialog;
	/**屏幕高*/
	public int screenHeight;
	/**图片在屏幕中垂直居中时的上边距*/
	private int imageTop;
	private int layout2Height;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tailor_layout);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		absoluteLayout = (AbsoluteLayout)findViewById(R.id.testlayout);
		tailorView = new TailorView(this,screenWidth,screenHeight);
		tailorView.init();
		absoluteLayout.addView(tailorView);
		// Reads the image height once init() has run. With a 1280 px screen and an 800 px image,
		// the top margin is (1280 - 800) / 2 = 240.
		imageTop = (screenHeight - tailorView.getImageHeight())/2;
	}
	
	/**
	 * Alternates between 1 and 2. The first num press sets mode 1 and stores 2, and the next press
	 * sets mode 2 and stores 1.
	 */
	private int toggleState = 1;
	
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.done:
			if (previewView == null)
			{
				rects = tailorView.rects;
				
				intent = new Intent();
				// With fewer than three rectangles, a fresh copy of this screen is started and
				// this one finishes, so the partial split is dropped.
				if (tailorView.rects.size() < 3)
				{
					intent.setClass(this, SetViewActivity.class);
					startActivity(intent);
					ThemeImageUtils.showToast(getApplicationContext(), 
							getResources().getString(R.string.tailore_toast))
							.show();
					finish();
				}
				else
				{
					intent.setClass(this, TailoringActivity.class);
					intent.putExtra("rect", rects);
					intent.putExtra("index", "2");
					intent.putExtra("imageH", imageTop);
					intent.putExtra("isIntent", true);
					intent.putExtra("layout2Higeht", layout2Height);
					intent.putExtra("imagesize", tailorView.rects.size());
					startActivity(intent);
				}
			}
			break;
		case R.id.num:
			if (previewView == null)
			{
				if (toggleState == 1){
					tailorView.setNumMode(1);
					toggleState = 2;
				}
				else {
					tailorView.setNumMode(2);
					toggleState = 1;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			if (previewView == null)
			{
				this.finish();
			} else
			{
				absoluteLayout.removeView(previewView);
				previewView = null;
				tailorView.restore();
			}
			break;
		default:
			break;
		}
		return false;
	}
	
	@Override
	protected void onStop()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
		super.onStop();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Paired with the call in onResume so the analytics SDK can time the visit to this page.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
