/*
 * Shows one lock-screen theme, either one already downloaded and read from a local file or one
 * offered for download, and lets the user download it, apply it, rate it and open its comments.
 * onCreate picks the path from the "isHaveDownloaded" extra and fills themeId and the title from
 * the file's JSON or from the "download" extra. It then starts worker threads, and the static
 * helpers here fetch detail, scores and reviews for that themeId. The download button toggles a
 * single task held in downloadTask, guarded by isDownloading and isBusy. Dialog buttons hand their
 * work to separate listener classes that receive this activity.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.view.CompleteListView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadModeActivity extends BaseTopActivity {

	LinearLayout downloadedLayout;

	LinearLayout downloadLayout;

	public Button downloadButton;

	TextView downloadCountText;

	TextView authorText;

	TextView statusText;

	private TextView summaryText;

	ImageView themeImage;

	File themeFile;
	private TextView titleText;

	com.xyz.imageview.util.ImageTemplate downloadInfo;

	/**
	 * Server id of the shown theme. It is set in onCreate before DownloadLoadThread starts, and
	 * stays -1 on the downloaded path when the file's JSON gives no readable themeID.
	 */
	int themeId;

	int screenWidth, screenHeight;

	boolean isDownloaded;

	private TextView themeIdText;

	TextView progressPercentText;
	ProgressBar downloadProgressBar;

	ProgressBar loadingBar;

	private LinearLayout contentLayout;
	private ScrollView scrollView;

	private int iconSize;

	ImageView featureIcon1, featureIcon2, featureIcon3, featureIcon4,
			featureIcon5;

	TextView featureLabel1, featureLabel2, featureLabel3, featureLabel4,
			featureLabel5, featureLabel6, featureLabel7;

	/**
	 * Filled by loadScoreCounts and passed unchanged to CommentsActivity as the
	 * "infoAverageRating" extra, so it carries whatever scores were last loaded.
	 */
	com.xyz.imageview.util.ScoreCounts themeInfo;

	float density;

	TextView headerText;

	Bitmap thumbnailBitmap;

	RatingBar ratingBar;

	CompleteListView commentList;

	private ExecutorService executor;
	private Future downloadTask;

	boolean isBusy;

	int detailResult;

	/**
	 * Set at each download start and cleared by a cancel or by stopDownloading; the download
	 * button reads it to choose between starting and cancelling.
	 */
	boolean isDownloading;

	int commentPage;

	LinearLayout progressContainer;

	private SharedPreferences accountPrefs;

	/**
	 * Request code for EvaluateActivity; any other request code that comes back with RESULT_OK
	 * takes the other branch of onActivityResult.
	 */
	private int evaluateRequestCode = 0;

	boolean indexChanged = false;

	MyApp app;

	public boolean isFirstLoad = true;

	int commentCount = 0;

	com.xyz.imageview.util.ValueCallback valueCallback = new DownloadProgressListener(this);

	// Helpers used by the worker threads and dialog listeners of this screen.
	static ArrayList loadComments(DownloadModeActivity activity) {
		// Reads themeId at call time, so callers depend on onCreate having set it first.
		return com.xyz.imageview.util.ServerClient.fetchReviews(
				activity.themeId, false, 0);
	}

	static void setDownloaded(DownloadModeActivity activity) {
		activity.isDownloaded = true;
	}

	static void stopDownloading(DownloadModeActivity activity) {
		activity.isDownloading = false;
	}

	static void setIndexChanged(DownloadModeActivity activity) {
		activity.indexChanged = true;
	}

	static void resetCommentPage(DownloadModeActivity activity) {
		activity.commentPage = 0;
	}

	static ImageFileInfo loadThemeDetail(DownloadModeActivity activity) {
		return com.xyz.imageview.util.ServerClient
				.fetchInfoDetail(activity.themeId);
	}

	static com.xyz.imageview.util.ScoreCounts loadScoreCounts(
			DownloadModeActivity activity) {
		// Stores the result in themeInfo as well as returning it, which is how the comment button
		// gets the scores.
		activity.themeInfo = com.xyz.imageview.util.ServerClient
				.fetchInfoScores(activity.themeId);
		return activity.themeInfo;
	}

	/**
	 * Login is judged only by a non-null "userName" in the private "account" preferences. Without
	 * it the user gets a toast and a dialog whose confirm button goes to LoginRedirectListener,
	 * and no evaluate screen opens.
	 */
	void openEvaluate(int themeId) {
		accountPrefs = getSharedPreferences("account", 0);
		String userName = accountPrefs.getString("userName", null);

		if (userName == null) {
			dialog = new AlertDialog.Builder(DownloadModeActivity.this)
					.setMessage(getResources().getString(R.string.please_login))
					.setPositiveButton(
							getResources().getString(R.string.confirm),
							new LoginRedirectListener(this))
					.setNeutralButton(
							getResources().getString(R.string.cancel), null)
					.create();
			dialog.show();
			com.xyz.imageview.util.ThemeImageUtils.showToast(
					getApplicationContext(),
					getResources().getString(R.string.please_login)).show();
		} else {
			Intent intent = new Intent(DownloadModeActivity.this,
					EvaluateActivity.class);
			intent.putExtra("infoId", themeId);
			startActivityForResult(intent, evaluateRequestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK from EvaluateActivity with "isRefreshComments" true reloads the screen
		// data through a new DownloadLoadThread; a missing extra counts as false.
		if (resultCode == RESULT_OK) {
			if (requestCode == evaluateRequestCode) {
				boolean isRefreshComments = data.getBooleanExtra(
						"isRefreshComments", false);
				if (isRefreshComments) {
					new DownloadLoadThread(this).start();
				}

			} else {

				Canvas cas = new Canvas();

				cas.drawOval(new RectF(80, 30, 140, 70), null);
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.download_back_button: {
			Intent intent = new Intent();
			// The back button returns "myIndex" (the incoming "index" extra, or -1 when absent)
			// only when fromList is set. The hardware back key instead uses the "index" key and
			// indexChanged.
			if (fromList) {
				int myIndex = getIntent().getIntExtra("index", -1);
				intent.putExtra("myIndex", myIndex);
			}
			setResult(RESULT_OK, intent);
			finish();
		}
			break;

		case R.id.download_button:
			// A press while downloading cancels: it restores the start label, hides the progress
			// area and interrupts the task through the Future that the start branch below stored.
			if (isDownloading) {
				downloadButton.setText(getResources()
						.getString(R.string.start_download));
				progressContainer.setVisibility(View.GONE);
				downloadTask.cancel(true);
				isDownloading = false;
				return;
			}

			if (isBusy) {

				com.xyz.imageview.util.ThemeImageUtils.showToast(
						getApplicationContext(),
						getResources().getString(R.string.can_not_download))
						.show();

				return;
			}

			isDownloading = true;
			progressContainer.setVisibility(View.VISIBLE);
			// The range is reset to 0–1000 and the value to 0 on every start, so a restarted
			// download does not show the previous run's progress.
			downloadProgressBar.setMax(1000);
			downloadProgressBar.setProgress(0);
			progressPercentText.setText("0%");
			downloadButton.setText(getResources().getString(
					R.string.cancel_download));
			ImageDownloadThread downloadThread = new ImageDownloadThread(
					DownloadModeActivity.this, false);

			// Every download start creates its own single-thread executor, shut down at once so its
			// thread ends with the download, and downloadTask keeps the Future the cancel branch needs.
			executor = Executors.newFixedThreadPool(1);
			downloadTask = executor.submit(downloadThread);
			executor.shutdown();

			break;
		case R.id.use_theme_button:

			// Applying needs the theme file on disk. onCreate sets themeFile only on the
			// downloaded path; when it is null or the file was deleted, the user gets the
			// app_deleted toast.
			if (themeFile == null || !themeFile.exists()) {
				com.xyz.imageview.util.ThemeImageUtils.showToast(
						getApplicationContext(),
						getResources().getString(R.string.app_deleted)).show();
				return;
			}
			// Both buttons act: confirm runs SaveImageDialogListener, and the neutral cancel runs
			// StartSetPasswordListener instead of only closing the dialog.
			dialog = new AlertDialog.Builder(DownloadModeActivity.this)
					.setMessage(getResources().getString(R.string.is_use_this))
					.setPositiveButton(
							getResources().getString(R.string.confirm),
							new SaveImageDialogListener(this))
					.setNeutralButton(
							getResources().getString(R.string.cancel),
							new StartSetPasswordListener(this)).create();
			dialog.show();

			break;
		case R.id.download_evaluate_button:
			// downloadInfo is assigned in onCreate only when the theme was not yet downloaded,
			// while the second evaluate button uses themeId, which both paths set.
			openEvaluate(downloadInfo.getId());
			break;
		case R.id.download_evaluate_button2:
			openEvaluate(themeId);
			break;
		case R.id.download_comment_button:
			Intent t = new Intent(DownloadModeActivity.this,
					CommentsActivity.class);
			t.putExtra("infoId", themeId);
			t.putExtra("title", titleText.getText().toString());
			t.putExtra("infoAverageRating", themeInfo);
			startActivity(t);

			break;

		case R.id.download_score_button:
			// Shows the scoring rules first; only confirm goes on to ViewScoreCounts, and cancel
			// just closes the dialog.
			dialog = new AlertDialog.Builder(DownloadModeActivity.this)
					.setMessage(
							getResources().getString(
									R.string.score_counts_rules))
					.setPositiveButton(
							getResources().getString(R.string.confirm),
							new ViewScoreCounts(this))
					.setNeutralButton(
							getResources().getString(R.string.cancel), null)
					.create();
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns true for every key code, so all key presses count as handled here. Only BACK
		// acts: it finishes with RESULT_OK and adds "index" when indexChanged is set.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {

			Intent intent = new Intent();

			int myIndex = getIntent().getIntExtra("index", -1);
			if (indexChanged) {
				intent.putExtra("index", myIndex);
			}
			setResult(RESULT_OK, intent);
			finish();
		}

			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * One field serves every dialog this screen shows; each new dialog replaces the reference to
	 * the previous one.
	 */
	private Dialog dialog = null;

	String themeTitle = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels; // 屏幕宽度（像素）
		screenHeight = metric.heightPixels; // 屏幕高度（像素）

		setContentView(R.layout.theme_info);

		app = (MyApp) getApplicationContext();

		// Reset so that no earlier theme file size carries into this screen.
		themeFileSize = 0;
		headerText = (TextView) findViewById(R.id.setting_info_tracker);
		themeIdText = (TextView) findViewById(R.id.theme_id_tracker);
		statusText = (TextView) findViewById(R.id.download_status_text);
		downloadButton = (Button) findViewById(R.id.download_button);

		downloadLayout = (LinearLayout) findViewById(R.id.download_layout);
		downloadedLayout = (LinearLayout) findViewById(R.id.download_downloaded_layout);

		loadingBar = (ProgressBar) findViewById(R.id.load_data_progressbar);

		progressContainer = (LinearLayout) findViewById(R.id.download_progress_container);
		progressPercentText = (TextView) findViewById(R.id.progress_percent);
		progressPercentText.setVisibility(View.GONE);
		downloadProgressBar = (ProgressBar) findViewById(R.id.download_progress);
		progressContainer.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.info_name_label);

		isDownloaded = getIntent().getBooleanExtra("isHaveDownloaded", false);

		scrollView = (ScrollView) findViewById(R.id.mybody_scrollview);
		contentLayout = (LinearLayout) findViewById(R.id.download_mybody);

		// Example: a 1080-pixel-wide screen gives 1080 / 720 = 1.5, so iconSize becomes 124 × 1.5
		// = 186 pixels.
		density = screenWidth / 720f;

		iconSize = (int) (124 * density);

		if (isDownloaded) {

			downloadedLayout.setVisibility(View.VISIBLE);
			downloadLayout.setVisibility(View.GONE);

		} else {
			downloadedLayout.setVisibility(View.GONE);
			downloadLayout.setVisibility(View.VISIBLE);
			downloadButton = (Button) findViewById(R.id.download_button);
		}

		themeImage = (ImageView) findViewById(R.id.theme_image);

		// Downloaded path: all theme data comes from the first entry of the image list read from
		// the "file" extra, whose JSON supplies themeID and themeTitle.
		if (isDownloaded) {
			themeFile = (File) getIntent().getSerializableExtra("file");

			ArrayList imageList = com.xyz.imageview.util.ThemeImageUtils
					.readImageList(themeFile);

			// Stays -1 when the JSON cannot be parsed or lacks themeID; the exception is only
			// printed.
			themeId = -1;
			try {
				themeId = new JSONObject(
						((com.xyz.imageview.util.MySelectedImage) imageList
								.get(0)).getThemeInformationJSON())
						.getInt("themeID");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Bitmap bitmap = com.xyz.imageview.util.ImageUtils
					.decodeBytes(((MySelectedImage) imageList.get(0))
							.getThumbnailsByteArray());

			// The thumbnail is scaled by density, so a 200×300 thumbnail on a 1080-pixel screen
			// becomes 300×450. It is then copied into a mutable RGB_565 bitmap.
			Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap,
					(int) (bitmap.getWidth() * density),
					(int) (bitmap.getHeight() * density), true).copy(
					Bitmap.Config.RGB_565, true);

			themeImage.setImageBitmap(bitmap2);
			loadingBar.setVisibility(View.GONE);
			try {
				themeTitle = new JSONObject(
						((MySelectedImage) imageList.get(0))
								.getThemeInformationJSON())
						.getString("themeTitle");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			titleText.setText(themeTitle);

		} else {

			// Not-downloaded path: title and id come from the "download" extra, and an
			// ImageDownloadThread started with true runs alongside. The download button starts the
			// same class with false.
			downloadInfo = (com.xyz.imageview.util.ImageTemplate) getIntent()
					.getSerializableExtra("download");

			titleText.setText(downloadInfo.getTitle());
			themeTitle = downloadInfo.getTitle();
			themeId = downloadInfo.getId();

			new ImageDownloadThread(DownloadModeActivity.this, true).start();

		}

		themeIdText.setText(getResources().getString(R.string.theme_id)
				+ themeId);

		commentList = (CompleteListView) findViewById(R.id.commentslist);

		featureIcon4 = (ImageView) findViewById(R.id.download_featureIcon4);
		featureIcon5 = (ImageView) findViewById(R.id.download_featureIcon5);

		featureIcon1 = (ImageView) findViewById(R.id.download_featureIcon1);
		featureIcon2 = (ImageView) findViewById(R.id.download_featureIcon2);
		featureIcon3 = (ImageView) findViewById(R.id.download_featureIcon3);

		ratingBar = (RatingBar) findViewById(R.id.download_evaluate_ratingbar);

		featureLabel1 = (TextView) findViewById(R.id.download_feature1);
		featureLabel2 = (TextView) findViewById(R.id.download_feature2);
		featureLabel3 = (TextView) findViewById(R.id.download_feature3);
		featureLabel4 = (TextView) findViewById(R.id.download_feature4);
		featureLabel5 = (TextView) findViewById(R.id.download_feature5);
		featureLabel6 = (TextView) findViewById(R.id.download_feature6);
		featureLabel7 = (TextView) findViewById(R.id.download_feature7);
		summaryText = (TextView) findViewById(R.id.theme_summary);
		downloadCountText = (TextView) findViewById(R.id.download_counts_text);

		authorText = (TextView) findViewById(R.id.theme_author);

		// Started on both paths only after themeId is set, because the static helpers above read
		// activity.themeId when called.
		new DownloadLoadThread(this).start();

	}

	boolean fromList;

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

	long themeFileSize;

}
