/*
 * Shows the images of one source grouped into albums, plus a horizontal strip of images held by
 * the app object. loadAlbums reads the local thumbnail store when the path is "/flash/" and the
 * system media store otherwise, groups rows by album name as "id&path" strings, and fills
 * albumList with one AlbumInfo per album. onCreate measures the screen, wires the grid's item
 * click listener and starts an ImageLoaderThread with this activity. onResume rebuilds the strip
 * from app.getImageList() and hands contentLayout to the app as its container; onDestroy empties
 * that container and closes the thumbnail store.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.xyz.imageview.util.AlbumInfo;
import com.xyz.imageview.util.ImageViewBitmap;
import com.xyz.imageview.util.ThumbnailDatabase;
import com.xyz.imageview.util.ThumbnailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 此类用来显示列表图片
 *
 */
public class ImageListView extends BaseActivity {
	/**
	 * One AlbumInfo per album; loadAlbums clears it directly, so it must be assigned before that
	 * call.
	 */
	LinkedList albumList = null;
	Cursor cursor = null;
	/**
	 * Read only in "/flash/" mode, so it must be open then; onDestroy closes it when set.
	 */
	ThumbnailDatabase imageStore = null;
	/**
	 * Starts at 1 (media store, columns _data and bucket_display_name); loadAlbums sets 0 for
	 * "/flash/", which switches to the path and albums columns and to name-based thumbnail keys.
	 */
	int storageMode = 1;
	ProgressDialog progressDialog;
	String currentPath;
	GridView gridView;
	ImageGridAdapter adapter;
	/**
	 * Screen width over a 720-pixel baseline, e.g. 1.5 on a 1080-pixel-wide screen.
	 */
	float scale;
	MyApp app;
	private LinearLayout topBar;//标题栏
	private LinearLayout contentLayout;
	private HorizontalScrollView scrollView;
	private int screenHeight;
	private int screenWidth;
	private Resources resources ;
	
	private BroadcastReceiver exitReceiver5 = null;
	ArrayList albumCovers = new ArrayList();
	ArrayList albumLabels = new ArrayList();
	
	/**
	 * Set false while onClick handles a view; onClick, onPause and onStop all set it back to true.
	 */
	public boolean clickGuard = true;
	/**
	 * Compared with the incoming request code in onActivityResult.
	 */
	int requestCode = 0 ;
	
	
	/**
	 * 按相册分组读取图片："/flash/" 时从本地缩略图库读取，否则从系统媒体库读取
	 */
	static void loadAlbums(ImageListView view, String path) {
		// Clearing first makes a repeat call replace the albums instead of appending to them.
		view.albumList.clear();
		if (path.equals("/flash/")) {
			view.storageMode = 0;
			// A null cursor returns with albumList left empty.
			view.cursor = view.imageStore.queryImages();
			if (view.cursor == null) {
				return;
			}
		} else {
			try {
				// Queries every column and row of external images; a null result or any exception
				// returns with albumList empty.
				view.cursor = view.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
				if (view.cursor == null) {
					return;
				}
			} catch (Exception e) {
				if (view.cursor != null) {
					view.cursor.close();
				}
				return;
			}
		}
		int mode = view.storageMode;
		Cursor cursor = view.cursor;
		new LinkedList();
		// Album name to a LinkedList of "id&path" strings in cursor order; HashMap iteration has
		// no fixed order, so albumList need not follow the query order.
		HashMap albums = new HashMap();
		String pathColumn;
		String albumColumn;
		if (mode == 0) {
			pathColumn = "path";
			albumColumn = "albums";
		} else {
			pathColumn = "_data";
			albumColumn = "bucket_display_name";
		}
		// An empty cursor skips the loop and yields no albums.
		if (cursor.moveToFirst()) {
			do {
				// The cursor must expose _id plus the two columns chosen above for these reads to
				// work.
				int id = cursor.getInt(cursor.getColumnIndex("_id"));
				String imagePath = cursor.getString(cursor.getColumnIndex(pathColumn));
				String albumName = cursor.getString(cursor.getColumnIndex(albumColumn));
				// 每项以 "id&路径" 的形式保存
				if (albums.containsKey(albumName)) {
					LinkedList images = (LinkedList) albums.remove(albumName);
					// For example, id 42 with path /sdcard/DCIM/a.jpg is stored as
					// "42&/sdcard/DCIM/a.jpg".
					images.add(new StringBuilder(String.valueOf(id)).append("&").append(imagePath).toString());
					albums.put(albumName, images);
				} else {
					LinkedList images = new LinkedList();
					images.add(new StringBuilder(String.valueOf(id)).append("&").append(imagePath).toString());
					albums.put(albumName, images);
				}
			} while (cursor.moveToNext());
		}
		view.cursor.close();
		for (Map.Entry entry : (Set<Map.Entry>) albums.entrySet()) {
			LinkedList images = (LinkedList) entry.getValue();
			if (images != null && images.size() > 0) {
				AlbumInfo album = new AlbumInfo();
				album.name = (String) entry.getKey();
				// The count is kept as text, e.g. "3" for three images.
				album.count = String.valueOf(images.size());
				System.out.println("执行111");
				// The id is the text before the first '&', and the path is all the text after it.
				String firstId = ((String) images.get(0)).split("&", 2)[0];
				String firstPath = ((String) images.get(0)).split("&", 2)[1];
				// Paths must contain a '/': for "/sdcard/DCIM/a.jpg" fileName is "a.jpg" and
				// folder is "/sdcard/DCIM".
				String fileName = firstPath.substring(firstPath.lastIndexOf("/") + 1);
				String folder = firstPath.substring(0, firstPath.lastIndexOf("/"));
				ThumbnailInfo thumbnail = new ThumbnailInfo();
				thumbnail.setMode(view.storageMode);
				// Mode 0 keys the thumbnail by album name and file name, e.g. "Camera_a.jpg"; mode
				// 1 uses the first image's numeric id parsed from the text before '&'.
				if (view.storageMode == 0) {
					try {
						thumbnail.setThumbnailKey(new StringBuilder(String.valueOf(album.name)).append("_").append(fileName).toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					thumbnail.setImageId(Integer.valueOf(firstId).intValue());
				}
				album.folder = folder;
				List imageList = new ArrayList();
				// Each pass overwrites the thumbnail path and album.imagePath, so both end with
				// the last image's path while the key or id comes from the first image.
				for (String item : (LinkedList<String>) images) {
					String itemPath = item.split("&", 2)[1];
					thumbnail.setPath(itemPath);
					album.imagePath = itemPath;
					// The list keeps the full "id&path" strings, not bare paths.
					imageList.add(item);
				}
				album.images = imageList;
				album.thumbnail = thumbnail;
				System.out.println("名字" + album.name);
				view.albumList.add(album);
				System.out.println("222222222");
			}
		}
		view.cursor.close();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Finishes only for this screen's request code, RESULT_OK and an isFinish extra of
			// true; data is read only under RESULT_OK.
			if (requestCode == this.requestCode &&data.getBooleanExtra("isFinish", false)) {
				finish();
			}
		}
	}
	

	/**
	 * 
	 * 监听事件
	 */
	public void  onClick (View view)  {
	
		if (clickGuard) {
			
			clickGuard = false;
			
			// Both back buttons close the screen; any other id does nothing.
			switch (view.getId()) {
			case R.id.imageListViewBackHome: {
				
				finish();
				break; 
			}
			case R.id.listViewBackBtn: {
				
				finish();
				break;
			}
			}
		}
		
		// Runs whether or not the guard was open, so the guard is always reopened on return.
		clickGuard = true;
	}

	public void onCreate (Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		
		app = (MyApp) getApplicationContext() ;
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		resources = getResources();
		// Same 720-pixel baseline as the field's use, e.g. 720 px wide gives 1.0.
		scale =   screenWidth / 720f ;
		
		setContentView(R.layout.list_layour);
		topBar = (LinearLayout) this.findViewById(R.id.imageListViewTitle);//标题栏
		RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.imageViewRelativeView);
		SlidingDrawer slidingDrawer = (SlidingDrawer) this.findViewById(R.id.imageListViewGuide);
		
		gridView = (GridView) findViewById(R.id.listView) ;
		contentLayout = (LinearLayout) this.findViewById(R.id.imageListViewLayout);
		scrollView = (HorizontalScrollView) this.findViewById(R.id.imageListViewScrollView);
		gridView.setOnItemClickListener(new ListItemClickListener(this));
		
		// Removing and re-adding the drawer moves it to the end of the RelativeLayout's children,
		// so it draws above its siblings.
		relativeLayout.removeView(slidingDrawer);
		relativeLayout.addView(slidingDrawer);
		// The thread is given this activity and starts right after the views are wired.
		ImageLoaderThread loaderThread = new ImageLoaderThread(this);
		loaderThread.start();
		
	}
	
	protected void onDestroy() {
		super.onDestroy();
		
		if (app.getContainer() != null) {
			
			// Empties the container that onResume handed to the app.
			app.getContainer().removeAllViews();
		}
		
		topBar.removeAllViews();
		
		if (exitReceiver5 != null) {
			
			unregisterReceiver(exitReceiver5);
			exitReceiver5 = null ;
		}
		
		if (imageStore != null ) {
			
			imageStore.close();
		}
		
		adapter = null ;
		app = null ;
	}
	protected void onPause() {
		clickGuard = true;
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	
	}

	protected void onResume()  {
		super.onResume();
		 com.umeng.analytics.MobclickAgent.onResume(this);
		app = (MyApp) getApplicationContext();
		// Emptied on every resume so the strip is rebuilt rather than doubled.
		contentLayout.removeAllViews();
		app.setContainer(contentLayout);
		// contentLayout is a child of scrollView; it must be detached before it is added again at
		// the end, as a view has only one parent.
		scrollView.removeAllViews();
		
		TextView infoTextView = (TextView) findViewById(R.id.listInfoTextView);
		app.setInfoView(infoTextView);
		
		
		if (app.getInfoView() != null && app.getImageList() != null && app.getCurrentName() != null) {
			
			// The text is the image count followed directly by the current name, e.g. 3 and
			// "Album" gives "3Album".
			app.getInfoView().setText(new StringBuilder().append(app.getImageList().size()).append(app.getCurrentName()).toString());
		}
		
		// app.getImageList() is used without a null check here, so it must be set before this
		// screen resumes.
		for (int i = 0; i < app.getImageList().size(); i++) {  
			ImageViewBitmap itemImagView = new ImageViewBitmap(this);
			// Each item is 18 px wider and 7 px taller than its top bitmap, e.g. a 100x80 bitmap
			// gives a 118x87 view.
			LinearLayout.LayoutParams maxParams = new LinearLayout.LayoutParams(((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getWidth() + 18, ((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getHeight() + 7);
			itemImagView.setLayoutParams(maxParams);
			itemImagView.setBitmaps(((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getWidth() + 18, ((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap().getHeight() + 7, ((ImageViewBitmap)app.getImageList().get(i)).getTopBitmap(), ((ImageViewBitmap)app.getImageList().get(i)).getBottomBitmap());
			// The list position doubles as the view id.
			itemImagView.setId(i);
			itemImagView.setMode(1);
			contentLayout.addView(itemImagView);
		}
		
		scrollView.addView(contentLayout);
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		clickGuard = true;
		super.onStop();
		if (resources != null) {
			resources = null;
		}
	}
}
