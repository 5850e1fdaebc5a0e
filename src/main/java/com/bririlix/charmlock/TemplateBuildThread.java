/*
 * Builds and saves a theme from the images arranged on TailoringActivity, in either rect mode,
 * which reads activity.rectViews, or free mode, which reads the dialog view's ImageItem list. Each
 * mode first composes a preview with ImageUtils.composeImage, then fills two MySelectedImage
 * lists: one in screen coordinates and one rescaled to a 720-pixel width. Both lists, the
 * background and a small JSON block are saved through ThemeImageUtils, and LaunchUsageTask is
 * posted last. Progress messages go through the same Handler, and each rectLoading check lets the
 * activity stop the build between stages.
 */
package com.bririlix.charmlock;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.me.bitmap.KillWritePixels;
import android.os.Handler;
import android.view.View;

import com.xyz.imageview.util.ImageItem;
import com.xyz.imageview.util.ComposeImageItem;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.RectImageView;
import com.xyz.imageview.util.ThemeFileInfo;
import com.xyz.imageview.util.ThemeImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class TemplateBuildThread extends Thread {
	final TailoringActivity activity;
	/**
	 * Set from the ThemeFileInfo that saveThemeFiles returns and read by LaunchUsageTask; it stays
	 * null if that call returns null.
	 */
	String fileName;
	private Handler handler;
	private Runnable onFinished;
	/**
	 * Read once at the start of run from activity.readValue. It sets the first compose item's
	 * type, is passed to the rounded crops and bitmaps, and is stored in the JSON as roundedvalue.
	 */
	private Integer roundedValue;
	private String themeTitle;
	private Bitmap resultBitmap;
	private Bitmap sourceBitmap;
	private ArrayList[] lists;

	/**
	 * The Handler is created on the constructing thread, which must have a looper; every progress
	 * message and the LaunchUsageTask posted from run execute there.
	 */
	private TemplateBuildThread(TailoringActivity activity, String themeTitle, Bitmap sourceBitmap) {
		super();
		this.handler = new Handler();
		this.onFinished = new LaunchUsageTask(this);
		this.activity=activity;
		this.themeTitle = themeTitle;
		this.sourceBitmap = sourceBitmap;
	}
	/**
	 * The byte argument is not read; this constructor only forwards to the private one.
	 */
	TemplateBuildThread(TailoringActivity activity, String themeTitle, Bitmap sourceBitmap, byte marker)
	{ this(activity, themeTitle, sourceBitmap); }
	
	public final void run() {
		super.run();
		// In free mode the dialog view's reset runs before any of its items are read below.
		if (!activity.modeLayout.isEditMode()) {
			activity.app.getDialogView().reset();

		}
		System.gc();
		roundedValue = activity.readValue();
		String strings[] = activity.getResources().getStringArray(
				R.array.upload_album_progress_message);
		ArrayList images = new ArrayList();
		ArrayList selectedImages = new ArrayList();
		ArrayList items = new ArrayList();
		// scale maps screen coordinates to a 720-pixel width: a 1080-wide screen gives about
		// 0.667, so x 540 becomes 360, and a 480-wide screen gives 1.5.
		float scale = (float) 720.00
		/ (float) activity.screenWidth ;

		// A background is built only when none exists or the old one was recycled. Rect mode
		// snapshots the decor view over the editing area, from its top down through its height.
		// Free mode uses bg_default_dark.
		if (activity.backgroundBitmap == null || activity.backgroundBitmap.isRecycled()) {
			if (activity.modeLayout.isEditMode()) {
				View view = activity.getWindow().getDecorView();
				// The decor view is laid out to the full screen before its drawing cache is read,
				// so the crop below takes its rows from a screen-sized capture.
				view.layout(0, 0, activity.screenWidth, activity.screenHeight);
				view.setDrawingCacheEnabled(true);
				Bitmap drawingCache = view.getDrawingCache();
				// Keeps the full width and only the rows of backgroundLayout: a top of 100 and a
				// height of 1000 keep rows 100 to 1099 of the capture.
				activity.backgroundBitmap = Bitmap.createBitmap(drawingCache, 0,
						(int) (activity.backgroundLayout.getTop()),
						drawingCache.getWidth(), (int) (activity.backgroundLayout.getHeight()));
				KillWritePixels killwritepixels = new KillWritePixels();
				activity.backgroundBitmap = killwritepixels.a(activity.backgroundBitmap);
			} else {
				activity.backgroundBitmap = ((BitmapDrawable) activity.getResources()
						.getDrawable(R.drawable.bg_default_dark))
						.getBitmap();
			}
		}
		if (activity.modeLayout.isEditMode()) {
			// In the first rect pass, each view gets one ComposeImageItem, sized from its base
			// bitmap and placed at the view's offsets, with the view's width and height as column
			// and row, index 1 and verticalMargin as span.
			for (int i = 0; i < activity.rectViews.size(); i++) {
				// Each rectLoading check returns without posting onFinished, so a cancelled build
				// never launches SelectUsageActivity.
				if (!activity.rectLoading) {
					return;
				}
				ComposeImageItem imageitem = new ComposeImageItem(null);
				imageitem.setPath(((RectImageView) activity.rectViews.get(i)).getImagePath());
				imageitem.setWidth(((RectImageView) activity.rectViews.get(i)).getBaseBitmap().getWidth());
				imageitem.setHeight(((RectImageView) activity.rectViews.get(i)).getBaseBitmap().getHeight());
				imageitem.setX(((RectImageView) activity.rectViews.get(i)).getOffsetX());
				imageitem.setY(((RectImageView) activity.rectViews.get(i)).getOffsetY());
				imageitem.setColumn(((RectImageView) activity.rectViews.get(i)).getWidth());
				imageitem.setRow(((RectImageView) activity.rectViews.get(i)).getHeight());
				imageitem.setIndex(1);
				imageitem.setSpan(activity.verticalMargin);
				imageitem.setRounded(((RectImageView) activity.rectViews.get(i)).isRounded());
				
				items.add(imageitem);
			}
			// Only the first item receives rect view 0's grid and the roundedValue type, so at
			// least one rect view must exist or get(0) throws.
			if (!activity.rectLoading) {
				return;
			} else {
				((ComposeImageItem) items.get(0))
						.setGrid(((RectImageView) activity.rectViews
								.get(0)).getRectIndexArray());
				((ComposeImageItem) items.get(0)).setType(roundedValue.intValue());
				// The composed preview stays in resultBitmap until it becomes the thumbnail of the
				// first 720-width record near the end.
				resultBitmap = ImageUtils.composeImage(sourceBitmap, items, activity.backgroundBitmap);

				// items is emptied once the preview is composed; the saved records are built
				// separately below.
				items.clear();
				handler
						.post(new ShowFirstProgressMessage(this, strings));

				// In the second rect pass, each view yields a screen-coordinate record from its
				// rounded crop and a 720-width record from getCropBitmap at the scaled position.
				for (int i = 0; i< activity.rectViews.size(); i++) {
					if (!activity.rectLoading) {
						return;
					}
					// The screen record is always encoded with the flag true, the value a .png
					// path gets below, whatever the file type.
					byte bytes[] = ImageUtils.toByteArray(((RectImageView) activity.rectViews.get(i)).getCroppedBaseBitmap(roundedValue.intValue()), true);
					int left = ((RectImageView) activity.rectViews.get(i)).getLeft();
					int top = ((RectImageView) activity.rectViews.get(i)).getTop();
					images.add(new MySelectedImage(bytes, left, top, 1, activity.verticalMargin));


					Bitmap bitmap = ((RectImageView) activity.rectViews.get(i)).getCropBitmap();
					String path = ((RectImageView) activity.rectViews.get(i)).getImagePath();
					boolean isPng = false;
					// The 720-width bytes use PNG only for a path ending in .png, in any letter
					// case.
					if(path.length() > 4 && path.substring(path.length() - 4, path.length()).compareToIgnoreCase(".png") == 0) isPng = true;
					System.out.println("isPng=" + isPng);
					byte bytes1[] = ImageUtils.toByteArray(bitmap, isPng);
					// The crop bitmap is recycled right after encoding and is not touched again.
					bitmap.recycle();
					// Left and top are scaled the same way as the margin: a left of 300 on a
					// 1080-wide screen becomes 200.
					int x = (int) ( ((RectImageView) activity.rectViews.get(i)).getLeft() * scale );
					int y = (int) (((RectImageView) activity.rectViews.get(i)).getTop() * scale);
					MySelectedImage myselectedimage = new MySelectedImage(bytes1, x, y, 1, (int)(scale * activity.verticalMargin));

					myselectedimage.setRounded(((RectImageView) activity.rectViews.get(i)).isRounded());
					// Every record takes its layout index from cell [0][0] of rect view 0's index
					// array, not from its own view.
					int rectIndexArray[][] = ((RectImageView) activity.rectViews.get(0)).getRectIndexArray();
					myselectedimage.setLayoutIndex(rectIndexArray[0][0]);
					float widthRatio = ((RectImageView) activity.rectViews.get(i)).getWidthRatio();
					float heightRatio = ((RectImageView) activity.rectViews.get(i)).getHeightRatio();
					// The smaller of the two ratios is kept: a width ratio of 0.8 and a height
					// ratio of 0.5 store 0.5.
					if (widthRatio > heightRatio) {
						myselectedimage.setRectProportion(heightRatio);
					} else {
						myselectedimage.setRectProportion(widthRatio);
					}
				    selectedImages.add(myselectedimage);
					}
				((MySelectedImage) selectedImages.get(0)).setRectIndexArray(((RectImageView) activity.rectViews.get(0)).getRectIndexArray());
			}
		} else {
			System.gc();
			// In the first free pass, each ImageItem gets one ComposeImageItem at its position
			// times scale, with ratio = width × 720 / screenWidth, so a width of 360 on a 1080
			// screen gives 240.
			for (int i = 0; i < activity.app.getDialogView().items.size(); i++) {
				if (!activity.rectLoading) {
					return;
				}
				int x =(int) (((ImageItem) activity.app.getDialogView().items.get(i)).getX()* scale);
				int y = (int) ( ((ImageItem) activity.app.getDialogView().items.get(i)).getY() * scale);
				float ratio = ((ImageItem) activity.app.getDialogView().items.get(i)).getWidth() * (float) 720 / (float)activity.screenWidth;
				ComposeImageItem item = new ComposeImageItem(x, y);
				item.setRatio(ratio);
				item.setAngleZ(((ImageItem) activity.app.getDialogView().items.get(i)).getRotation());
				item.setPath(((ImageItem) activity.app.getDialogView().items.get(i)).getPath());
				item.setIndex(2);
				item.setSpan(activity.verticalMargin);
				item.setRounded(((ImageItem) activity.app.getDialogView().items.get(i)).isRounded());
				items.add(item);
			}

			handler.post(new ShowSecondProgressMessage(this,
					strings));
			if (!activity.rectLoading) {
				return;
			} else {

				( (ComposeImageItem) items.get(0) ).setType( roundedValue.intValue() );
				// Only the first item got the roundedValue type just before this call, so an empty
				// item list throws there.
				resultBitmap = ImageUtils.composeImage(sourceBitmap, items, activity.backgroundBitmap);
				items.clear();
				// One Matrix serves every item; setRotate replaces the previous rotation each
				// time.
				Matrix matrix = new Matrix();

				handler.post(new ShowFirstBuildMessage(this, strings));
				for (int i = 0; i< ((ArrayList)activity.app.getDialogView().items).size(); i++) {
					if (!activity.rectLoading) {
						System.gc();
						return;
					}
					
					{
					((ImageItem) activity.app.getDialogView().items.get(i)).loadOriginal();
					Bitmap bitmap = ((ImageItem) activity.app.getDialogView().items
							.get(i)).getOriginalBitmap();
					
					int targetWidth = ((ImageItem) activity.app.getDialogView().items.get(i)).getWidth();

					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					// fitScale makes the bitmap's width match the on-screen width: a 2000×1500
					// original shown 500 wide gives 0.25 and a 500×375 bitmap.
					float fitScale = (float) targetWidth / (float)bitmap.getWidth();
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float) width * fitScale),
							(int) ((float) height * fitScale), true);
					Bitmap shapedBitmap;
					// Rounded items are shaped by createRoundedBitmap with roundedValue; the rest
					// go through createBorderedBitmap.
					if (((ImageItem) activity.app.getDialogView().items.get(i))
							.isRounded()) {
						shapedBitmap = ImageUtils.createRoundedBitmap(
								scaledBitmap, roundedValue.intValue());
					} else {
						shapedBitmap = ImageUtils.createBorderedBitmap(scaledBitmap);
						
					}
					// A rotation that is not a multiple of 90 degrees makes createBitmap return
					// the larger bounding box of the turned image.
					matrix.setRotate(((ImageItem) activity.app.getDialogView()
							.items.get(i)).getRotation());
					Bitmap rotatedBitmap = Bitmap.createBitmap(
							shapedBitmap, 0, 0, shapedBitmap
									.getWidth(), shapedBitmap
									.getHeight(), matrix, true);

					byte rotatedBytes[] = ImageUtils.toByteArray(rotatedBitmap, true);
					rotatedBitmap.recycle();
					((ImageItem) activity.app.getDialogView().items.get(i))
							.releaseOriginal();
					// Screen records use getX and getY truncated to int, without scale or
					// topOffset, and they carry neither an angle nor a rounded flag.
					int left = (int) ((ImageItem)activity.app.getDialogView().items.get(i))
							.getX();
					int top =(int)((ImageItem) activity.app.getDialogView().items.get(i))
							.getY();
					images.add(new MySelectedImage(rotatedBytes, left,
							top, 2, activity.verticalMargin));

					bitmap = ((ImageItem) activity.app.getDialogView().items.get(i))
							.getOriginalBitmap();
					// thumbScale = 720 × item width / screenWidth / original width: a 360-wide
					// item on a 1080 screen with a 1200-wide original gives 0.2, which makes a
					// 240-wide thumbnail.
					float thumbScale = 720 * ((ImageItem) activity.app.getDialogView().items
							.get(i)).getWidth() / (float)activity.screenWidth / (float) bitmap
							.getWidth();
					Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap,
							(int) ((float) bitmap.getWidth() * thumbScale),
							(int) ((float) bitmap.getHeight() * thumbScale),
							true);
					((ImageItem) activity.app.getDialogView().items.get(i))
							.releaseOriginal();
					
					String path = ((ImageItem) activity.app.getDialogView().items.get(i)).getPath();

					boolean isPng = false;
					if(path.length() > 4 && path.substring(path.length() - 4, path.length()).compareToIgnoreCase(".png") == 0) isPng = true;
					byte thumbBytes[] = ImageUtils.toByteArray(thumbBitmap, isPng);
					thumbBitmap.recycle();
					
					int x = (int) (((ImageItem) activity.app.getDialogView().items.get(i)).getX() * scale);
					// Only y adds topOffset before scaling: a y of 100 with a topOffset of 50 on a
					// 1080 screen becomes 100.
					int y = (int) ((((ImageItem) activity.app.getDialogView().items.get(i)).getY() + activity.topOffset) * scale);
					MySelectedImage selectedImage = new MySelectedImage(thumbBytes, x, y, 2,(int) (scale * activity.verticalMargin));
					selectedImage.setAngle(((ImageItem) activity.app.getDialogView().items
							.get(i)).getRotation());
					selectedImage.setRounded(((ImageItem) activity.app.getDialogView().items
							.get(i)).isRounded());
					selectedImages.add(selectedImage);

					
					
					System.gc();
					}
				 if (!activity.rectLoading) {
						return;
				
					}

				}

			}

		}
		// Key 0 holds the screen-size records and key 1 the 720-width records. The locals are not
		// read again, so they may be collected; lists holds both strongly, so get() stays non-null
		// for the rest of run.
		WeakHashMap weakhashmap = new WeakHashMap();
		weakhashmap.put(Integer.valueOf(0), new WeakReference(images));
		weakhashmap.put(Integer.valueOf(1), new WeakReference(selectedImages));
		lists = new ArrayList[] { images, selectedImages };
		handler.post(new ShowSecondBuildMessage(this,
				strings));
		// From here each rectLoading check puts the next stage in an else, so stopping at any
		// check skips every later save and the post of onFinished.
		if (!activity.rectLoading) {

		} else {


			Bitmap scaledBackground = Bitmap.createScaledBitmap(activity.backgroundBitmap,
					(int) ((float) activity.backgroundBitmap.getWidth() * activity.thumbnailScale),
					(int) ((float) activity.backgroundBitmap.getHeight() * activity.thumbnailScale), true);
			
			byte backgroundBytes[] = ImageUtils.toByteArray(scaledBackground, false);
			((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap
					.get(Integer.valueOf(0))).get()).get(0))
					.setBackgroundByteArray(backgroundBytes);
			// The first record of each list ends up holding this same full-size background array,
			// which replaces the scaled bytes set just before.
			backgroundBytes = ImageUtils.toByteArray(activity.backgroundBitmap, false);
			((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap
					.get(Integer.valueOf(0))).get()).get(0))
					.setBackgroundByteArray(backgroundBytes);
			((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap
					.get(Integer.valueOf(1))).get()).get(0))
					.setBackgroundByteArray(backgroundBytes);

			
			// The JSON with themeTitle and roundedvalue goes only on the first 720-width record; a
			// JSONException is printed and the build continues without the JSON.
			JSONObject jsonobject = new JSONObject();
			try {
				jsonobject.put("themeTitle", themeTitle);
				jsonobject.put("roundedvalue", roundedValue);
				((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap
						.get(Integer.valueOf(1))).get()).get(0))
						.setThemeInformationJSON(jsonobject.toString());
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
			if (!activity.rectLoading) {

			} else {

				// The screen-size list is saved under the myMode key first. Its byte arrays are
				// then cleared and the list emptied before the 720-width list is handled.
				ThemeImageUtils.saveObjectList("myMode", activity,
						(ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(0))).get());
				for (int k = 0; k < ((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(0))).get()).size(); k++) {
					((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(0))).get()).get(k)).clearBitmapByte();
					((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(0))).get()).get(k)).clearThumbnailsByteArray();
					((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(0))).get()).get(k)).clearThumbnailsByteArray2();
				}

				((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(0))).get()).clear();

				// Past this check, the preview in resultBitmap becomes the thumbnail bytes of the
				// first 720-width record, encoded with the flag false.
				if (!activity.rectLoading) {

				} else {

					((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(1))).get()).get(0)).setThumbnailsByteArray(ImageUtils.toByteArray(resultBitmap, false));

					// saveThemeFiles gets a third of the screen width, 360 on a 1080 screen,
					// together with the 720-width list.
					int thumbWidth = activity.screenWidth / 3;
					Bitmap result = resultBitmap;
					ThemeFileInfo themefileinfo = ThemeImageUtils.saveThemeFiles(thumbWidth, (ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(1))).get());
					if (themefileinfo != null) {
						fileName = themefileinfo.getFileName();
					}
					// The 720-width list is then saved under largeMode and cleared the same way as
					// the myMode list.
					ThemeImageUtils.saveObjectList("largeMode", activity, (ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(1))).get());
					
					for (int j = 0; j < ((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(1))).get()).size(); j++) {
						((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(1))).get()).get(j)).clearBitmapByte();
						((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(1))).get())
								.get(j)).clearThumbnailsByteArray();
						((MySelectedImage) ((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(1))).get())
								.get(j)).clearThumbnailsByteArray2();
					}

					((ArrayList) ((WeakReference) weakhashmap.get(Integer.valueOf(1))).get()).clear();
					System.gc();
					ThemeImageUtils.killBackgroundApps(activity);
					if (!activity.rectLoading) {

					} else {

						// onFinished is only posted here, and clearSkipRefresh then runs on this worker
						// thread.
						handler.post(onFinished);
						TailoringActivity.clearSkipRefresh(activity);

					}
				}

			}
		}

	}

}
