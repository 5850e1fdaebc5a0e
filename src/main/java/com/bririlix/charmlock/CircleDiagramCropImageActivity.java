/*
 * Lets the user mark several regions on one screenshot, one after another, and then name the theme
 * they make up. onCreate scales the screenshot held by MyApp to the screen and starts an
 * ImageCropper over it. If there is no screenshot and "isBack" is set, it instead decodes two
 * image files. Apply, undo and the menu actions change CropHighlightView's static rectangle stack
 * and then restart a fresh cropper. Each region is also recorded in AppConfig's four static
 * coordinate lists, which onCreate creates and onDestroy empties and nulls. Save needs at least
 * one applied region and opens a name dialog whose listeners carry the work on.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.ImageCropper;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.CircleHelpImageView;
import com.xyz.imageview.view.CropHighlightView;
import com.xyz.imageview.view.CropImageView;
import com.xyz.imageview.view.MyButton;
import com.xyz.imageview.view.MyEditText;

import java.util.ArrayList;

public class CircleDiagramCropImageActivity extends BaseActivity {
	CropImageView cropView;
	public ArrayList items = new ArrayList();
	float screenWidth;
	private float offsetX = 0, offsetY = 0;
	private float screenHeight;
	private float ratioX;
	private float ratioY;
	private Bitmap sourceBitmap;
	// the thumbnail version for cropping
	Bitmap scaledBitmap;
	Bitmap originalBitmap;
	public ArrayList selectedItems = new ArrayList();
	public boolean dirty = false;
	private int previousCount;
	ImageCropper cropper;
	float inverseScale;
	private float scaleFactor;
	private int cropType;
	int topMargin;
	private View dialogView;
	MyEditText nameEdit;
	private CircleHelpImageView helpView;
	/**
	 * Static, so it is shared by every instance. The step itself goes to AppConfig.counter (1 in
	 * onCreate, 2 after an apply that grew the region stack), which sets the outline colour.
	 */
	public static int cropStep = 0;
	private RelativeLayout rootLayout;	
	boolean showHelp;
	MyButton saveButton;
	int helpOffset;
	ProgressDialog progressDialog;
	private MyApp app;
	/**
	 * The pieces of originalBitmap under the applied regions, and those regions in
	 * originalBitmap's pixels, aligned by index; filled when the theme name is confirmed.
	 */
	ArrayList<Bitmap> croppedBitmaps;
	ArrayList<Rect> cropRects;
	/**
	 * Measured height of cropView, for placing the help.
	 */
	int cropContainerHeight;
	/**
	 * True until the built theme is handed to SelectUsageActivity.
	 */
	boolean active = true;
	public CircleDiagramCropImageActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    app=(MyApp) getApplicationContext();
		showHelp = getIntent().getBooleanExtra("isShowHelp", false);
		AppConfig.regionLefts = new ArrayList();
		AppConfig.regionRights = new ArrayList();
		AppConfig.regionTops = new ArrayList();
		AppConfig.regionBottoms = new ArrayList();
		AppConfig.multiCropOpen = true;
		setContentView(R.layout.activity_crop_cropdialog);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout); 

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// Sizes are based on a 720-pixel-wide layout, e.g. on a 1080-wide screen scaleFactor is
		// 1.5, inverseScale about 0.667 and topMargin 186.
		scaleFactor = screenWidth / (float) 720;
		inverseScale = 720.0f / screenWidth;
		topMargin = (int) (124 * scaleFactor);
		AppConfig.counter = 1;
		sourceBitmap =app.getScreenshot();
		if(sourceBitmap!=null){
			float scaleWidth = ((float) screenWidth) / sourceBitmap.getWidth();
			float scaleHeight = ((float) screenHeight) / sourceBitmap.getHeight();
			// Scaling each side by screen size over bitmap size makes scaledBitmap exactly
			// screen-sized, e.g. 1080x1920 whatever the screenshot's size, stretching it if the
			// aspect ratios differ; originalBitmap keeps the full-size source for cutting the
			// pieces.
			scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) (sourceBitmap.getWidth() * scaleWidth), (int) (sourceBitmap.getHeight() * scaleHeight), true);
			originalBitmap=sourceBitmap;
		}else{
			// If there is no screenshot and "isBack" is false, scaledBitmap stays null and is
			// passed on to cropView and startCrop as it is.
			boolean isBack = getIntent().getBooleanExtra("isBack", false);
			if (isBack) {
				scaledBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
				originalBitmap= BitmapFactory.decodeFile(getIntent().getStringExtra("path2"));
			}
		}
		cropView = (CropImageView) findViewById(R.id.crop_rect);
		cropView.setImageBitmap(scaledBitmap);
		cropView.setBitmap(scaledBitmap);
		cropper = new ImageCropper(this, cropView);
		// offsetX, offsetY and cropType are never changed from 0 in this class, so both ratios are
		// 0 and every startCrop call gets zero offsets.
		ratioX = offsetX / screenWidth;
		ratioY = offsetY / screenWidth;
		// The last argument is 0 only in this first start; every later restart passes 1.
		cropper.startCrop(scaledBitmap, (int) offsetX, (int) offsetY, cropType, ratioX, ratioY, 0);
		if(showHelp){
        	saveButton=(MyButton) findViewById(R.id.save);
            // The help is kept 10% of the screen height above the bottom, e.g. 192 pixels on a
            // 1920-tall screen.
            helpOffset=(int) (screenHeight* 0.1f);
            ViewTreeObserver vto = saveButton.getViewTreeObserver(); 
            vto.addOnPreDrawListener(new CropMeasureListener(this)); 
            helpView = (CircleHelpImageView) findViewById(R.id.helpsImage);
        	helpView.setVisibility(View.VISIBLE);
        	helpView.setMode(2);
        	helpView.setBottomMargin(helpOffset);
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		// progressDialog is null unless processing has started, hence the check.
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onStop();
	}
	protected void onResume() {
		app=(MyApp) getApplicationContext();	
		app.clearDisplayData();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppConfig.multiCropOpen = false;
		// The shared lists are emptied before being dropped, so any other holder of the same list
		// objects also sees them empty; rectStack is only emptied, and originalRect is reset.
		if (AppConfig.regionLefts != null)
			AppConfig.regionLefts.clear();
		if (AppConfig.regionRights != null)
			AppConfig.regionRights.clear();
		if (AppConfig.regionTops != null)
			AppConfig.regionTops.clear();
		if (AppConfig.regionBottoms != null)
			AppConfig.regionBottoms.clear();
		if (CropHighlightView.rectStack != null)
			CropHighlightView.rectStack.clear();		
		if(rootLayout!=null){
			rootLayout.removeAllViews();
		}
		AppConfig.regionLefts = null;
		AppConfig.regionRights = null;
		AppConfig.regionTops = null;
		AppConfig.regionBottoms = null;
		CropHighlightView.originalRect = null;
		app=null;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The first back press only hides a visible help overlay, and a second one finishes;
			// false is returned in every case.
			if(helpView!=null&&helpView.getVisibility()==View.VISIBLE){
				helpView.setVisibility(View.GONE);
			}else{
				this.finish();
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item 1 clears all regions and item 2 undoes the last one; both then restart the cropper
		// so the view redraws from the updated stack.
		menu.add(0, 1, 0, "?????????");
		menu.add(0, 2, 0, "???????");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			CropHighlightView.clearHistory();
			cropper = new ImageCropper(this, cropView);
			cropper.startCrop(scaledBitmap, (int) offsetX, (int) offsetY, cropType, ratioX, ratioY, 1);
			break;
		case 2:
			CropHighlightView.undo(getApplicationContext());
			cropper = new ImageCropper(this, cropView);
			cropper.startCrop(scaledBitmap, (int) offsetX, (int) offsetY, cropType, ratioX, ratioY, 1);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called from CropProcessThread once the pieces are taken: frees the original and drops the
	 * applied regions.
	 */
	void releaseCropResources() {
		// originalBitmap must be non-null here, so a second call would throw a
		// NullPointerException.
		originalBitmap.recycle();
		originalBitmap = null;
		sourceBitmap = null;
		CropHighlightView.clearHistory();
	}

	public void onClick(View v) {
		boolean regionsUnchanged;
		switch (v.getId()) {
		case R.id.save:
			// selectedItems refers to the static stack itself, so later changes to the stack show
			// through it.
			selectedItems = CropHighlightView.rectStack;
			if (selectedItems.size() == 0) {
				ThemeImageUtils.showToast(getApplicationContext(), getResources().getString(R.string.setimage)).show();
				return;
			}
			dialogView = View.inflate(this, R.layout.cropname, null);
			nameEdit = (MyEditText) dialogView.findViewById(R.id.dialog_name);
			// Theme names are limited to 20 characters.
			nameEdit.setInputLimit(20);
		
			AlertDialog dg = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.enterThemeName)).setView(dialogView).setPositiveButton(getResources().getString(R.string.queding), new CropNameConfirmClickListener(this)).setNegativeButton(getResources().getString(R.string.quxiao), new CropDialogShowClickListener(this)).create();
			dg.show();
 		      
 		      // The key listener gets the dialog itself so it can act on it after it is shown.
 		      dg.setOnKeyListener(new CropNameDialogKeyListener(this, dg));
			break;
		case R.id.undo:
			CropHighlightView.undo(getApplicationContext());
			cropper = new ImageCropper(this, cropView);
			cropper.startCrop(scaledBitmap, (int) offsetX, (int) offsetY, cropType, ratioX, ratioY, 1);
			break;
		case R.id.apply:
			AppConfig.enabled = true;
			// The stack size is taken before pushRect. If the size is unchanged afterwards, a
			// toast is shown and AppConfig.counter is not advanced.
			previousCount = CropHighlightView.rectStack.size();
			// The coordinates are appended on every apply press, before pushRect and whatever its
			// outcome, and undo does not remove them.
			AppConfig.regionLefts.add(CropHighlightView.savedLeft);
			AppConfig.regionRights.add(CropHighlightView.savedRight);
			AppConfig.regionTops.add(CropHighlightView.savedTop);
			AppConfig.regionBottoms.add(CropHighlightView.savedBottom);
			CropHighlightView.pushRect();
			// The cropper is rebuilt after pushRect so a new highlight starts over the updated
			// stack.
			cropper = new ImageCropper(this, cropView);
			cropper.startCrop(scaledBitmap, (int) offsetX, (int) offsetY, cropType, ratioX, ratioY, 1);
			// E.g. a stack of 2 that is still 2 after pushRect shows the toast, while one that
			// grows to 3 sets the outline step to 2.
			regionsUnchanged = (previousCount == CropHighlightView.rectStack.size());
			if (regionsUnchanged) {
				ThemeImageUtils.showToast(getApplicationContext(), getResources().getString(R.string.rectNotOverlap)).show();
			} else
				AppConfig.counter = 2;
			break;
		case R.id.helpsImage:
			helpView.setVisibility(View.GONE);	
			break;
		}
	}

}
