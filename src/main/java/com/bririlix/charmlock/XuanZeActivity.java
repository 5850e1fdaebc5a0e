/*
 * Shows the fragment_ls_list layout, wires the back button to XuanZeClickListener and records the
 * screen size. Pause and resume are reported to MobclickAgent. contentLayout, screenWidth and
 * screenHeight are static, so all instances share them, they outlive this activity, and each
 * onCreate overwrites them.
 */
package com.bririlix.charmlock;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

public class XuanZeActivity extends BaseActivity {

    static RelativeLayout contentLayout;
	static int screenWidth;//屏幕宽度
	static int screenHeight;//屏幕高度
    private LinearLayout topbar;
    private RelativeLayout containerLayout;
    private ImageButton backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.fragment_ls_list);
    	
    	topbar = (LinearLayout)findViewById(R.id.linearLayout);
    	// contentLayout and containerLayout are looked up with the same id, so both refer to one
    	// view.
    	contentLayout =(RelativeLayout) findViewById(R.id.fragment_tabs_pager);
    	containerLayout = (RelativeLayout)findViewById(R.id.fragment_tabs_pager);
    	
    	//选择取消按钮
    	backButton = (ImageButton)findViewById(R.id.imageButtonSetview);
    	backButton.setOnClickListener(new XuanZeClickListener(this));
    	
		//获得屏幕的宽度和高度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The default display's size in pixels at the time onCreate runs; for example, 1080 and
		// 1920.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;	
		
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
