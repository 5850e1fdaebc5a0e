/*
 * Rating screen that collects a star rating, a title and a comment, with widget sizes scaled from
 * a 720-pixel-wide design. Pressing OK with at least one whole star shows a progress dialog that
 * cannot be cancelled. It then sends one empty message to an EvaluateResultHandler bound to a new
 * HandlerThread, so that work runs off the main thread. clearProgressDialog lets the handler drop
 * the dialog reference once it is done.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xyz.imageview.view.ButtonBg;
import com.xyz.imageview.view.EditTextBg;

public class EvaluateActivity extends BaseTopActivity {

	EditTextBg titleInput;
	EditTextBg contentInput;

	RatingBar ratingBar;
	ProgressDialog progressDialog;

	SharedPreferences accountPrefs;

	private int screenWidth, screenHeight;

	private float density;

	/**
	 * Returns a width×height ARGB_8888 bitmap filled with one opaque colour built from the r, g
	 * and b components.
	 */
	private static Bitmap createColorBitmap(int width, int height, int r, int g,
			int b) {
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas cas = new Canvas(bm);
		cas.drawColor(Color.rgb(r, g, b));

		cas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		cas.restore();

		return bm;
	}

	// Used by the evaluate handler once the request has finished.
	static void clearProgressDialog(EvaluateActivity activity) {
		activity.progressDialog = null;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluate_cancel_button:
			this.finish();
			break;
		case R.id.evaluate_ok_button:

			// The float rating is truncated to an int, so any rating below 1.0, such as 0.5,
			// counts as 0 and only shows the you_need_rate toast.
			switch ((int) ratingBar.getRating()) {
			case 0:
				com.xyz.imageview.util.ThemeImageUtils.showToast(
						EvaluateActivity.this.getApplicationContext(),
						EvaluateActivity.this.getResources().getString(
								R.string.you_need_rate)).show();
				return;
			}

			progressDialog = ProgressDialog.show(
					EvaluateActivity.this,
					getResources().getString(R.string.wait),
					getResources().getString(R.string.in_evaluate));
			// ProgressDialog.show already displays the dialog; making it non-cancelable stops back
			// presses from dismissing it while the request runs.
			progressDialog.setCancelable(false);
			progressDialog.show();

			// Each OK press starts a new HandlerThread, and the handler is bound to its looper, so
			// the message is handled on that thread and not on the main one.
			HandlerThread handlerThread = new HandlerThread(
					"asynchronous_thread");
			handlerThread.start();
			new EvaluateResultHandler(this, handlerThread.getLooper())
					.obtainMessage().sendToTarget();

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.evaluate_dialog);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		screenHeight = metric.heightPixels; // 屏幕高度（像素）

		density = screenWidth / 720f;

		LayoutInflater inflater = LayoutInflater.from(EvaluateActivity.this);

		View relativeLayout2 = findViewById(R.id.evaluate_relativelayout2);
		TextView label = (TextView) findViewById(R.id.evaluate_evaluate_label);

		ImageView topLine = (ImageView) findViewById(R.id.evaluate_split_line1_imageview);

		RelativeLayout ratingBarLayout = (RelativeLayout) findViewById(R.id.evaluate_box);

		// Divider lines are 640×10 design pixels. On a 1080-pixel-wide screen density is 1.5,
		// which gives 960×15 bitmaps.
		topLine.setImageBitmap(createColorBitmap((int) (640 * density),
				(int) (10 * density), 0xbf, 0xe3, 0xff));

		ImageView bottomLine = (ImageView) findViewById(R.id.evaluate_split_line2_imageview);

		ratingBarLayout.getLayoutParams().width = (int) (640 * density);

		bottomLine.setImageBitmap(createColorBitmap((int) (640 * density),
				(int) (10 * density), 0xd2, 0xce, 0xcd));

		ratingBar = (RatingBar) findViewById(R.id.evaluate_ratingbar);

		titleInput = (EditTextBg) findViewById(R.id.evaluate_evaluate_title);

		contentInput = (EditTextBg) findViewById(R.id.evaluate_evaluate_content);

		titleInput.setInputLimit(30);

		contentInput.setInputLimit(700);

		Drawable edittextBackground = getResources().getDrawable(
				R.drawable.edittext_background);

		// The edittext_background drawable must be a BitmapDrawable for this cast to work; its
		// bitmap width times density sets the width of both inputs.
		Bitmap ffBitmap = ((BitmapDrawable) edittextBackground).getBitmap();

		titleInput.setWidth((int) (ffBitmap.getWidth() * density));
		contentInput.setWidth((int) (ffBitmap.getWidth() * density));
		contentInput.setHeight((int) (260 * density));

		titleInput.setScaledBackground(R.drawable.edittext_background, density);
		contentInput.setScaledBackground(R.drawable.evaluate_background,
				density);

		Button canelButton = (Button) findViewById(R.id.evaluate_cancel_button);
		ButtonBg okButton = (ButtonBg) findViewById(R.id.evaluate_ok_button);

		int bottomButtonColor[] = { 0xd2, 0xce, 0xcd };

		okButton.setColors(bottomButtonColor);

		canelButton.getLayoutParams().height = (int) (95 * density);
		okButton.getLayoutParams().height = (int) (95 * density);

		ratingBar.setOnTouchListener(new RatingTouchListener(
				EvaluateActivity.this, label));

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

}
