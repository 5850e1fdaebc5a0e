/*
 * Runs on the UI thread once UploadThread finishes and turns its result into a success or failure
 * toast. On success it records the new theme id on the first selected image, rewrites the cached
 * theme files, returns the id to the caller, broadcasts ACTION_UPDATE and closes the activity. In
 * every case it fills the progress bar, dismisses the dialog and clears the busy flag.
 */
package com.bririlix.charmlock;

import android.content.Intent;

import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeFileInfo;
import com.xyz.imageview.util.ThemeImageUtils;

final class UploadResultRunnable implements Runnable {

	UploadResultRunnable(UploadThread uploadthread) {
		super();
		thread = uploadthread;
	}

	public final void run() {
		// Without mounted external storage, the result is not acted on and only the
		// upload_no_sdcard toast is shown.
		if (ThemeImageUtils.isExternalStorageMounted()) {
			if (thread.result > 0) {
				ThemeImageUtils.showToast(
						thread.activity.getApplicationContext(),
						thread.activity.getResources().getString(
								R.string.theme_upload_success)).show();
			} else {
				ThemeImageUtils.showToast(
						thread.activity.getApplicationContext(),
						thread.activity.getResources().getString(
								R.string.theme_upload_fail)).show();
			}
			switch (thread.result) {
			default:
				// Zero and the other failure codes were toasted as failed above and change nothing.
				if (thread.result <= 0)
					break;
				((MySelectedImage) thread.activity.selectedImages
						.get(0)).putJSON("themeID",
						thread.result);
				((MySelectedImage) thread.activity.selectedImages
						.get(0)).putJSON("themeTitle", thread.activity.title);
				((MySelectedImage) thread.activity.selectedImages
						.get(0)).putJSON("themeUpload", 1);
				// The cached files named by the intent's "fileName" extra are deleted first. The
				// images, now holding the theme id, are then saved again at a third of the screen
				// width, and the saved file's path becomes the app tag.
				ThemeImageUtils.deleteCachedFiles(thread.activity
						.getIntent().getStringExtra("fileName"));
				ThemeFileInfo themefileinfo = ThemeImageUtils
						.saveThemeFiles(thread.activity.screenWidth / 3,
								thread.activity.selectedImages);
				String s = (new StringBuilder(String.valueOf(themefileinfo.getFileDir())))
						.append("/").append(themefileinfo.getFileName()).toString();
				thread.activity.app.setTag(s);
				Intent intent = new Intent();
				intent.putExtra("isUploadsuccess", true);
				intent.putExtra("templateId", thread.result);
				// -1 is Activity.RESULT_OK, so the caller receives isUploadsuccess and templateId.
				thread.activity.setResult(-1, intent);
				thread.activity.sendBroadcast(new Intent(TemplateActivity2.ACTION_UPDATE));
				thread.activity.finish();
				break;
			case -1:
				break;
			}
		} else {
			ThemeImageUtils.showToast(thread.activity.getApplicationContext(),
					thread.activity.getResources().getString(
							R.string.upload_no_sdcard)).show();
		}
		thread.activity.progressDialog.setProgress(1000);
		if (thread.activity.progressDialog != null && thread.activity.progressDialog.isShowing()) {
			thread.activity.progressDialog.dismiss();
		}
		thread.activity.app.setBusy(false);
	}

	final UploadThread thread;
}
