/*
 * Handles confirming a theme name on the crop screen. An empty trimmed name only shows a not_right
 * toast. Otherwise it shows a non-cancelable progress dialog, stores the crop view's rectangles
 * and cropped bitmaps on the activity, and starts a CropProcessThread with the name and the
 * charmthumb bitmap. The dialog's mShowing flag is set by reflection around this work.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.xyz.imageview.util.ThemeImageUtils;

import java.lang.reflect.Field;

final class CropNameConfirmClickListener implements android.content.DialogInterface.OnClickListener {
	final CircleDiagramCropImageActivity activity;
	
	
	
	CropNameConfirmClickListener(CircleDiagramCropImageActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String title = activity.nameEdit.getText().toString().trim();
		
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为false，表示对话框已关闭
			field.set(dialog, false);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// A name of only spaces trims to length 0 and lands here, leaving mShowing false.
		if (title.length() <= 0) {
			ThemeImageUtils.showToast(activity,
					activity.getResources().getString(R.string.not_right)).show();
		} else {

			// 显示进度对话框

			activity.progressDialog = ProgressDialog
					.show(activity,
							activity.getResources().getString(R.string.dialog_title),
							activity.getResources().getString(R.string.be_preparing_dialog_message));
			// These fields must be filled before the thread starts, because CropProcessThread
			// reads cropRects and croppedBitmaps from the activity.
			activity.cropRects = activity.cropView.getCropRects(activity.originalBitmap);
			activity.croppedBitmaps = activity.cropView.getCroppedBitmaps(activity.originalBitmap);
			activity.progressDialog.setCancelable(false);

			Bitmap thumbBitmap = ((BitmapDrawable) activity.getResources().getDrawable(
					R.drawable.charmthumb)).getBitmap();
			CropProcessThread thread = new CropProcessThread(activity, title, thumbBitmap);
			thread.start();
			
			try {
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				// 将mShowing变量设为true，使对话框可以正常关闭
				field.set(dialog, true);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
