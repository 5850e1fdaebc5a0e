/*
 * Lets the user trace a sequence over image pieces, confirm it by tracing it again, and store it
 * as the lock. With the isMode extra, setupModeList builds the pieces from the internal "myMode"
 * object; otherwise they come from the BitmapState list on MyApp. Either way the pieces go into a
 * DragPuzzleView on the canvas, with SetPasswordListener as its callback. The step field drives
 * the two passes: the next button calls nextStep on step 0 and saveLock afterward, while delete
 * and back return to step 0. saveLock writes image.dat and keys.dat, starts LockService and
 * finishes.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xyz.imageview.util.BitmapState;
import com.xyz.imageview.util.ImageLoadCallback;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.DragPuzzleView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class SetPasswordActivity extends BaseActivity {

	/**
	 * Read from the isFree extra in setupModeList. When true, each piece is copied to ARGB_4444,
	 * which uses two bytes per pixel.
	 */
	private boolean isFree = false;

	private TextView titleText, hintText;
	DimmableImageView bottomBar;
	/**
	 * Step is 0 while the first sequence is drawn and 1 after nextStep, when the next tap confirms
	 * through saveLock. Delete, back and a successful save reset it to 0.
	 */
	int step;
	int bottomMargin;
	private boolean oneKeyMode;

	FileOutputStream fileOut = null;
	ObjectOutputStream objectOut = null;
	String imageFileName = "image.dat";
	String keysFileName = "keys.dat";
	String keys2FileName = "keys2.dat";
	/**
	 * Holds the sequence from the first pass. saveLock compares it with the second pass and, on a
	 * match, appends titleHeight before writing it to keys.dat.
	 */
	ArrayList savedKeys = new ArrayList();

	private ProgressDialog progressDialog;
	private ImageView popup;
	private ArrayList modeImages;
	private Bitmap background;
	private int titleHeight;
	private LinearLayout modeLayout;
	private RelativeLayout root;
	private AbsoluteLayout canvas;
	private float scale;
	private int screenHeight;
	private RelativeLayout oneKeyBar;
	private ImageView previewImage;
	private boolean initializing;
	public DragPuzzleView imageEditor;
	private boolean loaded = false;
	private MyApp app;
	/**
	 * Only the first icon is read, to size bottomMargin from its bitmap height.
	 */
	int[] lockIcons = { R.drawable.ic_pref_lock_indicator_1_selector,
			R.drawable.ic_pref_lock_indicator_2_selector,
			R.drawable.ic_pref_lock_indicator_3_selector,
			R.drawable.ic_pref_lock_indicator_4_selector,
			R.drawable.ic_pref_lock_indicator_5_selector,
			R.drawable.ic_pref_lock_indicator_6_selector,
			R.drawable.ic_pref_lock_indicator_7_selector,
			R.drawable.ic_pref_lock_indicator_8_selector, };

	int screenWidth;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MyApp) getApplicationContext();
		step = 0;
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		
		setContentView(R.layout.mode_image_builder);
		root = (RelativeLayout) findViewById(R.id.root);
		previewImage = (ImageView) findViewById(R.id.preview);
		modeLayout = (LinearLayout) findViewById(R.id.modeBar);
		titleText = (TextView) findViewById(R.id.title);
		oneKeyBar = (RelativeLayout) findViewById(R.id.top_bar);

		// Layout is scaled from an 800-pixel-wide reference; for example, a 480-pixel screen gives
		// scale 0.6 and titleHeight 74. Both branches below replace titleHeight with a stored
		// value.
		scale = (float) screenWidth / (float) 800;
		titleHeight = (int) (124 * scale);

		canvas = (AbsoluteLayout) findViewById(R.id.canvas);

		initializing = true;

	
			// bottomMargin places the icon's bottom at 85% of the screen height; for example, 800
			// px tall with a 60 px icon gives 680 - 60 = 620.
			Drawable drawable = getResources().getDrawable(lockIcons[0]);
			Bitmap arrow = ((BitmapDrawable) drawable).getBitmap();
			bottomMargin = (int) (screenHeight * 0.85 - arrow.getHeight());
		
		initializing = false;

		oneKeyMode = getIntent().getBooleanExtra("isOneKey", false);
		if (oneKeyMode) {
			modeLayout.setVisibility(View.GONE);
			oneKeyBar.setVisibility(View.VISIBLE);
		} else {
			modeLayout.setVisibility(View.VISIBLE);
			oneKeyBar.setVisibility(View.GONE);
		}

		if (getIntent().getBooleanExtra("isMode", false)) {
			setupModeList();
		} else {
			// The list on MyApp must hold at least one BitmapState. Its first entry carries the
			// mode in getPaddingLeft, the title height in getPaddingTop, an optional background
			// drawable, and, for mode 1, a bar height in getRotation.
			ArrayList extraList = app.getExtraList();
			int mode = ((BitmapState) extraList.get(0)).getPaddingLeft();
			titleHeight = ((BitmapState) extraList.get(0)).getPaddingTop();

			if (((BitmapState) extraList.get(0)).getDrawable() != null) {
				root.setBackgroundDrawable(((BitmapState) extraList.get(0))
						.getDrawable());
			}
			// Mode 2 needs no extra setup. Mode 3 shows the first entry's overlay in the preview.
			// Mode 1 resizes the image bar and the placeholder to the stored height when that
			// height is positive.
			switch (mode) {
			case 2:

				break;
			case 3:
				Bitmap overlay = ((BitmapState) extraList.get(0)).getOverlay();
				previewImage.setVisibility(View.VISIBLE);
				previewImage.setImageBitmap(overlay);
				
					break;
				case 1:
					if (((BitmapState) app.getExtraList().get(0)).getRotation() > 0) {
						LinearLayout layout = (LinearLayout) findViewById(R.id.modeImageBar);
						LinearLayout layout2 = (LinearLayout) findViewById(R.id.placeholder);
						
						int a = ((BitmapState) app.getExtraList().get(0)).getRotation();
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, a);
						layout.setLayoutParams(params);
						layout2.setLayoutParams(params);
					}
					break;	
				}
			

			// The editor is built from the shared list itself, so the pieces it draws are the ones
			// onDestroy recycles.
			imageEditor = new DragPuzzleView(this, extraList, listener);
			imageEditor.setHintView((LinearLayout) findViewById(R.id.placeholder));
	
			canvas.addView(imageEditor);
			System.gc();
		}

		// The bottom bar is added after the editor, so the canvas draws it above the pieces.
		hintText = (TextView) findViewById(R.id.hintText);
		bottomBar = new DimmableImageView(this);
		bottomBar.setId(12);
		canvas.addView(bottomBar);
	}

	private void setupModeList() {
		// "myMode" must hold at least one entry. The first entry supplies mode, title height and
		// background, and in modes 1 and 3 the last entry is read separately as well.
		modeImages = (ArrayList) ThemeImageUtils.readInternalObject("myMode",
				this);
		ArrayList extraList = new ArrayList();
		int mode = ((MySelectedImage) modeImages.get(0)).getMode();
		titleHeight = ((MySelectedImage) modeImages.get(0)).getTitleHeight();

		if (((MySelectedImage) modeImages.get(0)).getBackgroundByteArray() != null) {
			background = ImageUtils.decodeBytes(((MySelectedImage) modeImages
					.get(0)).getBackgroundByteArray());
			root.setBackgroundDrawable(new BitmapDrawable(getResources(),
					background));
		}
		switch (mode) {
		case 1:
			isFree = getIntent().getBooleanExtra("isFree", false);
			// The pieces should fit into 80% of the screen height. heightUsed is the last entry's
			// top plus its height plus the first entry's y. If heightUsed is larger, both bars are
			// set to half of what is left. Otherwise, half of the spare height, less the first y,
			// becomes a downward offset. For example, an 800 px screen gives heightNeeded 640;
			// with last top 400, height 60 and first y 40, heightUsed is 500, extra is 140 - 40 =
			// 100 and yOffset is 50.
			int heightNeeded = (screenHeight - screenHeight/5);
			Bitmap arrow = ImageUtils.decodeBytes(
					((MySelectedImage) modeImages.get(modeImages.size() - 1))
							.getBitmapByte()).copy(
					android.graphics.Bitmap.Config.ALPHA_8, false);
			int arrowTop = ((MySelectedImage) modeImages.get(modeImages.size() - 1))
					.getY();
			int heightUsed = arrowTop + arrow.getHeight()
					+ ((MySelectedImage) modeImages.get(0)).getY();
			int yOffset = 0;
			if (heightUsed > heightNeeded) {
				LinearLayout layout = (LinearLayout) findViewById(R.id.modeImageBar);
				LinearLayout layout2 = (LinearLayout) findViewById(R.id.placeholder);

				int a = (screenHeight - heightUsed) / 2;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, a);
				layout.setLayoutParams(params);
				layout2.setLayoutParams(params);
			} else {
				int extra = heightNeeded - heightUsed;
				extra -= ((MySelectedImage) modeImages.get(0)).getY();
				if (extra > 0) {
					yOffset = extra / 2;
				}		
			}
			// In both loops each piece keeps its stored x, has yOffset added to its y and takes
			// its list index as its id; isFree only changes the bitmap format.
			if (isFree) {
				for (int i = 0; i < modeImages.size(); i++) {
					Bitmap alteredBitmap = ImageUtils.decodeBytes(
							((MySelectedImage) modeImages.get(i)).getBitmapByte()).copy(
							android.graphics.Bitmap.Config.ARGB_4444, false);
					extraList
							.add(new BitmapState(
									alteredBitmap,
									((MySelectedImage) modeImages.get(i))
											.getX(),
									((MySelectedImage) modeImages.get(i))
											.getY()
											+ yOffset, i));
					System.gc();
				}
			} else {
				for (int i = 0; i < modeImages.size(); i++) {
					Bitmap alteredBitmap = ImageUtils.decodeBytes(
							((MySelectedImage) modeImages.get(i)).getBitmapByte());
					extraList
							.add(new BitmapState(
									alteredBitmap,
									((MySelectedImage) modeImages.get(i))
											.getX(),
									((MySelectedImage) modeImages.get(i))
											.getY()
											+ yOffset, i));
				}
			}
			break;
		case 3:
			// The last entry is shown only as the preview overlay, so the loop stops before it.
			// Every other piece is darkened and moved up by 0.684 of a tenth of the screen height;
			// for example, 800 px gives 54.
			Bitmap overlay = ImageUtils.decodeBytes(
					((MySelectedImage) modeImages.get(modeImages.size() - 1))
							.getBitmapByte());
			int rotationPadding = (int) (((screenHeight / 10f)) * .684f);
			previewImage.setVisibility(View.VISIBLE);
			previewImage.setImageBitmap(overlay);
			for (int i = 0; i < modeImages.size() - 1; i++) {
				Bitmap alteredBitmap = ImageUtils.decodeBytes(
						((MySelectedImage) modeImages.get(i)).getBitmapByte());
				alteredBitmap = ThemeImageUtils.applyDarkOverlay(alteredBitmap);
				extraList.add(new BitmapState(alteredBitmap, ((MySelectedImage) modeImages
						.get(i)).getX(), ((MySelectedImage) modeImages.get(i))
						.getY()
						- rotationPadding, i));
			}
			break;
		default:
			// Any other mode keeps the stored positions unchanged.
			isFree = getIntent().getBooleanExtra("isFree", false);
			if (isFree) {
				for (int i = 0; i < modeImages.size(); i++) {
					Bitmap alteredBitmap = ImageUtils.decodeBytes(
							((MySelectedImage) modeImages.get(i)).getBitmapByte()).copy(
							android.graphics.Bitmap.Config.ARGB_4444, false);
					extraList.add(new BitmapState(alteredBitmap,
							((MySelectedImage) modeImages.get(i)).getX(),
							((MySelectedImage) modeImages.get(i)).getY(), i));
				}
			} else {
				for (int i = 0; i < modeImages.size(); i++) {
					Bitmap alteredBitmap = ImageUtils.decodeBytes(
							((MySelectedImage) modeImages.get(i)).getBitmapByte());
					extraList.add(new BitmapState(alteredBitmap,
							((MySelectedImage) modeImages.get(i)).getX(),
							((MySelectedImage) modeImages.get(i)).getY(), i));
				}
			}

			break;
		}

		System.gc();
		imageEditor = new DragPuzzleView(this, extraList, listener);
		imageEditor.setHintView((LinearLayout) findViewById(R.id.placeholder));
		if (oneKeyMode) {
			imageEditor.enableAutoReset();
		}
		canvas.addView(imageEditor);
	}

	/**
	 * As an instance field initializer, the listener already exists when onCreate passes it to
	 * DragPuzzleView.
	 */
	public ImageLoadCallback listener = new SetPasswordListener(this);

	final void nextStep() {
		step++;

		if (oneKeyMode) {
			titleText.setText(getResources().getString(
					R.string.ensure_password_title));
		}
		hintText.setText(getResources().getString(R.string.input_same_password));
		// The first sequence is copied into a fresh list before the editor is cleared, so
		// savedKeys keeps its values when the editor's sequence is emptied.
		savedKeys = new ArrayList();
		savedKeys.addAll(imageEditor.getSequence());
		imageEditor.clearSequence();
		bottomBar.setVisibility(View.INVISIBLE);
	}

	public final void saveLock() {

		// ArrayList.equals compares elements in order, so the confirmation must repeat the same
		// pieces in the same order. On a mismatch only the drawing is cleared, and step stays at 1
		// for another try.
		if (savedKeys.equals(imageEditor.getSequence())) {
			boolean success = true;

			try {
				fileOut = openFileOutput(imageFileName, MODE_PRIVATE);
				objectOut = new ObjectOutputStream(fileOut);
				// image.dat receives a fresh read of the "myMode" object, not the decoded pieces
				// held by this screen.
				ArrayList imageData = (ArrayList) ThemeImageUtils
						.readInternalObject("myMode", this);
				objectOut.writeObject(imageData);
				// Closing the object stream also closes fileOut, which is then reassigned to
				// keys.dat.
				objectOut.close();

				fileOut = openFileOutput(keysFileName, MODE_PRIVATE);
				objectOut = new ObjectOutputStream(fileOut);
				// titleHeight is appended only after the comparison, so keys.dat holds the
				// sequence followed by that height.
				savedKeys.add(titleHeight);
				objectOut.writeObject(savedKeys);

				objectOut.flush();
				fileOut.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				success = false;
			} catch (IOException e) {
				e.printStackTrace();
				success = false;
			} finally {
				// Closes the file still open: keys.dat, or image.dat when its writing failed.
				try {
					if (fileOut != null) {
						fileOut.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			bottomBar.setVisibility(View.INVISIBLE);

			// On success, the lock service is started with lock=true, the running state is saved,
			// the editor is released and the activity finishes. If a write failed, the screen
			// stays open.
			if (success) {
				step = 0;
				startActivity(new Intent(this, SuressActivity.class));

				Intent s = new Intent(this, LockService.class);
				s.putExtra("lock", true);
				this.startService(s);
				ThemeImageUtils.saveRunningState(this, true);
				ThemeImageUtils.killBackgroundApps(this);

				imageEditor.release();
				imageEditor.clearSequence();
				imageEditor.clearFocus();
				imageEditor = null;
				System.gc();

				canvas.removeAllViews();
				finish();
			}

			savedKeys.clear();
		} else {
			bottomBar.setVisibility(View.INVISIBLE);
			ThemeImageUtils.showToast(getApplicationContext(),
					getResources().getString(R.string.repeat_passward_uncorrect))
					.show();
			imageEditor.clearSequence();
		}
	}

	public void onClick(View v) {

		// Taps are ignored while a popup is on the canvas.
		if (popup == null) {
			switch (v.getId()) {
			case R.id.next:
				// An empty trace never advances; a toast asks the user to draw first.
				if (!imageEditor.getSequence().isEmpty()) {
					switch (step) {
					case 0:
						nextStep();
						ThemeImageUtils.killBackgroundApps(this);
						ThemeImageUtils.showToast(getApplicationContext(),
								getResources().getString(R.string.alter_psd_tip))
								.show();
						break;
					default:
						saveLock();
					}
				} else {
					ThemeImageUtils
							.showToast(getApplicationContext(),
									getResources().getString(R.string.setting_password))
							.show();
				}
				break;
			case R.id.delete:
				// On step 0, delete only clears the trace. On the confirm step it also drops the
				// first pass, restores the title and hint and returns to step 0.
				switch (step) {
				case 0:
					imageEditor.clearSequence();
					bottomBar.setVisibility(View.INVISIBLE);
					ThemeImageUtils.showToast(getApplicationContext(),
							getResources().getString(R.string.tip_tracks_clear))
							.show();
					break;
				default:
					ThemeImageUtils.showToast(getApplicationContext(),
							getResources().getString(R.string.tip_retracing))
							.show();
					if (oneKeyMode) {
						titleText.setText(getResources().getString(
								R.string.password_title));
					}
					hintText.setText(getResources().getString(
							R.string.canvas_hint));
					imageEditor.clearSequence();
					bottomBar.setVisibility(View.INVISIBLE);
					step = 0;
					break;
				}
				break;
			}

		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first removes a popup if one is shown. Otherwise, step 0 closes the screen, and
			// the confirm step returns to the first pass as delete does.
			if (popup == null) {
				switch (step) {

				case 0:
					finish();
					break;

				default:
					ThemeImageUtils.showToast(getApplicationContext(),
							getResources().getString(R.string.tip_retracing))
							.show();
					if (oneKeyMode) {
						titleText.setText(getResources().getString(
								R.string.password_title));
					}
					hintText.setText(getResources().getString(
							R.string.canvas_hint));
					imageEditor.clearSequence();
					bottomBar.setVisibility(View.INVISIBLE);
					step = 0;
				}
			} else {
				canvas.removeView(popup);
				popup = null;
			}
			break;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		canvas.removeAllViews();
		root.removeAllViews();

		// The shared list's bitmaps are recycled and the list is dropped, so nothing may use it
		// after this activity is destroyed. With isMode this screen built its own pieces; the list
		// is then the collage preview's, which may still be open below, and is not recycled.
		if (app.getExtraList() != null) {
			if (!getIntent().getBooleanExtra("isMode", false)) {
				for (int i = 0; i < app.getExtraList().size(); i++) {
					((BitmapState) app.getExtraList().get(i)).recycleAll();
				}
			}
			app.setExtraList(null);
		}
		app = null;
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	protected void onStop() {
		// The progress dialog, if one exists, is dismissed before the activity stops.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onStop();
	}

}
