/*
 * Runs on the handler of UploadThread once the upload attempt ends, reporting the result and
 * closing down the progress UI. With external storage mounted, it shows a success toast for a
 * positive uploadResult and a failure toast otherwise. For any result but -1 it then saves the
 * theme and finishes the activity. Without storage it only shows a no-SD-card toast. In every case
 * it then sets progress to 1000, dismisses the dialog and clears the busy flag.
 */
package com.xyz.imageview.util;

import android.widget.Toast;

import com.bririlix.charmlock.R;
import com.bririlix.charmlock.UploadActivity;

final class PostUploadRunnable implements Runnable
{
	final UploadThread owner;

	PostUploadRunnable(UploadThread thread)
	{
		owner = thread;
	}
	
	@Override
	public final void run() {
		boolean mounted = ThemeImageUtils.isExternalStorageMounted();
		if (mounted)
		{
			if (owner.uploadResult > 0) {
				Toast toast = ThemeImageUtils.showToast(
						owner.uploadActivity.getApplicationContext(),
						owner.uploadActivity.getResources()
								.getString(R.string.image_upload_success));
				toast.show();
			} else {
				Toast toast = ThemeImageUtils
						.showToast(owner.uploadActivity.getApplicationContext(), owner.uploadActivity
								.getResources().getString(R.string.image_upload_failed));
				toast.show();
			}

			// Only -1 skips saving; a result of 0 or another negative shows the failure toast but
			// still stores the result as themeID and saves.
			switch (owner.uploadResult) {
			case -1:
				break;
			default:
				((MySelectedImage) owner.uploadActivity.selectedImages.get(0)).putJSON("themeID",
						owner.uploadResult);
				((MySelectedImage) owner.uploadActivity.selectedImages.get(0)).putJSON("themeUpload", 1);
				((MySelectedImage) owner.uploadActivity.selectedImages.get(0)).putJSON("themeTitle",
						owner.uploadActivity.title);
				// The cached files removed are named by the "fileName" extra of the activity's
				// launching intent.
				ThemeImageUtils.deleteCachedFiles(owner.uploadActivity.getIntent()
						.getStringExtra("fileName"));
				// The saved location is stored as the app tag in the form dir/name.
				ThemeFileInfo themeFileInfo = ThemeImageUtils.saveThemeFiles(
						owner.uploadActivity.screenWidth / 3, owner.uploadActivity.selectedImages);
				owner.uploadActivity.app.setTag(themeFileInfo.getFileDir() + "/" + themeFileInfo.getFileName());
				owner.uploadActivity.finish();
			}
			
		}else
		{
			Toast toast = ThemeImageUtils.showToast(owner.uploadActivity.getApplicationContext(),
					owner.uploadActivity.getResources().getString(R.string.no_sd_card));
			toast.show();
		}
		
		// Reached on both storage branches, so the dialog and busy flag are reset even when
		// nothing was saved.
		owner.uploadActivity.progressDialog.setProgress(1000);
		if (owner.uploadActivity.progressDialog != null && owner.uploadActivity.progressDialog.isShowing())
			owner.uploadActivity.progressDialog.dismiss();
		owner.uploadActivity.app.setBusy(false);
		return;
	}

}
