/*
 * Shows a guide of four full-screen pages in a ViewPager, with a row of dot indicators beneath it.
 * onCreate inflates the pages, attaches XiaoheStartClickListener to the g_start image on the last
 * page, builds one dot per page with the first lit, and only then sets the content view. The
 * pager's adapter and page-change listener are both handed the activity itself, on which pages and
 * dots are package-visible fields.
 */
package com.bririlix.charmlock;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.view.MyImageview;

import java.util.ArrayList;

public class XiaoheActivity extends BaseTopActivity{

	 private ViewPager viewPager; 
	 ArrayList pages;
	 //dots是指底部那些代表页数的"小圆点"。
	 ImageView[] dots;
	 private View page1;
	 private View page2;
	 private View page3;
	 private View page4;
	 private ViewGroup rootLayout;
	 private ViewGroup indicatorContainer;
	 private ImageView dot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before any content is set, which happens only after
		// the dots are built.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater();
		this.pages = new ArrayList();
		Display display = getWindowManager().getDefaultDisplay();
		page1 = inflater.inflate(R.layout.guide_image1, null);
		// Each page is given the raw display width and height in pixels.
		page1.setLayoutParams(new ViewGroup.LayoutParams(display.getWidth(), display.getHeight()));
		pages.add(page1);
		page2 = inflater.inflate(R.layout.guide_image2, null);
		page2.setLayoutParams(new ViewGroup.LayoutParams(display.getWidth(), display.getHeight()));
		pages.add(page2);
		page3 = inflater.inflate(R.layout.guide_image3, null);
		page3.setLayoutParams(new ViewGroup.LayoutParams(display.getWidth(), display.getHeight()));
		pages.add(page3);
		page4 = inflater.inflate(R.layout.guide_image4, null);
		page4.setLayoutParams(new ViewGroup.LayoutParams(display.getWidth(), display.getHeight()));
		pages.add(page4);
		// Only the fourth page carries the start control.
		MyImageview imageview = (MyImageview) page4.findViewById(R.id.g_start);
		imageview.setOnClickListener(new XiaoheStartClickListener(this));
		
		
		
	    //这里ImageView显示的是引导页下面的那些小圆点
	    dots = new ImageView[pages.size()];
	    rootLayout = (ViewGroup) inflater.inflate(R.layout.activity_main, null);
	    indicatorContainer = (ViewGroup) rootLayout.findViewById(R.id.indicator_container);
	    viewPager = (ViewPager) rootLayout.findViewById(R.id.view_pager);
	    //循环加入点点
	    for (int i = 0; i < pages.size(); i++) {
	        dot = new ImageView(this);
	        // Each dot is 10 x 10 pixels with 4-pixel side margins, so four dots take 4 x 18 = 72
	        // pixels of width.
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
	        dot.setLayoutParams(new ViewGroup.LayoutParams(10,10));
	        params.setMargins(4, 0, 4, 0);
	        dot.setLayoutParams(params);
	        dot.setPadding(5, 0, 0, 5);
	        dots[i] = dot;
	        // The first dot starts lit to match page one, and the rest start as yellow_dot.
	        if (i == 0) {
	        dots[i].setBackgroundResource(R.drawable.light_dot);
	        }else {
	        dots[i].setBackgroundResource(R.drawable.yellow_dot);
	        }
	        indicatorContainer.addView(dots[i]);
	    }
	    // The content view is set only once the indicator row is filled.
	    setContentView(rootLayout);
	    viewPager.setAdapter(new XiaohePagerAdapter(this)); //设置ViewPager的适配器，为其提供内容。
	    viewPager.setOnPageChangeListener(new XiaohePageChangeListener(this)); //设置ViewPager界面改变监听器。

	}
	
	@Override
	public void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	    MobclickAgent.onResume(this);
	}
}
