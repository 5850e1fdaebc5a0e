/*
 * Background worker that turns the activity's crops into saved theme data. After broadcasting
 * com.kg.exit and deleting the myMode and largeMode stores, it converts each cropped bitmap into
 * entries for three lists. It saves the byte-carrying list as myMode and composes sourceBitmap
 * with the items into a thumbnail. It then saves the fractional list as largeMode and as theme
 * files, and finally posts SelectUsageLaunchRunnable, which reads imagePath.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import com.xyz.imageview.util.ComposeImageItem;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeFileInfo;
import com.xyz.imageview.util.ThemeImageUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class CropProcessThread extends Thread {
	final CircleDiagramCropImageActivity activity;
	
	
	
	private Handler handler;
	ArrayList imagesWithData;
	ArrayList selectedImages;
	private Runnable finishCallback;
	private String themeTitle;
	private Bitmap sourceBitmap;
	String imagePath;

	CropProcessThread(CircleDiagramCropImageActivity act, String title, Bitmap source) {
		activity = act;
		// The Handler binds to the Looper of the thread calling the constructor, so finishCallback
		// runs there, not on this worker.
		handler = new Handler();
		imagesWithData = new ArrayList();
		selectedImages = new ArrayList();
		finishCallback = new SelectUsageLaunchRunnable(this);
		themeTitle = title;
		sourceBitmap = source;
	}

	@Override
	public void run() {
		super.run();

		// 发送退出广播，令其它界面关闭
		Intent intent = new Intent();
		intent.setAction("com.kg.exit");
		activity.sendBroadcast(intent);
		System.gc();

		// 清空 myMode 和 largeMode 缓存
		ThemeImageUtils.deleteInternalFile("myMode", activity);
		ThemeImageUtils.deleteInternalFile("largeMode", activity);

		ArrayList imageItems = new ArrayList();

		for (int i = 0; i < activity.croppedBitmaps.size(); i++) {
			// 取得这一个乐图的byte数组
			Bitmap croppedBitmap = (Bitmap) activity.croppedBitmaps.get(i);
			byte[] thumImageData = ImageUtils.toByteArray(croppedBitmap, true);
			croppedBitmap.recycle();

			// With a crop rect whose left is 150 on a 600-pixel-wide original, x is 0.25; y
			// divides top by the original height the same way.
			float x = (float) ((Rect) activity.cropRects.get(i)).left / (float) activity.originalBitmap.getWidth();
			float y = (float) ((Rect) activity.cropRects.get(i)).top / (float) activity.originalBitmap.getHeight();
			// This list keeps pixel offsets and plain topMargin; selectedImages keeps fractions
			// and the scaled circle size.
			imagesWithData.add(new MySelectedImage(thumImageData, ((Rect) activity.cropRects
					.get(i)).left, ((Rect) activity.cropRects.get(i)).top, 3,
					(int) (float) activity.topMargin));

			// Width and height become fractions of the original too, e.g. a 300 by 200 crop of a
			// 600 by 800 original gives 0.5 and 0.25.
			float w = (float) (((Rect) activity.cropRects.get(i)).right - ((Rect) activity.cropRects.get(i)).left);
			float h = (float) (((Rect) activity.cropRects.get(i)).bottom - ((Rect) activity.cropRects.get(i)).top);
			w /= activity.originalBitmap.getWidth();
			h /= activity.originalBitmap.getHeight();

			MySelectedImage selectedImage = new MySelectedImage(null, x, y, 3,
					(int) (activity.topMargin * activity.inverseScale));
			selectedImage.setImageWidth(w);
			selectedImage.setImageHeight(h);
			ComposeImageItem imageItem = new ComposeImageItem(x, y);
			imageItem.setWidth(w);
			imageItem.setHeight(h);
			imageItem.setIndex(3);
			imageItem.setSpan(activity.topMargin);
			selectedImages.add(selectedImage);
			imageItems.add(imageItem);
		}
		// activity.croppedBitmaps设为空使其成为垃圾以便之后回收
		activity.croppedBitmaps = null;

		// The original bitmap's bytes are appended last, at offset 0,0, after every crop entry.
		imagesWithData.add(new MySelectedImage(ImageUtils.toByteArray(activity.originalBitmap, false),
				0, 0, 3, (int) (float) activity.topMargin));
		ComposeImageItem backgroundImage = new ComposeImageItem(activity.scaledBitmap);
		backgroundImage.setIndex(3);
		imageItems.add(backgroundImage);

		MySelectedImage background = new MySelectedImage(ImageUtils.toByteArray(
				activity.scaledBitmap, false), 0, 0, 3, (int) (activity.topMargin * activity.inverseScale));

		selectedImages.add(background);
		System.gc();
		ThemeImageUtils.saveObjectList("myMode", activity, imagesWithData);
		imagesWithData.clear();
		imagesWithData = null;

		System.gc();

		// Compose before recycling scaledBitmap, since imageItems still refers to it.
		Bitmap result = ImageUtils.composeImage(sourceBitmap, imageItems, null);

		activity.scaledBitmap.recycle();

		// selectedImages.get(0) below is the first crop's entry, or the background entry when
		// there were no crops.
		activity.releaseCropResources();
		((MySelectedImage) selectedImages.get(0)).setThumbnailsByteArray(ImageUtils
				.toByteArray(result, false));

		JSONObject json = new JSONObject();
		try {
			json.put("themeTitle", themeTitle);
			((MySelectedImage) selectedImages.get(0))
					.setThemeInformationJSON(json.toString());
		}
		catch (JSONException e1) {
			e1.printStackTrace();
		}

		ThemeImageUtils.saveObjectList("largeMode", activity, selectedImages);

		// Theme files are saved at a third of the screen width; a 1080-pixel screen gives 360.
		ThemeFileInfo tfi = ThemeImageUtils.saveThemeFiles(
				(int) ((float) activity.screenWidth / 3F), selectedImages);
		selectedImages.clear();
		selectedImages = null;
		result.recycle();

		// imagePath stays null when saveThemeFiles returns null, and the callback is still posted
		// with that value.
		if (tfi != null) {
			imagePath = tfi.getFileName();
		}
		handler.post(finishCallback);
	}
}
