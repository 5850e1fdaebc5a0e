/*
 * Shows six one-key help pages in a swipeable ViewPager and records in ConfigPrefs that this help
 * was reached. onCreate inflates every page at full display size into pages, then sets up the
 * pager with HelpPagerAdapter and HelpPageChangeListener. Each of these receives this activity. A
 * tap on the help background image goes to GoToGalleryClickListener.
 */
package com.bririlix.charmlock;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.view.MyImageview;

import java.util.ArrayList;

public class HlepGalleryOnkeyModeActictly extends BaseTopActivity{
	private ViewGroup rootView;
    private ViewPager pager;
	private MyImageview helpImage;
	private View firstPage,secondPage,thirdPage,fourthPage,fifthPage,sixthPage;
	ArrayList pages;
	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);		
		// Must come before setContentView, which runs further down; Android refuses window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ConfigPrefs cp = ConfigPrefs.getInstance(getApplicationContext());
		// The string "true" is stored, not a boolean, so readers of lastStatus must compare
		// strings.
		cp.putString(AppConfig.lastStatus,"true");
		
		LayoutInflater inflater = getLayoutInflater();
		// Pages are added in the order they should appear, first to sixth.
		pages = new ArrayList();
		Display display = getWindowManager().getDefaultDisplay(); 
		firstPage = inflater.inflate(R.layout.help_onekey_one,null);
		// Each page gets the full display width and height from the Display, read before any view
		// is attached.
		firstPage.setLayoutParams(new LayoutParams(display.getWidth(),display.getHeight()));
		pages.add(firstPage);
		
		secondPage = inflater.inflate(R.layout.help_one_key_two,null);
		secondPage.setLayoutParams(new LayoutParams(display.getWidth(),display.getHeight()));
		pages.add(secondPage);
		
		thirdPage = inflater.inflate(R.layout.help_one_key_third,null);
		thirdPage.setLayoutParams(new LayoutParams(display.getWidth(),display.getHeight()));
		pages.add(thirdPage);
	
		fourthPage = inflater.inflate(R.layout.help_one_key_fourth,null);
		fourthPage.setLayoutParams(new LayoutParams(display.getWidth(),display.getHeight()));
		pages.add(fourthPage);
		
		fifthPage = inflater.inflate(R.layout.help_one_key_fifth,null);
		fifthPage.setLayoutParams(new LayoutParams(display.getWidth(),display.getHeight()));
		pages.add(fifthPage);
		
		sixthPage = inflater.inflate(R.layout.help_one_key_sixth,null);
		sixthPage.setLayoutParams(new LayoutParams(display.getWidth(),display.getHeight()));
		pages.add(sixthPage);
		// The root layout is inflated by hand so the pager and background image can be found on it
		// before and after setContentView.
		rootView = (ViewGroup) inflater.inflate(R.layout.onekey_help_activity, null);
		pager = (ViewPager) rootView.findViewById(R.id.viewpager);
		setContentView(rootView);
		pager.setAdapter(new HelpPagerAdapter(this));
		pager.setOnPageChangeListener(new HelpPageChangeListener(this));
		helpImage = (MyImageview) rootView.findViewById(R.id.help_background);
		helpImage.setOnClickListener(new GoToGalleryClickListener(this));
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
