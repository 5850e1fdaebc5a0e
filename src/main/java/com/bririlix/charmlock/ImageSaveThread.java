/*
 * Decodes each chosen image on a worker thread, redraws it into a new ARGB_8888 bitmap and stores
 * it through ThemeImageUtils.saveBitmapToCache, collecting the returned values in savedImages. The
 * Handler is made in the constructor, so ImageSaveDoneTask runs on the creating thread's looper
 * after the loop. Progress is shared through activity fields such as progressStep,
 * currentImageIndex and currentBitmap.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;
import java.util.ArrayList;

final class ImageSaveThread extends Thread {
	ArrayList imageInfos;
	Handler handler;
	ArrayList savedImages;
	Runnable onDone;
	final TailoringActivity activity;

	public ImageSaveThread(TailoringActivity activity, ArrayList imageInfos) {
		handler = new Handler();
		savedImages = new ArrayList();
		onDone = new ImageSaveDoneTask(this);
		this.activity = activity;
		this.imageInfos = imageInfos;
		for (int i = 0; i < imageInfos.size(); i++) {

		}
		activity.totalImageCount = imageInfos.size();
	}

	public final void run() {
		super.run();
		if (imageInfos != null && !imageInfos.isEmpty()) {
			imageInfos.size();
			activity.app.getDialogView().items.size();
		}
		// Files already in the CharmLockImage folder of the app data directory are deleted before
		// decoding starts.
		String s = activity.getApplicationInfo().dataDir;
		File file = new File(s, "CharmLockImage");
		if (file.exists()) {
			File files[] = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}

		}
		// progressStep divides 1000 by the image count: 4 images give 250 and 3 give 333; an empty
		// list throws ArithmeticException.
		activity.progressStep = 1000 / imageInfos.size();
		for (int index = 0; index < imageInfos.size(); index++) {
			// A cleared rectLoading ends the thread here without posting onDone.
			if (!activity.rectLoading) {
				return;
			}
			activity.currentImageIndex = index;
			String path = ((SerializableImageInfo) imageInfos.get(index)).getName();
			int width = activity.screenWidth;
			// The decode height leaves verticalMargin free above and below: a 1280-high screen
			// with a margin of 40 gives 1200.
			int height = activity.screenHeight - activity.verticalMargin * 2;
			// Selected items go through downloadAndDecode and fall back to their stored bitmap
			// bytes when it returns null; the others are sampled from the file path.
			if (((SerializableImageInfo) imageInfos.get(index)).isSelected()) {
				((SerializableImageInfo) imageInfos.get(index)).getIndex();
				((SerializableImageInfo) imageInfos.get(index)).getMode();
				Bitmap bitmap = ImageUtils.downloadAndDecode(path, width, height,
						activity.imageCallback, false);
				if (bitmap != null) {
					activity.currentBitmap = bitmap;
				} else {
					activity.currentBitmap = ImageUtils
							.decodeBytes(((SerializableImageInfo) imageInfos.get(index))
									.getBitmapBytes());
				}
			} else {
				activity.currentBitmap = ImageUtils.decodeSampledFile(path, width, height);
				activity.imageCallback.onValueChanged(1.0F, 0, 0);
			}
			// A failed decode adds nothing, so savedImages can end up shorter than imageInfos.
			if (activity.currentBitmap != null) {
				Bitmap source = activity.currentBitmap;
				Bitmap copy = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
						android.graphics.Bitmap.Config.ARGB_8888);
				if (!copy.isMutable())
			            copy = copy.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
				Canvas canvas = new Canvas(copy);
				canvas.drawBitmap(source, 0.0F, 0.0F, null);
				// Opaque white, but alpha 1 of 255 leaves the overlay almost invisible.
				Paint paint = new Paint(); paint.setColor(Color.WHITE); paint.setAlpha(1);
			        canvas.drawRect(0.0F, 0.0F, (float) copy.getWidth(), (float) copy.getHeight(), paint);
				canvas.save(Canvas.ALL_SAVE_FLAG);
				canvas.restore();
				source.recycle();
				activity.currentBitmap = copy;
				boolean isPng = false;
				// Only a case-insensitive .png ending on a path longer than four characters
				// selects PNG.
				if(path.length() > 4 && path.substring(path.length() - 4, path.length()).compareToIgnoreCase(".png") == 0) {
				isPng = true;
				}
				savedImages.add(ThemeImageUtils.saveBitmapToCache(activity.currentBitmap, activity, isPng));
			}
		}

		Intent intent = new Intent();
		// The MEDIA_MOUNTED broadcast for the external storage root is sent before the results go
		// back to the UI thread, before Android 4.4 (API 19) only: from then on only the system
		// may send it.
		intent.setAction("android.intent.action.MEDIA_MOUNTED");
		intent.setData(Uri.parse((new StringBuilder("file://")).append(
				Environment.getExternalStorageDirectory().getAbsolutePath())
				.toString()));
		if (Build.VERSION.SDK_INT < 19) activity.sendBroadcast(intent);
		handler.post(onDone);
	}
}
