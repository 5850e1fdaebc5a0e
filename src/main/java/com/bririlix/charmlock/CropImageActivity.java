/*
 * Loads one image, lets the user crop a single region from it, optionally rotated, and passes the
 * result on. The "mode" extra picks the source: a file decoded with subsampling, or MyApp's
 * thumbnail or background bitmap. Save stores the cropped bitmap in MyApp as its screenshot. It
 * then opens CircleDiagramCropImageActivity when "quantu" is 5, or returns RESULT_OK to the caller
 * otherwise. The help overlay shows only for entry 5, and only while a stored flag is true; that
 * flag is set false the first time.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.ImageCropper;
import com.xyz.imageview.view.CircleHelpImageView;
import com.xyz.imageview.view.CropHighlightView;
import com.xyz.imageview.view.CropImageView;
import com.xyz.imageview.view.MyButton;

public class CropImageActivity extends BaseActivity {
	CropImageView cropView;
	private Bitmap bitmap;
	private int targetWidth = 0;
	private int targetHeight = 0;
	private float screenWidth;
	private float screenHeight = 0;
	private ImageCropper cropper;
	private int entryMode;
	int autoCrop;
	float ratioX;
	float ratioY;
	private SharedPreferences prefs = null;
    private CircleHelpImageView helpView;
    private RelativeLayout rootLayout;
    private MyApp app;
    MyButton saveButton;
	boolean showingHelp;
	int helpOffset;
	/**
	 * Measured height of cropView; the button bar starts below it.
	 */
	int cropViewHeight;
	private boolean showHelp;
	public CropImageActivity() {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app=(MyApp) getApplicationContext();
		AppConfig.multiCropOpen = false;
		setContentView(R.layout.activity_crop);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth= metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout); 
	
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		// The crop stack and original rectangle are static, so entries left by an earlier crop
		// screen are dropped before this one starts.
		if (CropHighlightView.rectStack != null)
			CropHighlightView.rectStack.clear();
		if (CropHighlightView.originalRect != null)
			CropHighlightView.originalRect = null;
		int mode = getIntent().getIntExtra("mode", 0);
		switch (mode) {
		case 1:
		// Mode 1, any unknown mode and a missing extra (0) all decode the file at "path".
		default:
			String path = getIntent().getStringExtra("path");
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this decode returns no bitmap and only fills outWidth
			// and outHeight.
			bitmap = BitmapFactory.decodeFile(path, options);
			// E.g. a 4000x3000 image on a 1080x1920 screen gives ratioHeight 2 and ratioWidth 4,
			// so inSampleSize is 4; a 1000x3000 image gives ratioWidth 1, so it is decoded at full
			// size.
			int ratioHeight = (int) Math.ceil(options.outHeight / screenHeight);
			int ratioWidth = (int) Math.ceil(options.outWidth / screenWidth);
			if (ratioHeight > 1 && ratioWidth > 1)
				if (ratioHeight > ratioWidth)
					options.inSampleSize = ratioHeight;
				else
					options.inSampleSize = ratioWidth;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(path, options);
			break;
		case 2:
			bitmap =app.getThumbnail();
			break;
		case 3:
			bitmap = app.getBackground();
			break;
		}
		targetWidth = DisplaySize.getWidth();
		targetHeight = DisplaySize.getHeight();
		entryMode = getIntent().getIntExtra("quantu", 0);
		autoCrop = getIntent().getIntExtra("isAtuo", 0);
		cropView = (CropImageView) findViewById(R.id.crop_rect);
		cropView.setImageBitmap(bitmap);
		cropView.setBitmap(bitmap);
		cropper = new ImageCropper(this, cropView);
		// Both ratios divide by the screen height, e.g. a 1080x1920 target on a 1920-tall screen
		// gives ratioX 0.5625 and ratioY 1.0.
		ratioX= targetWidth / screenHeight;
		ratioY= targetHeight / screenHeight;
		cropper.startCrop(bitmap, targetWidth, targetHeight, autoCrop, ratioX, ratioY, 0);	
		switch (entryMode) {
		case 5:
			// Entry 5 shows help only while the stored flag is true, and it clears the flag at
			// once, so later visits start without help.
			prefs = getSharedPreferences("isShowHelpShared", 0);
			showHelp = prefs.getBoolean("isShowHelp", true);
			if (showHelp) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("isShowHelp", false);
				editor.commit();
			}		
			break;
		default:
			showHelp = false;
			break;
		}
		if(showHelp){
			saveButton = (MyButton) findViewById(R.id.save);
            showingHelp = true;
            helpOffset=(int) (screenHeight* 0.1f);
            ViewTreeObserver vto = saveButton.getViewTreeObserver(); 
            vto.addOnPreDrawListener(new CropImagePreDrawListener(this)); 
            helpView = (CircleHelpImageView) findViewById(R.id.helpsImage);
        	helpView.setVisibility(View.VISIBLE);
        	helpView.setMode(1);
        	helpView.setBottomMargin(helpOffset);
		}
	}
	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	protected void onResume() {
		super.onResume();
		app=(MyApp) getApplicationContext();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// rootLayout and app are set in onCreate, so they are non-null here.
		rootLayout.removeAllViews();
		bitmap=null;
		app.recycleBackground();
	}
	/**
	 * Runs once from the first pre-draw with help showing: the help's arrows are lifted to the top
	 * of the button bar under the measured cropView.
	 */
	void initCrop() {
		// E.g. with a 1920-tall root layout and a 1600-tall cropView, the help's bottom margin
		// becomes 320, the height of the bar.
		helpView.setBottomMargin(rootLayout.getHeight() - cropViewHeight);
		helpView.invalidate();
		showingHelp = false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(helpView!=null&&helpView.getVisibility()==View.VISIBLE){
				helpView.setVisibility(View.GONE);
			}else{
			this.finish();
			}
			break;
		}
		return false;
	}

	public void onClick(View v) {
		Bitmap matchBitmap;
		switch (v.getId()) {
		case R.id.apply:
			// Rotating removes the current highlight, turns the shown bitmap 90 degrees clockwise
			// and swaps its sides, e.g. 1080x1920 becomes 1920x1080. The cropper is then restarted
			// on the new bitmap.
			cropView.highlights.clear();			
			cropView.invalidate();
			BitmapDrawable imgview = (BitmapDrawable) cropView.getDrawable();
			Bitmap oldb = imgview.getBitmap();
			Matrix matrix = new Matrix();
			int width = oldb.getWidth();
			int height = oldb.getHeight();
			matrix.setRotate(90);
			bitmap = Bitmap.createBitmap(oldb, 0, 0, width, height, matrix, true);			
			cropper = new ImageCropper(this, cropView);
			cropper.startCrop(bitmap, targetWidth, targetHeight, autoCrop, ratioX, ratioY, 0);	
			cropView.setImageBitmap(bitmap);
			cropView.setBitmap(bitmap);
			break;		
		case R.id.save:
			Intent intent=new Intent();
			// applyCrop uses the latest cropper, which after a rotation was started on the rotated
			// bitmap now held in bitmap.
			matchBitmap = cropper.applyCrop(bitmap);
			app.setScreenshot(matchBitmap);
			if(entryMode==5){
				intent.setClass(this, CircleDiagramCropImageActivity.class);
				if(showHelp){
					intent.putExtra("isShowHelp", true);
				}
				startActivity(intent);
			}	else {
				
				// The result intent has no extras; the crop reaches the caller through MyApp's
				// screenshot.
				setResult(Activity.RESULT_OK,intent);
				
			}	
			finish();						
			break;
		case R.id.helpsImage:
			helpView.setVisibility(View.GONE);	
			break;
		}
	}
}
