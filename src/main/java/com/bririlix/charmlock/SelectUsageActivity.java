/*
 * Shows a stored lock-screen layout as a preview and routes the user to the next step. onCreate
 * measures the screen, inflates the views and calls buildCollage. buildCollage reads the "myMode"
 * list, turns each entry's bytes into a positioned BitmapState according to the first entry's
 * mode, and hands the states to a DragPuzzleView inside the canvas container. onClick then returns
 * to editing, goes on to upload or download, or sends the "largeMode" images to the matching
 * editor as temp files. The upload result sets templateId, which onResume uses to pick the button
 * label.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.BitmapState;
import com.xyz.imageview.util.GridConfig;
import com.xyz.imageview.util.ImageGridLayout;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.CircleHelpImageView;
import com.xyz.imageview.view.DragPuzzleView;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class SelectUsageActivity extends BaseActivity {
	private MyApp app;
	private Bitmap backgroundBitmap;
	private ImageView backgroundImage;
	int helpRadius;
	public  DragPuzzleView collageView;
	private AbsoluteLayout canvasLayout;
	private ImageView overlayImage;
	private boolean busy = false;
	public ArrayList cachedImages = new ArrayList();
	/**
	 * Entries are cast to MySelectedImage. The first holds the mode, the title height and an
	 * optional background, and modes 1 and 3 also read the last entry on its own.
	 */
	private ArrayList selectedImages;
	private int screenWidth;
	private int screenHeight;

	private float scale;
	private int titleHeight;

	Button actionButton;
	private RelativeLayout rootLayout;
	FileInputStream inputStream = null;
	ObjectInputStream objectStream = null;
	private GridConfig rectLayoutData;
	private boolean isFreeMode = false;
	private ProgressDialog progressDialog;
	private boolean hasTemplate;
	/**
	 * onActivityResult acts only on this code, and the download path in onClick also starts with
	 * the literal 2, so its results match too.
	 */
	private int uploadRequestCode = 2;
	private CircleHelpImageView helpView;
	/**
	 * Stays -1 until an upload result arrives. Values above zero switch the next button to the
	 * download path and its label.
	 */
	private int templateId = -1;

	/**
	 * Index 0 is read with no check, so the stored list needs at least one entry. rootLayout,
	 * canvasLayout and actionButton must already be found, which onCreate does first.
	 */
	private void buildCollage() {

		selectedImages = (ArrayList) ThemeImageUtils
				.readInternalObject("myMode",SelectUsageActivity.this);
		ArrayList<BitmapState> bitmapStates = new ArrayList<BitmapState>();

		int mode = ((MySelectedImage) (selectedImages.get(0))).getMode();
		BitmapDrawable bd_background = null;
		titleHeight = ((MySelectedImage) (selectedImages.get(0)))
				.getTitleHeight();
		// When the background bytes are null, bd_background stays null and that null is still
		// passed to the first state.
		if (((MySelectedImage) (selectedImages.get(0))).getBackgroundByteArray() != null) {
			backgroundBitmap = ImageUtils
					.decodeBytes(((MySelectedImage) (selectedImages.get(0)))
							.getBackgroundByteArray());
			bd_background = new BitmapDrawable(getResources(),
					backgroundBitmap);
			rootLayout.setBackgroundDrawable(bd_background);
		}
		switch (mode) {
		case 1:
			int pos = 0;
			isFreeMode = getIntent().getBooleanExtra("isFree", false);
			// mheight is four fifths of the screen height.
			int mheight = screenHeight-screenHeight/5;
			Bitmap lastBitmap = ImageUtils.decodeBytes(((MySelectedImage) (selectedImages.get(selectedImages.size() - 1)))
			.getBitmapByte());
			lastBitmap = lastBitmap.copy(Bitmap.Config.ALPHA_8, false);
			int lastY = ((MySelectedImage) (selectedImages.get(selectedImages.size() - 1))).getY();
			int firstY = ((MySelectedImage) (selectedImages.get(0))).getY();
			// yGap runs from the top of the first image to the bottom of the last, plus the first
			// image's top once more as a bottom margin.
			int yGap = lastY + lastBitmap.getHeight() + firstY;
			int intnum = screenHeight - screenHeight / 2;
			boolean crop = false;
			// too tall: resize the top and bottom bars; otherwise center the images vertically
			if (yGap > mheight) {
				 LinearLayout top = (LinearLayout)findViewById(R.id.top1_123);
				    LinearLayout bottom = (LinearLayout)findViewById(R.id.hint_ll);
				 // On an 800 px screen mheight is 640. With firstY 50, lastY 500 and a 200 px last
				 // image, yGap is 750, so both bars become (800 - 750) / 2 = 25 px high.
				 intnum = (screenHeight - yGap)/2;
				 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				 intnum);
				 top.setLayoutParams(params);
				 bottom.setLayoutParams(params);
				 crop = true;
			}else if(mheight - yGap -((MySelectedImage) (selectedImages.get(0))).getY() >0){
				// With yGap 500 and firstY 50 the spare height is 640 - 500 - 50 = 90, so every
				// image moves down by pos = 45. Without spare height pos stays 0.
				pos = (mheight - yGap -((MySelectedImage) (selectedImages.get(0))).getY())/2;
			}
			if (isFreeMode) {
				for (int i = 0; i < selectedImages.size(); i++) {
					Bitmap bitmap = ImageUtils
							.decodeBytes(((MySelectedImage) (selectedImages
									.get(i))).getBitmapByte());
					int x = ((MySelectedImage) (selectedImages.get(i))).getX();
					int y = ((MySelectedImage) (selectedImages.get(i))).getY()+pos;
					bitmapStates.add(new BitmapState(bitmap, x, y, i));
				}
			} else {
					for (int i = 0; i < selectedImages.size(); i++) {
						Bitmap bitmap = ImageUtils
								.decodeBytes(((MySelectedImage) (selectedImages
										.get(i))).getBitmapByte());
						int x = ((MySelectedImage) (selectedImages.get(i))).getX();
						int y = ((MySelectedImage) (selectedImages
								.get(i))).getY()+pos;
						bitmapStates.add(new BitmapState(bitmap, x, y, i));
						}
			}
			
			// The bar height reaches the first state through setRotation, but only when the bars
			// were resized.
			if(crop)bitmapStates.get(0).setRotation(intnum);
			break;
		case 3:
			Bitmap imgBitmap = ImageUtils
			.decodeBytes(((MySelectedImage) (selectedImages
					.get(selectedImages.size() - 1))).getBitmapByte());
			backgroundImage = (ImageView) findViewById(R.id.background_image);
			backgroundImage.setVisibility(View.VISIBLE);
			// On an 800 px screen this gives 54 after truncation. Item y values move up by it,
			// while the help rectangles keep the unshifted coordinates.
			int paddingheight = (int) (screenHeight / 10f * 0.684f);
			backgroundImage.setImageBitmap(imgBitmap);
			boolean isShowHelp = getIntent().getBooleanExtra("isShowHelp", false);
			ArrayList<Rect> recRect = null;
			if(isShowHelp) recRect = new ArrayList<Rect>();
			// The last entry is the full background image, so the loop stops one short. Only the
			// earlier entries become darkened, draggable states, which means mode 3 needs at least
			// two entries before index 0 is used below.
			for (int i = 0; i < selectedImages.size() - 1; i++) {
				Bitmap itemBitmap = ImageUtils
						.decodeBytes(((MySelectedImage) (selectedImages.get(i)))
								.getBitmapByte());
				itemBitmap = ThemeImageUtils.applyDarkOverlay(itemBitmap);
				int x = ((MySelectedImage) (selectedImages.get(i))).getX();
				int y = ((MySelectedImage) (selectedImages.get(i))).getY()-paddingheight;
				bitmapStates.add(new BitmapState(itemBitmap, x, y, i));
				if(isShowHelp){
					int sx = ((MySelectedImage) (selectedImages.get(i))).getX();
					int sy = ((MySelectedImage) (selectedImages.get(i))).getY();
					int tx = ((MySelectedImage) (selectedImages.get(i))).getX() + itemBitmap.getWidth();
					int ty = ((MySelectedImage) (selectedImages.get(i))).getY() + itemBitmap.getHeight();
					recRect.add(new Rect(sx, sy, tx, ty)); 
				}

				
			}
			bitmapStates.get(0).setOverlay(imgBitmap);
			if(isShowHelp){
				// The radius is a tenth of the screen height, 80 px on an 800 px screen, and also
				// serves as the help view's bottom margin.
				helpRadius = (int) (screenHeight*0.1f);
				actionButton.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
				
				helpView = (CircleHelpImageView)findViewById(R.id.circle_view);
				helpView.setVisibility(View.VISIBLE);
				helpView.setMode(3);
				helpView.setBottomMargin(helpRadius);
				helpView.setRects(recRect);
				
			}
			
			break;
		default:
			app.clearCaches();
			if (isFreeMode) {
				for (int i = 0; i < selectedImages.size(); i++) {
					Bitmap bitmap = ImageUtils
							.decodeBytes(((MySelectedImage) (selectedImages
									.get(i))).getBitmapByte());
					int x = ((MySelectedImage) (selectedImages.get(i))).getX();
					int y = ((MySelectedImage) (selectedImages.get(i))).getY();
					bitmapStates.add(new BitmapState(bitmap, x, y, i));
				}
			} else {
				for (int i = 0; i < selectedImages.size(); i++) {
					Bitmap bitmap = ImageUtils
							.decodeBytes(((MySelectedImage) (selectedImages
									.get(i))).getBitmapByte());
					int x = ((MySelectedImage) (selectedImages.get(i))).getX();
					int y = ((MySelectedImage) (selectedImages.get(i))).getY();
					bitmapStates.add(new BitmapState(bitmap, x, y, i));
					((MySelectedImage) (selectedImages.get(i))).clearBitmapByte();
					// Each entry's bytes are cleared right after decoding and a collection is
					// requested, so raw and decoded copies do not pile up.
					System.gc();
				}
			}
			break;
		}
		// The first state carries the settings shared by the whole view: the mode, passed through
		// setPaddingLeft, the background drawable and the title height.
		bitmapStates.get(0).setPaddingLeft(mode);
		bitmapStates.get(0).setDrawable(bd_background);
		bitmapStates.get(0).setPaddingTop(titleHeight);
		app.setExtraList(bitmapStates);
		collageView = new DragPuzzleView(this, bitmapStates, null);
		LinearLayout hintView = (LinearLayout) findViewById(R.id.hint_ll);
		collageView.setHintView(hintView);
		collageView.setCompleted();
		canvasLayout.addView(collageView);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result with data for the upload code counts. A false upload flag
		// leaves templateId and hasTemplate unchanged.
		if(resultCode == RESULT_OK&&data!=null&&requestCode==uploadRequestCode){
			if(data.getBooleanExtra("isUploadsuccess", false))
				   {
				    templateId = data.getIntExtra("templateId", -1);
				    // hasTemplate follows templateId >= 0, whereas onClick and onResume branch on
				    // templateId > 0.
				    if(templateId>=0)hasTemplate = true;
				    else hasTemplate = false;

				   }
		}
		
	}
	
	public void onClick(View view) {
		Intent intent;
		if(overlayImage==null)
		switch (view.getId()) {
		case R.id.back_lockscreen_btn:
			intent = new Intent();
			intent.setAction("com.kg.exit.broadcast");
			sendBroadcast(intent);
			intent = new Intent();
			intent.setAction("com.kg.exit.broadcast2");
			sendBroadcast(intent);
			break;
		case R.id.next:
			// After an upload this opens DownloadModeActivity with the file named by app.getTag().
			// Otherwise it opens UploadActivity with the file name this activity was started with.
			if(templateId>0){
				intent = new Intent(this, DownloadModeActivity.class);
				intent.putExtra("isHaveDownloaded", true);
				File mFile = new File(app.getTag());
				intent.putExtra("file", mFile);
				startActivityForResult(intent, 2);
				
			}else{
			intent = new Intent(SelectUsageActivity.this, UploadActivity.class);
	
			String fileName = this.getIntent().getStringExtra("fileName");
			intent.putExtra("fileName", fileName);
			startActivityForResult(intent, uploadRequestCode);
			}
			break;	
		case R.id.backtoedit:
			// The preview is detached before this returns to SetPasswordActivity in free mode with
			// the same background index and finishes.
			canvasLayout.removeAllViews();
			collageView = null;
			intent = new Intent();
			intent.setClass(SelectUsageActivity.this, SetPasswordActivity.class);
			intent.putExtra("isFree", true);
			intent.putExtra("bgIndex",getIntent().getIntExtra("bgIndex", 0));
			startActivity(intent);
			finish();
			break;
		case R.id.action_button:
			intent = new Intent();
			ArrayList orginalList = (ArrayList) ThemeImageUtils
					.readInternalObject("largeMode",
							SelectUsageActivity.this);
			// Images come from the "largeMode" list, but the mode is still read from the first
			// preview entry.
			int mode = ((MySelectedImage) (selectedImages.get(0))).getMode();
			switch (mode) {
			case 1:
				int[][] rectIndex = ((MySelectedImage) (orginalList.get(0))).getRectIndexArray();
			    rectLayoutData = new GridConfig(
			    		rectIndex,
			    		((MySelectedImage) (orginalList.get(0))).getMode());
				ImageGridLayout innerLayout = new ImageGridLayout(screenWidth, screenHeight,
						rectLayoutData);
				ArrayList boundaries = innerLayout.getItems();
				ArrayList<SerializableImageInfo> copyImageInfos = new ArrayList<SerializableImageInfo>();
				// Each image is decoded, its bytes are cleared, it is written to a temp file and
				// recycled, so only file names travel in the intent.
				for (int i = 0; i < orginalList.size(); i++) {
					Bitmap b1 = ImageUtils.decodeBytes(((MySelectedImage) (orginalList.get(i))).getBitmapByte());
					((MySelectedImage) (orginalList.get(i))).clearBitmapByte();
					SerializableImageInfo fileInfo = new SerializableImageInfo();
					fileInfo.setSelected(false);
					fileInfo.setName(ImageUtils.saveToTempFile(b1, false));
					copyImageInfos.add(fileInfo);
					b1.recycle();
					
					
				}
				intent.setClass(SelectUsageActivity.this, SetImage.class);
				intent.putExtra("bitmapList", copyImageInfos);
				intent.putExtra("imagesize", orginalList.size());
				// The cell rectangles come from an ImageGridLayout sized to the full screen, built
				// from the first stored entry's rect index array and mode.
				intent.putExtra("rect", boundaries);
				intent.putExtra("isFreeMode", true);
				startActivity(intent);
				break;
			case 2:
				ArrayList<SerializableImageInfo> mode1CopyList = new ArrayList<SerializableImageInfo>();
				for (int i = 0; i < orginalList.size(); i++) {
					Bitmap b1 = ImageUtils.decodeBytes(((MySelectedImage) (orginalList.get(i))).getBitmapByte());
					((MySelectedImage) (orginalList.get(i))).clearBitmapByte();
					SerializableImageInfo fileInfo = new SerializableImageInfo();
					fileInfo.setSelected(false);
					fileInfo.setName(ImageUtils.saveToTempFile(b1, false));
					mode1CopyList.add(fileInfo);
					b1.recycle();
			
				}
				intent.setClass(SelectUsageActivity.this, SetImage.class);
				intent.putExtra("bitmapList", mode1CopyList);
				intent.putExtra("isFreeMode", true);
				// Mode 2 passes a fixed image count of 9 instead of the list size, and no
				// rectangles.
				intent.putExtra("imagesize", 9);
				intent.putExtra("isMode", true);
				startActivity(intent);
				break;
			case 3:
				intent = new Intent(this,CircleDiagramCropImageActivity.class);
				// Mode 3 sends two temp files: the last image of the preview list and the last
				// image of the large list.
				String path1 = ImageUtils.saveToTempFile(ImageUtils.decodeBytes(((MySelectedImage) (selectedImages
						.get(selectedImages.size()-1))).getBitmapByte()),true);
				intent.putExtra("path", path1);
				String path2 = ImageUtils.saveToTempFile(ImageUtils.decodeBytes(((MySelectedImage) (orginalList
						.get(orginalList.size()-1))).getBitmapByte()),true);
				intent.putExtra("path2", path2);
				
				intent.putExtra("isBack", true);
				startActivity(intent);
				break;
			}
			
			// The activity finishes after the inner switch whatever the mode, including one with
			// no case.
			finish();
			break;
		case R.id.circle_view:
			helpView.setVisibility(View.GONE);
			break;	
		}
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		rootLayout.removeAllViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first hides a visible help view, and only a later press finishes the activity.
			if(helpView!=null&&helpView.getVisibility()==View.VISIBLE)helpView.setVisibility(View.GONE);
			else finish();
			break;
		}
		// Every key, back included, returns false, so the event is never reported as handled.
		return false;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApp) getApplicationContext();
		app.clearCaches();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		setContentView(R.layout.activity_select_usage);

		rootLayout = (RelativeLayout) findViewById(R.id.select_use_top_rl);
		// scale maps an 800 px reference width onto the screen. For example, 480 px gives 0.6 and
		// a title height of 74, though buildCollage then replaces titleHeight with the stored
		// value.
		scale = this.screenWidth / 800f;
		
		titleHeight = (int) (124 * scale);
		canvasLayout = (AbsoluteLayout) findViewById(R.id.canvas_container);

		// The next button is found before buildCollage, because mode 3 with help registers a
		// pre-draw listener on it.
		actionButton = (Button) findViewById(R.id.next);

		buildCollage();
	}

	@Override
	protected void onStop() {
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onStop();
	}

	@Override
	protected void onResume() {
		if (progressDialog != null)
			progressDialog.dismiss();
		// The label is chosen on every resume, so it reflects a templateId set by a returning
		// upload result.
		if(templateId>0)actionButton.setText(getResources().getString(R.string.joinweibo));
		else actionButton.setText(getResources().getString(R.string.uploadcharm));
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
