/*
 * Lets the user gather images into the image list held by MyApp and shows their thumbnails in a
 * grid, or an empty view when there are none. Images come from the camera, a local image list or a
 * network image activity, each started for a result; results are handed to background threads. The
 * thumbnails list mirrors the app image list by position and feeds the grid adapter, so the two
 * must change together. Confirming turns the images into SerializableImageInfo items stored as the
 * app history list, then either opens TailoringActivity or returns a result; finish() and
 * onDestroy() recycle the bitmaps.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.ImageViewBitmap;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.ImageGridAdapter;
import com.xyz.imageview.view.ItemClickListener;

import java.io.File;
import java.util.ArrayList;

public class SetImage extends BaseActivity {
	public GridView gridView;
	public LinearLayout emptyView;
	public LinearLayout listContainer;
	int screenHeight;
	int screenWidth;
	/**
	 * True only when refreshList found an empty app image list; the back key then leaves without
	 * asking.
	 */
	public boolean isEmpty = false;
	/**
	 * Crop rectangle list from the "rect" extra; when present it is passed on with "isRect", and
	 * the required count becomes the selected index instead of 3.
	 */
	private ArrayList cropRect;
	int topSpace;
	private float screenScale;
	public LinearLayout bottomBar;
	private int itemHeight;
	MyApp app;
	ProgressDialog progressDialog;
	private boolean destroyed;
	Bitmap previewBitmap;
	ImageGridAdapter imageAdapter;
	private int cameraRequestCode = 5; // 启动照相
	private int listRequestCode = 2; // 启动本地列表
	/**
	 * Top bitmaps of the app images, in the same order; the adapter shows this list, so code that
	 * replaces or refills it must call setItems and notifyDataSetChanged.
	 */
	ArrayList thumbnails = new ArrayList();

	/**
	 * Rebuilds thumbnails as a new list from each image's top bitmap and hands it to the adapter.
	 * With an empty image list the grid is emptied and the empty view replaces the container; with
	 * a null list the adapter is left as it was and the container is shown.
	 */
	final void refreshList() {
		thumbnails = new ArrayList();

		if (app.getImageList() != null) {
			for (int i = 0; i < app.getImageList().size(); i++) {
				thumbnails.add(((ImageViewBitmap) app.getImageList().get(i))
						.getTopBitmap());
			}

			if (app.getImageList().isEmpty()) {
				imageAdapter.setItems(thumbnails);
				imageAdapter.notifyDataSetChanged();
				if (thumbnails.isEmpty()) {
					isEmpty = true;
					listContainer.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);

				} else {
					isEmpty = false;
					listContainer.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				}

			} else {
				imageAdapter.setItems(thumbnails);
				imageAdapter.notifyDataSetChanged();

				isEmpty = false;
				listContainer.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);

			}

		} else {
			isEmpty = false;
			listContainer.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}

	}

	// 删除指定位置的图片并刷新列表
	void deleteImage(int position) {
		// With selected index 0, the item at the same position is also removed from the dialog
		// view, when that view has one there.
		switch (app.getSelectedIndex()) {
			case 0 :
				if (app.getDialogView() != null
						&& app.getDialogView().items.size() > position) {
					app.getDialogView().removeItem(position);
				}
				break;

			default :
				break;
		}

		app.removeImageAt(position);
		thumbnails.clear();
		// Ids are renumbered to match the new positions: deleting position 1 from ids 0,1,2 leaves
		// ids 0,1.
		for (int j = 0; j < app.getImageList().size(); j++) {
			((ImageViewBitmap) app.getImageList().get(j)).setId(j);
			thumbnails.add(((ImageViewBitmap) app.getImageList().get(j))
					.getTopBitmap());
		}
		imageAdapter.setItems(thumbnails);
		imageAdapter.notifyDataSetChanged();

		// The background shows whether any images remain; with none, the empty view replaces the
		// list.
		if (app.getImageList().size() > 0) {
			listContainer.setBackgroundResource(R.drawable.bg_gallery_select_pics);
		} else {
			listContainer.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			listContainer.setBackgroundResource(R.drawable.bg_gallery_select_pics0);
		}
	}

	/**
	 * Replaces the app image list with one entry per item, decoding the file named by each item;
	 * an item whose file is missing or can't be decoded is left out.
	 * Thumbnails are 120 px high and keep the aspect ratio: a 1600x1200 file gives 160x120.
	 */
	private void loadThumbnails(ArrayList items) {
		app.createImageList();
		for (int i = 0; i < items.size(); i++) {
			Bitmap bitmap = BitmapFactory
					.decodeFile(((SerializableImageInfo) items.get(i))
							.getName());
			if (bitmap == null) continue;
			ImageViewBitmap image = new ImageViewBitmap(this);
			Bitmap thumb = ThumbnailUtils
					.extractThumbnail(
							bitmap,
							(int) (120 * ((float) bitmap.getWidth() / (float) bitmap
									.getHeight())), 120);

			// The view is 18 px wider and 7 px taller than the thumbnail so the border bitmap fits
			// around it: a 160x120 thumbnail gives a 178x127 view with a 20 px left margin.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					thumb.getWidth() + 18, thumb.getHeight() + 7);
			lp.setMargins(20, 0, 0, 0);
			image.setLayoutParams(lp);
			Bitmap border = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.imageonclick)).getBitmap();
			image.setBitmaps(thumb.getWidth() + 18, thumb.getHeight() + 7,
					thumb, border);
			image.setLabel(((SerializableImageInfo) items.get(i)).getName());
			image.setChecked(false);
			image.setMode(4);
			app.addImage(image);

		}

	}

	/**
	 * Only drops the reference; it does not dismiss the dialog.
	 */
	void clearProgressDialog() {
		progressDialog = null;
	}

	/**
	 * Wraps a new bitmap in an ImageViewBitmap sized as in loadThumbnails, with id src, and
	 * appends it to both the app image list and thumbnails so they stay aligned; a 640x480 bitmap
	 * gives a 160x120 thumbnail. Label and caption each come from their own saveToTempFile call,
	 * and the adapter is not notified here.
	 */
	public final void addBitmap(Bitmap bitmap, int src) {
		ImageViewBitmap image = new ImageViewBitmap(this);
		Bitmap thumb = ThumbnailUtils
				.extractThumbnail(
						bitmap,
						(int) (120 * ((float) bitmap.getWidth() / (float) bitmap
								.getHeight())), 120);
		image.setId(src);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				thumb.getWidth() + 18, thumb.getHeight() + 7);
		lp.setMargins(20, 0, 0, 0);
		image.setLayoutParams(lp);
		Bitmap border = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.imageonclick)).getBitmap();
		image.setBitmaps(thumb.getWidth() + 18, thumb.getHeight() + 7, thumb,
				border);
		image.setLabel(ImageUtils.saveToTempFile(bitmap, true));
		image.setCaption(ImageUtils.saveToTempFile(bitmap, true));
		app.addImage(image);
		thumbnails.add(thumb);
	}

	/**
	 * Runs super.finish() first, then recycles every thumbnail and top bitmap. Image list slots
	 * are nulled before trimImageList(true), so nothing may draw these bitmaps afterwards; the
	 * strip and the grid let go of their views first, as the window is still drawn while it closes.
	 */
	public void finish() {
		super.finish();
		bottomBar.removeAllViews();
		gridView.setAdapter(null);

		// Clearing the list after recycling leaves onDestroy's loop nothing to recycle a second
		// time.
		if (thumbnails != null) {
			for (int i = 0; i < thumbnails.size(); i++) {
				((Bitmap) thumbnails.get(i)).recycle();
			}

			thumbnails.clear();
		}

		if (app != null) {
			if (app.getImageList() != null) {
				for (int i = 0; i < app.getImageList().size(); i++) {
					((ImageViewBitmap) app.getImageList().get(i)).getTopBitmap()
							.recycle();
					app.getImageList().set(i, null);
				}
			}

			app.trimImageList(true);
		}

	}

	/**
	 * Items built by the confirm button and handed to the app as its history list.
	 */
	ArrayList selectedItems = new ArrayList();

	/**
	 * Cancelled results are ignored. Local list and network results both use listRequestCode and
	 * go to ListImageThread; only camera results get a progress dialog, kept in progressDialog.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == cameraRequestCode) {
				progressDialog = ProgressDialog.show(this, getResources().getString(R.string.commonText_prompt), getResources().getString(R.string.loadingImage));
				progressDialog.show();
				Thread th = new CameraImageThread(this);
				th.start();
			} else if (requestCode == listRequestCode) {

				Thread th = new ListImageThread(this);
				th.start();
			}

		}
	}

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MyApp) getApplicationContext();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		setContentView(R.layout.setimage);
		destroyed = false;

		listContainer = (LinearLayout) findViewById(R.id.list_container);
		bottomBar = (LinearLayout) findViewById(R.id.bottombar);
		emptyView = (LinearLayout) findViewById(R.id.empty_layout);
		gridView = (GridView) findViewById(R.id.preview_grid);

		// Selected index 0 stands for a limit of 9 images here and in the camera checks; any other
		// value is the limit itself.
		app.setSelectedIndex(getIntent().getIntExtra("imagesize", 0));
		cropRect = (ArrayList) getIntent().getSerializableExtra("rect");

		// With a crop rect the required count is the selected index; without one it is 3.
		if (cropRect != null) {
			app.setCount(app.getSelectedIndex());

		} else {
			app.setCount(3);

		}

		switch (app.getSelectedIndex()) {
			case 0 :
				app.setCurrentName("/9");

				break;

			default :
				app.setCurrentName("/" + app.getSelectedIndex());

				break;

		}

		// Images passed in through "bitmapList" go into the app image list only; thumbnails stays
		// empty until refreshList runs in onStart.
		if (getIntent().getSerializableExtra("bitmapList") != null) {
			ArrayList imageList = (ArrayList) getIntent().getSerializableExtra("bitmapList");

			loadThumbnails(imageList);

		}

		// Cells are a third of the screen wide and 0.315 of its width high: a 720 px wide screen
		// gives 240 by 226.
		imageAdapter = new ImageGridAdapter(this, thumbnails, screenWidth / 3,
				(int) (screenWidth * 0.315), imageListener);
		gridView.setAdapter(imageAdapter);
		imageAdapter.notifyDataSetChanged();

		// Scale against a 720 px wide layout: a 1080 px screen gives 1.5 and an itemHeight of 186.
		screenScale = (float) screenWidth / (float) 720;
		itemHeight = (int) (screenScale * 124);

		// Ensures getImageList() is not null for the camera limit check and the confirm loop when
		// no bitmapList extra was given.
		if (app.getImageList() == null) {
			app.createImageList();
		}

	}


	/**
	 * Recycles what finish() left in thumbnails, empties the app image list and info view, and
	 * nulls app and imageAdapter, so no handler of this activity may use them afterwards.
	 */
	protected void onDestroy() {
		super.onDestroy();

		destroyed = true;

		if (thumbnails != null) {
			for (int i = 0; i < thumbnails.size(); i++) {
				((Bitmap) thumbnails.get(i)).recycle();
			}

			thumbnails.clear();
		}

		if (app != null) {
			app.clearImageList();
			app.clearInfoView();

		}

		imageAdapter = null;
		app = null;

		listContainer.removeAllViews();

	}


	// 按钮的处理事件
	public void onClick(View v) {
		// One intent object serves every case; the camera cases replace it with a capture intent.
		Intent i = new Intent();
		switch (v.getId()) {

			// 网络图片获取
			case R.id.toolNetwork1 :
				// 判断网络是否可用
				if (ThemeImageUtils.isNetworkAvailable(this)) {

					i.setClass(this, NetWorkBitmapActivity.class);
					// Only this network button passes isShowButton; the other opens the same
					// activity without it.
					i.putExtra("isShowButton", true);
					startActivityForResult(i, listRequestCode);
				} else {
					ThemeImageUtils.showToast(
							getApplicationContext(),
							getResources().getString(
									R.string.commonText_networkIsConnected))
							.show();
				}

				break;

			// 打开本地图片列表
			case R.id.btn_select :

				// Both local list buttons need mounted external storage and start the same list
				// activity; they differ only in the context given to the toast.
				if (ThemeImageUtils.isExternalStorageMounted()) {

					i.setClass(this, ImageListView.class);
					startActivityForResult(i, listRequestCode);

				} else {
					ThemeImageUtils.showToast(
							getApplicationContext(),
							getResources().getString(
									R.string.commonText_haveNoSdcard)).show();
				}

				break;

			// 打开本地图片列表
			case R.id.toolSLL1 :

				if (ThemeImageUtils.isExternalStorageMounted()) {

					i.setClass(this, ImageListView.class);
					startActivityForResult(i, listRequestCode);

				} else {
					ThemeImageUtils.showToast(
							this,
							getResources().getString(
									R.string.commonText_haveNoSdcard)).show();
				}
				break;

			// 网络图片获取
			case R.id.toolNetwork :
				// 判断网络是否可用
				if (ThemeImageUtils.isNetworkAvailable(this)) {

					i.setClass(this, NetWorkBitmapActivity.class);

					startActivityForResult(i, listRequestCode);
				} else {
					ThemeImageUtils.showToast(
							getApplicationContext(),
							getResources().getString(
									R.string.commonText_networkIsConnected))
							.show();
				}
				break;

			// 相机按钮的处理事件
			case R.id.toolCamera :
				// A new photo is allowed only while fewer images exist than the limit (9 when the
				// index is 0). The camera writes its output to bririlix.png on external storage.
				if (ThemeImageUtils.isExternalStorageMounted()) {

					int selectedSize;
					if (app.getSelectedIndex() == 0) {
						selectedSize = 9;

					} else {
						selectedSize = app.getSelectedIndex();
					}

					if (app.getImageList().size() < selectedSize) {
						i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
								Environment.getExternalStorageDirectory(), "bririlix.png")));
						startActivityForResult(i, cameraRequestCode);
					} else {
						ThemeImageUtils.showToast(
								getApplicationContext(),
								getResources().getString(
										R.string.commonText_youChoose)
										+ selectedSize
										+ getResources().getString(
												R.string.commonText_textNum)).show();
					}

				} else {
					ThemeImageUtils.showToast(
							getApplicationContext(),
							getResources().getString(
									R.string.commonText_haveNoSdcard)).show();
				}
				break;

			// 相机按钮的处理事件
			case R.id.toolNSLSC :
				// Same limit check as toolCamera; only the toast text differs, ending in a fixed
				// suffix instead of a string resource.
				if (ThemeImageUtils.isExternalStorageMounted()) {

					int selectedSize;
					if (app.getSelectedIndex() == 0) {

						selectedSize = 9;

					} else {
						selectedSize = app.getSelectedIndex();
					}

					if (app.getImageList().size() < selectedSize) {

						i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
								Environment.getExternalStorageDirectory(), "bririlix.png")));
						startActivityForResult(i, cameraRequestCode);
					} else {
						ThemeImageUtils.showToast(
								getApplicationContext(),
								getResources().getString(
										R.string.commonText_youChoose)
										+ selectedSize + "张")
								.show();
					}

				} else {
					ThemeImageUtils.showToast(
							getApplicationContext(),
							getResources().getString(
									R.string.commonText_haveNoSdcard)).show();
				}
				break;

			// 确认选择的图片
			case R.id.toolSheZhi :

				// isSaving keeps a second tap from building the list again while this one runs; it
				// is reset at the end, on the back key and in onStop.
				if (!isSaving) {
					if (!isSaving) {
						isSaving = true;

						app.clearHistoryList();
						app.createItemList();

						selectedItems = new ArrayList();

						if (app.getDialogView() != null) {
							// Only images from position existingCount, the dialog view's item
							// count, become items: with 2 dialog items and 5 images, positions 2
							// to 4 give 3 items for a total of 5.
							existingCount = app.getDialogView().items.size();
						} else {
							existingCount = 0;
						}

						for (int j = existingCount; j < app.getImageList()
								.size(); j++) {

							SerializableImageInfo item = new SerializableImageInfo();

							item.setSelected(((ImageViewBitmap) app
									.getImageList().get(j)).isChecked());
							item.setName(((ImageViewBitmap) app.getImageList()
									.get(j)).getLabel());
							item.setBitmapBytes(((ImageViewBitmap) app
									.getImageList().get(j)).getImageBytes());
							item.setIndex(((ImageViewBitmap) app.getImageList()
									.get(j)).getOffsetX());
							item.setMode(((ImageViewBitmap) app.getImageList()
									.get(j)).getOffsetY());

							selectedItems.add(item);

						}

						// Too few in total means the items are dropped and nothing leaves the
						// activity: a count of 3 with 1 dialog item and 1 new image gives 2, which
						// is less than 3.
						if ((selectedItems.size() + existingCount) < app
								.getCount()) {
							ThemeImageUtils.showToast(
									getApplicationContext(),
									getResources().getString(
											R.string.commonText_pleaseChoose))
									.show();
							if (selectedItems != null) {
								selectedItems.clear();
							}
						} else {

							// Free mode opens TailoringActivity with isMode; otherwise the same
							// rect extras go back as the result with bitmap set to 1.
							if (getIntent()
									.getBooleanExtra("isFreeMode", false)) {
								i.putExtra("isMode", true);
								i.setClass(this, TailoringActivity.class);
								if (cropRect != null) {
									i.putExtra("rect", cropRect);
									i.putExtra("isRect", true);
								}
								startActivity(i);
							} else {

								if (cropRect != null) {
									i.putExtra("rect", cropRect);
									i.putExtra("isRect", true);
								}

								i.putExtra("bitmap", 1);

								setResult(RESULT_OK, i);

							}

							// The items are read and the history list is set before finish(),
							// which recycles the bitmaps and nulls the image list slots.
							app.trimImageList(true);
							app.setHistoryList(selectedItems);
							finish();
						}

						isSaving = false;
					} else {
						if (selectedItems.size() < app.getSelectedIndex()) {
							if (selectedItems != null) {
								selectedItems.clear();
							}

							ThemeImageUtils.showToast(
									getApplicationContext(),
									getResources().getString(R.string.selectImage)
											+ app.getSelectedIndex()
											+ getResources().getString(
													R.string.commonText_textNum)).show();
						}
					}
				}

				break;

			// 清空按钮
			case R.id.toolClear :
				// Empties the app image list, the grid and the dialog view's items together so
				// they stay aligned.
				app.trimImageList(false);
				thumbnails.clear();
				imageAdapter.setItems(thumbnails);
				imageAdapter.notifyDataSetChanged();

				if (app.getDialogView() != null) {
					app.getDialogView().items.clear();
				}

				break;

		}
	}

	/**
	 * Built at field initialisation with this activity, so it exists before onCreate hands it to
	 * the adapter.
	 */
	private ItemClickListener imageListener = new DeleteImageListener(this);

	/**
	 * Dialog view item count at the last confirm; set at the start of each confirm loop.
	 */
	int existingCount = 0;
	public boolean isSaving = false;

	public void onPause() {
		super.onPause();
		// 友盟数据统计分析-停止一个页面的log接口
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		// 友盟数据统计分析-启动一个页面的log接口
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	// 返回按钮处理事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// With nothing chosen the back key returns at once, marking the result with isBack;
			// otherwise a dialog asks whether to give up, and its two buttons are handled by the
			// back listeners.
			case KeyEvent.KEYCODE_BACK :// 监控/拦截/屏蔽返回键
				isSaving = false;
				if (isEmpty) {
					Intent i = new Intent();
					i.putExtra("isBack", true);
					setResult(RESULT_OK, i);
					finish();

				} else {
					new AlertDialog.Builder(SetImage.this)
							.setTitle(
									getResources().getString(
											R.string.commonText_iSAbGiving))// 是否放弃设置
							.setPositiveButton(
									getResources().getString(
											R.string.commonText_bIDetermined),
									new BackConfirmListener(this))// 确认
							.setNeutralButton(
									getResources().getString(
											R.string.commonText_btnItemLockCancel),
									new BackCancelListener(this))// 取消
							.create().show();
				}
		}
		return false;
	}

	protected void onStart() {
		super.onStart();
		// Runs on each start, so the grid and the empty view follow the app image list, including
		// what onCreate loaded.
		refreshList();
	}

	protected void onStop() {
		// Resets the guard so a confirm is possible when the activity comes back.
		isSaving = false;
		super.onStop();
	}

}
