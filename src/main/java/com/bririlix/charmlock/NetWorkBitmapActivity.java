/*
 * Shows image search results in a pull-to-refresh grid and runs each search off the UI thread. The
 * search button deletes the cached temporary file, rejects a blank keyword, shows a progress
 * dialog, builds a new loader and adapter, clears the shared results, and submits a SearchThread
 * to a one-thread executor. The keyEnabled flag blocks a second search until that thread sets it
 * back. The bitmaps map and items list hold the per-position results that hasLoadedImage and the
 * helper listener and adapter classes read. onStart rebuilds the app's image row unless isCircle
 * is set, and onDestroy cancels the latest search and drops the collections.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ImageInfo;
import com.xyz.imageview.util.ImageViewBitmap;
import com.xyz.imageview.util.PullToRefreshGridView;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.util.ValueCallback;
import com.xyz.imageview.view.MyButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NetWorkBitmapActivity extends MyNetworkBitmapActivity {
	MyApp app;
	Handler handler = new Handler();
	ExecutorService executor;
	PullToRefreshGridView pullToRefreshGrid;
	GridView gridView;
	SearchResultAdapter adapter;
	/**
	 * Maps a grid position to its ImageInfo. hasLoadedImage looks entries up with get(i), which
	 * boxes i, so the keys must be Integer positions. The map is cleared on each new search and
	 * set to null in onDestroy.
	 */
	HashMap bitmaps = new HashMap();
	//列表Item的集合
	ArrayList items = new ArrayList();
	//搜索关键字
	EditText searchInput;
	private com.a.a.a.a.o loader;
	private RelativeLayout rootLayout;
	private boolean textCleared=false;
	private RelativeLayout drawerContainer;
	boolean searching;
	boolean isCircle;
	SlidingDrawer drawer;
	ProgressDialog progressDialog;
	boolean flag=false;
	int screenWidth;
	int screenHeight;
	HorizontalScrollView scrollView;
	int pendingIndex;
	int counter=0;
	BingSearchRequest searchHelper;
	ImageListLoader listLoader;
	BingSearchPager searchPager;
	Handler uiHandler=new Handler();
	Future searchFuture;

	//判断指定位置的图片是否已加载，未加载时提示用户
	static boolean hasLoadedImage(NetWorkBitmapActivity activity, int i) {
		boolean loaded;
		if (activity.bitmaps != null && activity.bitmaps.size() > i && activity.bitmaps.get(i) != null
				&& ((ImageInfo) activity.bitmaps.get(i)).getBitmap() != null) {
			loaded = true;
		} else {
			ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.image_not_ready))
					.show();
			loaded = false;
		}
		return loaded;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.networkbitmap);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		app=(MyApp) this.getApplicationContext();
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		app.setContainer((LinearLayout)this.findViewById(R.id.llChargeShow));
		rootLayout = (RelativeLayout) this.findViewById(R.id.rlXyzRoot);
		rootLayout.setBackgroundResource(R.drawable.load_theme_bg);
		searchInput = (EditText) this.findViewById(R.id.searchInput);
		searchInput.setTextColor(Color.BLACK);
		Intent intent = this.getIntent(); 
		// With isCircle true, the drawer is removed, the back button and charge title are hidden,
		// and onStart skips rebuilding the image row.
		isCircle=intent.getBooleanExtra("isCircle", false);
		scrollView=(HorizontalScrollView) this.findViewById(R.id.scrollView);
		drawerContainer=(RelativeLayout) this.findViewById(R.id.drawerContainer);
		drawer=(SlidingDrawer) this.findViewById(R.id.drawer);
		MyButton backButton=(MyButton) this.findViewById(R.id.btnBack);
		TextView tvChargeTheme = (TextView) this.findViewById(R.id.tvChargeTheme);
		if(isCircle){
			drawerContainer.removeView(drawer);
			backButton.setVisibility(View.GONE);
			tvChargeTheme.setVisibility(View.GONE);
		}else{
			//设置收费壁纸按钮可见
			backButton.setVisibility(View.VISIBLE);
			tvChargeTheme.setVisibility(View.VISIBLE);
			app.setInfoView(tvChargeTheme);
			// Adding an int to a String concatenates them, so a list of 3 with the name "abc"
			// shows "3abc".
			app.getInfoView().setText(app.getImageList().size()+app.getCurrentName());
		}

		LinearLayout le = new LinearLayout(this);
		le.setOrientation(LinearLayout.VERTICAL);
		pullToRefreshGrid=(PullToRefreshGridView) this.findViewById(R.id.pull_grid_view);			
		pullToRefreshGrid.setOnRefreshListener(new PullRefreshListener(this));
		gridView=(GridView) pullToRefreshGrid.getRefreshableView();	
		// The grid stays hidden until the first non-blank search makes it visible.
		gridView.setVisibility(View.INVISIBLE);		
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);		
	}	
	public void onClick(View v) {
		// clickEnabled drops clicks that arrive while one is being handled. It is reset after the
		// switch, because every break leaves only the switch and still reaches the reset.
		if(clickEnabled){
			clickEnabled=false;
			switch (v.getId()) {
			case R.id.btnBack:
				finish();				
				break;
			case R.id.btnRight:
				finish();
				break;
			case R.id.btnSearch:
				//清空裁剪图片路径
				String root=ThemeImageUtils.getCacheDirectory(); 
				// This file is deleted before the keyEnabled and blank checks, so even a rejected
				// search removes it.
				File mTempFile = new File(root, "temporaryFile");
				if(mTempFile.exists()){
					mTempFile.delete();
				}
				// keyEnabled stays false while a search runs. It is set back to true here for blank
				// input, and by SearchThread once the search's page comes back.
				if(keyEnabled){
					keyEnabled=false;
					if(searchInput.getText().toString().trim().equals("")){
						Toast toast = ThemeImageUtils.showToast(getApplicationContext(),getResources().getString(R.string.charge_not_null));
						toast.show();
						//重新开启EditBox输入功能
						keyEnabled=true;
						break;
					}
					//正在搜索
					searching=true;
					//显示出搜索结果
					gridView.setVisibility(View.VISIBLE);
					// A new dialog is made for each search. It has a fixed maximum of 100 and
					// cannot be cancelled the usual way; key presses go to CancelTaskKeyListener
					// instead.
					progressDialog = new ProgressDialog(NetWorkBitmapActivity.this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressDialog.setIndeterminate(false);
					progressDialog.setMax(100);
					progressDialog.setCancelable(false);
					progressDialog.show();
					new ProgressThread(this).start();
					progressDialog.setOnKeyListener(new CancelTaskKeyListener(this));
					//显示出搜索结果
					gridView.setVisibility(View.VISIBLE);
					//初始化加载框架
					loader = new com.a.a.a.a.o(this);
					loader.a();
					adapter = new SearchResultAdapter(this,this,screenWidth/3,(int)(screenWidth*0.31667),loader);
					gridView.setAdapter(adapter);
					
					//搜索时隐藏键盘
			    	InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);  
			    	imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			    	
			    	//清空HashMap和List
			    	bitmaps.clear();
					items.clear();
					adapter.notifyDataSetChanged();				
					//开启搜索线程
					searchThread = new SearchThread(this,searchInput.getText().toString(),true);
					searchThread.setDaemon(true);
					// Each search gets its own one-thread executor, shut down once the search is
					// handed to it so its thread ends with the search. Only the latest future is
					// kept, so onDestroy cancels only that search.
					executor = Executors.newFixedThreadPool(1);
					searchFuture=executor.submit(searchThread);
					executor.shutdown();
				}							
				break;
			case R.id.searchInput:
				searchInput.setFocusable(true);			
				searchInput.setFocusableInTouchMode(true);						
				 // The first tap clears the preset text once. textCleared then stays true, so
				 // later taps keep whatever the user typed.
				 if(!textCleared)
		    	 { searchInput.setText(""); } textCleared=true;
					 break;			
			default:
				break;
			}
			clickEnabled=true;
		}	
	}
	private SearchThread searchThread=null;
	public boolean clickEnabled=true;
	public boolean keyEnabled=true;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(searchFuture!=null){
			// cancel(true) interrupts the search thread if it is still running.
			searchFuture.cancel(true);
		}
		searching=false;
		if (app.getContainer() != null) {
			app.getContainer().removeAllViews();
		}
		// After this, bitmaps and items are null, so anything reading them later must check for
		// null, as hasLoadedImage does for bitmaps.
		if (bitmaps != null) {			
			bitmaps = null;
		}
		if (items != null) {			
			items = null;
		}
		rootLayout.removeAllViews();
		app=null;
		System.gc();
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
	
	@Override
	protected void onStart() {
		super.onStart();
		if(!isCircle){
			// Clearing the container first keeps repeated starts from stacking duplicate rows.
			app.getContainer().removeAllViews();
			if(app.getImageList()!=null){			
				for (int i = 0; i <app.getImageList().size(); i++) {
					ImageViewBitmap ib = new ImageViewBitmap(NetWorkBitmapActivity.this);
					ib.setMode(4);
					ib.setId(i);
					// Each view is the entry's top bitmap size plus 18 px wide and 7 px high, so a
					// 100×60 top bitmap gives 118×67. The list entry also gets mode 4 and its
					// index as id, so each shown view and its list item share an id.
					ib.setLayoutParams(new LinearLayout.LayoutParams(((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getWidth() + 18, ((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getHeight() + 7));
					ib.setBitmaps(((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getWidth() + 18, ((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getHeight() + 7, ((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap(), ((ImageViewBitmap)app.getImageList().get(i)).getBottomBitmap());
					((ImageViewBitmap)app.getImageList().get(i)).setMode(4);
					((ImageViewBitmap)app.getImageList().get(i)).setId(i);
					app.getContainer().addView(ib);
				}
			}
		}		
	}	
	@Override
	protected void onStop() {
		super.onStop();

	}	
	
	/**
	 * Both objects are created once per activity and keep a reference to it.
	 */
	ValueCallback loadListener=new ProgressUpdateListener(this);
		Runnable refreshTask=new ScrollToEndRunnable(this);
}
