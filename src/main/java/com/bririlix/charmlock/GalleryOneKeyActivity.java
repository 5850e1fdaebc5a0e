/*
 * Lets the user pick one of three preset lock-screen modes and turns the chosen one into a list of
 * image pieces saved under "myMode". onCreate must run first: it records the screen size, creates
 * the Handler and wires the gallery, the buttons and the selection listener to helper classes that
 * receive this activity. prepareMode(selection) reads that screen size and posts progress text
 * through postStatus. It then builds MySelectedImage entries with screen positions, marks the
 * first entry and saves the whole list with ThemeImageUtils.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.GridConfig;
import com.xyz.imageview.util.ImageGridLayout;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.util.UGallery;
import com.xyz.imageview.util.SelectableImageView;

import java.util.ArrayList;

public class GalleryOneKeyActivity extends BaseActivity{
	private LinearLayout thumbContainer;
	ProgressDialog progressDialog;
	TextView hintView;
	int currentIndex;
	int[] iconIds = {R.drawable.help_nolocked,R.drawable.help_locked,R.drawable.help_style};
	ArrayList<SelectableImageView> imageViews = new ArrayList<SelectableImageView>();
	ArrayList<String> labels = new ArrayList<String>();
	boolean ready = true;
	/**
	 * labels gets one string per mode in onCreate, and hintView starts on index 0.
	 */
	private Button cancelButton,confirmButton;
	public TextView titleText;
	private int screenWidth,screenHeight;
	private UGallery gallery;
	public boolean exiting = false;
	public boolean loaded = false;
	public Handler handler;
	/**
	 * Posts the text as a ProgressMessageUpdater through the Handler made in onCreate, so the
	 * update runs on the thread that created the activity; calling this before onCreate fails
	 * because handler is still null.
	 */
	private void postStatus(String message){
		    handler.post(new ProgressMessageUpdater(this, message));
		
	}
	/**
	 * Clears the selection frame on every thumbnail. The caller then selects the current one.
	 */
	final void resetImageViews(){
		for (int i=0;i<imageViews.size();i++)
		{
			imageViews.get(i).deselect();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		labels.add(getResources().getString(R.string.nolockstyle));
		labels.add(getResources().getString(R.string.locakstyle1s));
		labels.add(getResources().getString(R.string.Iconstyle));
		// The real display size is kept because prepareMode places every piece in absolute screen
		// pixels.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		setContentView(R.layout.gallery);
		handler = new Handler();
		thumbContainer = (LinearLayout)findViewById(R.id.thumbcontainer);
		hintView = (TextView)findViewById(R.id.hintview);
		hintView.setText((CharSequence)labels.get(0));
		titleText = (TextView)findViewById(R.id.top_title);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		confirmButton = (Button)findViewById(R.id.btn_check);
		cancelButton.setOnClickListener(new GalleryOneKeyClickListener(this));
		confirmButton.setOnClickListener(new GalleryOneKeyClickListener(this));
		gallery = (UGallery)findViewById(R.id.gallery);
		gallery.setAdapter(new GalleryThumbAdapter(this,this));
		gallery.setOnItemSelectedListener(new GalleryItemSelectListener(this));
		
	}
	/**
	 * selection must be 0, 1 or 2: any other value leaves container empty, and container.get(0)
	 * after the switch then throws. The layoutShareTexts array needs at least two entries for the
	 * two progress messages.
	 */
	public final void prepareMode(int selection)
	{

		ArrayList container = new ArrayList();
		// Sizes are designed for a 720-pixel-wide screen; on a 1080-wide screen scale is 1.5, and
		// 128 / 1.5 gives a minimum size of 85.
		float scale = screenWidth / 720.0f;
		int resizeThreshold = 128;
		String[] strings = getResources().getStringArray(R.array.layoutShareTexts);

		switch (selection)
		{
		case 0: {

			postStatus(strings[0]);
			BitmapDrawable drawable = (BitmapDrawable)getResources().getDrawable(R.drawable.backgroud_five);
			Bitmap b = drawable.getBitmap();
			b = ImageUtils.scaleAndCrop(b, screenWidth, screenHeight);
			// Each region is given as fractions of the scaled background. On a 720x1280 bitmap,
			// region 0 starts at x 81 and y 215 and is 156 by 166; the largest edges reach 0.827
			// of the width and 0.874 of the height, so every crop stays inside the bitmap.
			float[] marginTop = new float[] {0.168f,0.744f,0.33f,0.497f,0.144f};
			float[] marginLeft = new float[] {0.113f,0.082f,0.336f,0.469f,0.610f};
			float[] widths = new float[] {0.217f,0.217f,0.217f,0.217f,0.217f};
			float[] heights = new float[] {0.13f,0.13f,0.13f,0.13f,0.13f};
			postStatus(strings[1]);
			int minCorner = 0;

			for (int i=0;i<marginTop.length;i++)
			{
	
				float offsetX =  marginLeft[i];
				float offsetY =  marginTop[i];
				float width = widths[i];
				float height = heights[i];
				int cropLeft = (int) (offsetX* (b).getWidth());
				int cropTop = (int) (offsetY * b.getHeight());
				int cropWidth = (int)(width* (b).getWidth());
				int cropHeight = (int) (height * b.getHeight());
				Bitmap croppedBitmap = Bitmap.createBitmap(b, cropLeft,cropTop,cropWidth,cropHeight);
				// If scaleAndCrop returns a bitmap of another size than the screen, the difference
				// is split in half so the piece lines up with a centred background.
				int marginFromLeft = (screenWidth - b.getWidth())/2 + cropLeft;
				int marginFromTop = (screenHeight - b.getHeight())/2 + cropTop;

				minCorner = (int)(resizeThreshold / scale); 
				byte[] bytes = ImageUtils.toByteArray(croppedBitmap,true);
				MySelectedImage image = new MySelectedImage(bytes,marginFromLeft,marginFromTop,3,minCorner);
				container.add(image);



			}
			// The full background is added last, at 0,0, after the five cut-outs, and reuses the
			// minimum size from the loop.
			byte[] bytes = ImageUtils.toByteArray(b,false);
			MySelectedImage image = new MySelectedImage(bytes,0,0,3,minCorner);
			container.add(image);
			break;
		}
		case 1:
		{

			postStatus(strings[0]);
			int[] ids = new int[] {R.drawable.sticker1,R.drawable.sticker_two,R.drawable.sticker_three,R.drawable.sticker_four,R.drawable.sticker_five,R.drawable.sticker_six,R.drawable.sticker_seven,};
			float[] xmargins =  new float[] {0.374f,0.188f,0.699f,0.014f,0.015f,0.344f,0.675f};
			float[] ymargins = new float[] {0.777f,0.238f,0.775f,0.75f,0.047f,0.037f,0.068f};
			float[] degrees = new float[] {-10.0f,-5.0f,5.0f,10.0f,5.0f,5.0f,-5.0f};
			Matrix matrix = new Matrix();
			// Same value as scale, applied directly to each sticker's pixel size.
			float factor = screenWidth/720.0f;
			postStatus(strings[1]);

			for (int i=0;i<ids.length;i++)
			{
				BitmapDrawable bd = (BitmapDrawable)getResources().getDrawable(ids[i]);
				Bitmap b = bd.getBitmap();
				b = Bitmap.createScaledBitmap(b,(int)(b.getWidth()*factor), (int)(b.getHeight() * factor), true);
				matrix.setRotate(degrees[i]);
				// Rotating through a Matrix yields a bitmap whose bounds grow to hold the turned
				// sticker, so its width and height can exceed the scaled size.
				b = Bitmap.createBitmap(b,0, 0,b.getWidth(),b.getHeight(),matrix,true);


				// The position comes from screen fractions, not bitmap ones. On a 1080-wide
				// screen, 0.374 puts sticker 0 at x 403.
				int marginFromLeft = (int)(screenWidth * xmargins[i]);
				int marginFromTop = (int)(screenHeight * ymargins[i]);

				byte[] bytes = ImageUtils.toByteArray(b,true);
				MySelectedImage image = new MySelectedImage(bytes,marginFromLeft,marginFromTop,2,(int)(resizeThreshold /scale));
				container.add(image);
			}
			// Only the first sticker carries the background image for this mode.
			MySelectedImage first = (MySelectedImage)container.get(0);
			first.setBackgroundByteArray(ImageUtils.toByteArray( ((BitmapDrawable)getResources().getDrawable(R.drawable.backgroud_six)).getBitmap(),true));
			break;
		}
		case 2:
		{
			postStatus(strings[0]);
			int[][] gridCells = new int[][] {{2,2},{0,0},{1,1},{2,2},{3,7},{5,5},{8,8},{9,9},{10,10},{11,11}};

			int[] ids = new int[] {R.drawable.puzzle_five,R.drawable.puzzle_seven,R.drawable.puzzle_six,R.drawable.puzzle_four,R.drawable.puzzle_three,R.drawable.puzzle_two,R.drawable.puzzles,R.drawable.puzzle_nine,R.drawable.puzzle_eight};

			GridConfig config = new GridConfig(gridCells,1);			
			ImageGridLayout layout = new ImageGridLayout(screenWidth,screenHeight,config);
			// ids is indexed by region, so the layout must not return more regions than ids holds.
			ArrayList<ImageRegion> regions = layout.getItems();
			postStatus(strings[1]);

			for (int i=0;i<regions.size();i++)
			{
				BitmapDrawable bd = (BitmapDrawable)getResources().getDrawable(ids[i]);
				Bitmap b = bd.getBitmap();

				// Region width and height are used here as right and bottom edges. A region with x
				// 10 and width 370 spans 360 pixels, so a 180-pixel-wide puzzle piece is stretched
				// by 2.0.
				float sx = (float)(regions.get(i).width - regions.get(i).x)/ (float)b.getWidth();

				float sy = (float)(regions.get(i).height - regions.get(i).y)/ (float)b.getHeight();

				Matrix matrix = new Matrix();

				matrix.postScale(sx, sy);

				b=Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),matrix,true);

				int marginFromLeft = regions.get(i).x;
				int marginFromTop = regions.get(i).y;

				// The result is the same on every pass: the gap below the last region plus the gap
				// above the first, halved. For example, (1280 - 1200 - 40) / 2 = 20.
				int defaultHeight = (screenHeight-regions.get(regions.size()-1).height - regions.get(0).y)/2;
				byte[] bytes = ImageUtils.toByteArray(b,true);
				MySelectedImage image = new MySelectedImage(bytes,marginFromLeft,marginFromTop,1,defaultHeight);
				container.add(image);
			}
			MySelectedImage first = (MySelectedImage)container.get(0);
			first.setBackgroundByteArray(ImageUtils.toByteArray( ((BitmapDrawable)getResources().getDrawable(R.drawable.backgroud_seven)).getBitmap(),true));
			break;
		}

		}
		((MySelectedImage)container.get(0)).putJSON("isOneKye",true);
		ThemeImageUtils.saveObjectList("myMode", GalleryOneKeyActivity.this, container);


	}
	 @Override
	protected void onDestroy() {

		super.onDestroy();
		// Lists are emptied and view fields set to null, so any callback that still reaches them
		// after destruction finds empty or null values.
		imageViews.clear();
		iconIds = new int[] {};
        iconIds = null;
		titleText = null;
		cancelButton=null;
		confirmButton = null;
		labels.clear();
		gallery = null;
		thumbContainer.removeAllViews();
		thumbContainer = null;
		for (int i=0;i<imageViews.size();i++)
		{
			BitmapDrawable bd = (BitmapDrawable)imageViews.get(i).getDrawable();
			bd.getBitmap().recycle();
		}
		System.gc();
	}


	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 switch (keyCode){
		 case KeyEvent.KEYCODE_BACK:
			 // No break here, so back also reaches the default case; every key still goes on to
			 // the superclass, so back keeps its normal effect.
			 exiting=false;
		 default:
			 break;
		 }
		 return super.onKeyDown(keyCode, event);
	 }
	 @Override
	 protected void onStop() {
		 // Closes a progress dialog if one was shown, so it isn't left attached to a window that
		 // is going away.
		 if(progressDialog!=null)
		 {
			 progressDialog.dismiss();
		 }
		 super.onStop();
	 }
	 @Override  
	 public void onPause() {  
		 super.onPause();  
		 // Paired with MobclickAgent.onResume so the Umeng analytics session covers only the time
		 // this screen is in front.
		 MobclickAgent.onPause(this);   

	 }  
	 @Override  
	 public void onResume() {  
		 super.onResume();  
		 MobclickAgent.onResume(this);   
	 }  
}
