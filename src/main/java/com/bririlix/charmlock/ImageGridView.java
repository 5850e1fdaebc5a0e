/*
 * Shows a grid of local images for one category and a strip of mini thumbnails of the images held
 * in the shared MyApp. onCreate parses the "data" extra into names and passes them to
 * LocalImageGridAdapter together with an ImageCacheLoader. onStart rebuilds the strip from MyApp's
 * image list inside MyApp's container. The confirm button returns RESULT_OK with "isFinish" set,
 * while the cancel and back keys just finish. Either way MyApp's container is emptied, because the
 * container outlives this activity.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.BitmapHolder;
import com.xyz.imageview.util.ImageViewBitmap;

import java.util.ArrayList;

public class ImageGridView extends BaseActivity  {
	//永远记住 scrollView的下级子控件只能有一个
	private GridView gridView;
	private LinearLayout thumbContainer;
	com.xyz.imageview.util.LocalImageGridAdapter adapter;
	String[] entries = null;
	String[] names = null;
	private float scale ;
	MyApp app;
	HorizontalScrollView scrollView;
	Handler handler = new Handler();
	private com.image.cache.disk.loader.ImageCacheLoader dataLoader;
	private ProgressDialog progressDialog;
	int position = 0;
	/**
	 * True when a click may be handled. onClick sets it false only while its switch runs, and
	 * onPause and onStop set it back to true.
	 */
	public boolean busy = true;
	SlidingDrawer drawer;
	private int screenWidth, screenHeight;
	Runnable delayedTask = new GridScrollRunnable(this);

	
	public void onClick(View view)
	{
		if (busy)
		{
		busy = false;
		switch (view.getId())
		{
	
		case R.id.btn_check:
			progressDialog = ProgressDialog.show(this, null,getResources().getString(R.string.pleasewait));

			Intent intent = new Intent();
			intent.putExtra("isFinish", true);
			// The caller also gets "isFinish" true.
			setResult(RESULT_OK,intent);
			// With no container in MyApp the activity does not finish here; the wait dialog stays
			// until onStop.
			if (app.getContainer()!=null)
			{
			app.getContainer().removeAllViews();
			app.clearContainer();
			this.finish();
			}
			break;
			
		case R.id.btn_cancel:
			this.finish();
			// Relies on the container that onStart put in MyApp; it would be null here only if
			// something cleared it in between.
			app.getContainer().removeAllViews();
			break;
		}

		}
		busy = true;
	}
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.imagegridview);
		app = (MyApp)getApplicationContext();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		gridView = (GridView)findViewById(R.id.imagegrid);
		app.setInfoView((TextView)findViewById(R.id.hintview));
		thumbContainer = (LinearLayout)findViewById(R.id.gridcontainer);

		this.scale = screenWidth/720.0f;
		TextView hintView = app.getInfoView();
		int count = app.getImageList().size();
		// Count and name are joined with no separator, so 3 and "Album" show as "3Album".
		String info = String.valueOf(count) + app.getCurrentName();
		hintView.setText(info);
		drawer = (SlidingDrawer)findViewById(R.id.slidingdrawer);
		Intent intent = getIntent();
		String currentName = intent.getStringExtra("path");
		String fromWho = intent.getStringExtra("name");
		// The "data" extra must be present, since its length is read below.
		entries = intent.getStringArrayExtra("data");
		scrollView = (HorizontalScrollView)findViewById(R.id.hscroll);
		setTitle("选择分类"+currentName);
		ArrayList nameList = new ArrayList();
		ArrayList ta = new ArrayList();

		for (int i=0;i<entries.length;i++)
		{

			BitmapHolder th = new BitmapHolder();
			// Each entry must contain "&", or parts[1] throws. With a limit of 2 only the first
			// "&" splits, so "12&Flowers" yields "Flowers" and "a&b&c" yields "b&c".
			String[] parts = entries[i].split("&", 2);

			String name = parts[1];
			th.setName(name);
			nameList.add(name);
			ta.add(th);


		}
		dataLoader = new com.image.cache.disk.loader.ImageCacheLoader(this);
		// The loader is initialised before the adapter receives it.
		dataLoader.init();
		// names keeps the same order as the holders passed to the adapter.
		names = (String[]) nameList.toArray(new String[nameList.size()]);

		int length = screenWidth;

         adapter =  new com.xyz.imageview.util.LocalImageGridAdapter(this,fromWho,ta,dataLoader);
         adapter.setScale(scale);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));


	}
	@Override
	protected void onDestroy() {

		super.onDestroy();
		// MyApp's container outlives this activity, so its child views are removed here.
		if (app.getContainer()!=null)
		{
			app.getContainer().removeAllViews();
		}
		adapter.clear();
		// The grid drops the adapter before adapter.recycle runs, so it no longer asks that
		// adapter for views.
		gridView.setAdapter(null);
		adapter.recycle();
		adapter = null;
		thumbContainer.removeAllViews();
		adapter = null;
		app = null;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode){

		case KeyEvent.KEYCODE_BACK:
			// Back shows the wait dialog, finishes, and empties the shared container; onStop later
			// dismisses the dialog.
			progressDialog = ProgressDialog.show(this, null,getResources().getString(R.string.pleasewait));
			this.finish();
			app.getContainer().removeAllViews();
		default:

			break;
		}

		// Every key returns false without calling the superclass, so default key handling never
		// runs here; back works only through the finish call above.
		return false;
	}
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch that reaches the activity is reported as consumed; ACTION_DOWN has no extra
		// handling.
		boolean returnValue = true;
		final int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			break;
		}
		return returnValue;
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		busy = true;
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The strip is rebuilt on each start from MyApp's current image list, after removing the
		// views left from the last start.
		app.setContainer((LinearLayout)findViewById(R.id.minicontainer));
		app.getContainer().removeAllViews();
		for (int i=0;i<app.getImageList().size();i++)
		{
			ImageViewBitmap ib = new ImageViewBitmap(this);
			ib.setMode(2);
			ib.setId(i);
			// Each mini view is 18 pixels wider and 7 taller than its top bitmap, so a 100x60
			// bitmap gets a 118x67 view.
			ib.setLayoutParams(new LinearLayout.LayoutParams(((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getWidth()+18,((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getHeight()+7));
			ib.setBitmaps(((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getWidth()+18,((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getHeight()+7,((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap(),((ImageViewBitmap)app.getImageList().get(i)).getBottomBitmap());
			((ImageViewBitmap)app.getImageList().get(i)).setMode(2);
			((ImageViewBitmap)app.getImageList().get(i)).setId(i);
			// Both the new view and the stored item get mode 2 and the id i, so each view's id
			// equals its list position.
			app.getContainer().addView(ib);


		}


	}
	@Override
	protected void onStop() {
		// busy is reset so clicks work again when the activity returns, and any wait dialog from
		// confirm or back is closed.
		busy = true;
		super.onStop();
		if(progressDialog!=null)
		{
			progressDialog.dismiss();
		}
	}

}
