package com.xyz.imageview.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Serializes the selected images, saves a thumbnail and uploads both off the main thread. UI work
 * is posted through handler.
 */
final class UploadThread extends Thread {
	final UploadActivity uploadActivity;
	/**
	 * A Handler built with no Looper binds to the constructing thread, so this thread must be
	 * created on the UI thread.
	 */
	Handler handler = new Handler();
	int uploadResult;
	
	Runnable finishRunnable = new PostUploadRunnable(this);

	UploadThread(UploadActivity activity) {
		this.uploadActivity = activity;
	}

	@Override
	public void run() {
		handler.post(new SetTitleRunnable(this));
		uploadActivity.appState.setUploading(true);
		File file = null;
		String post = null;
		Environment.getExternalStorageDirectory();
		StringBuilder strBuff = new StringBuilder().append(uploadActivity.postInput1.getText().toString());
		strBuff.append(uploadActivity.postInput2.getText().toString());
		strBuff.append(uploadActivity.postInput3.getText().toString());
		strBuff.append(uploadActivity.postInput4.getText().toString());
		strBuff.append(uploadActivity.postInput5.getText().toString());
		strBuff.append(uploadActivity.postInput6.getText().toString());
		post = strBuff.toString();
		String userName = uploadActivity.userNameInput.getText().toString();
		File file2 = null;

		String picPath = ThemeImageUtils.getCacheDirectory();
		File file1 = new File(picPath, "temporaryFile");
		file2 = new File(file1.getPath(), "csdn.dat");
		// The stored list replaces selectedImages and is written to csdn.dat. Write errors are
		// only printed; then the existence check below gives -1.
		uploadActivity.selectedImages = (ArrayList) ThemeImageUtils.readInternalObject("largeMode", uploadActivity);
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(file2);
			ObjectOutputStream oos = new ObjectOutputStream(fileOutputStream);
			oos.writeObject(uploadActivity.selectedImages);
			oos.close();
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This needs at least one selected image.
		Bitmap bitmap = ImageUtils.decodeBytes(((MySelectedImage) uploadActivity.selectedImages.get(0)).getThumbnailsByteArray());
		ThemeImageUtils.saveTemporaryBitmap(bitmap);

		handler.post(new UploadTitleRunnable(this));
		file = new File(file1.getPath(), "ayz1app.jpg");
		// Both files must exist, or the result is -1, which PostUploadRunnable treats as no
		// upload.
		if (file.exists() && file2.exists())
			uploadResult = ServerClient.uploadTheme(
					uploadActivity.themeCategory, uploadActivity.themeTitle, post, userName, file, file2, uploadActivity.progressDialog);
		else
			uploadResult = -1;
		uploadActivity.appState.setUploading(false);
		uploadActivity.progressDialog.setProgress(1000);
		// The flag is set true just before the check, so finishRunnable is always posted.
		uploadActivity.appState.setUploading(true);
		if (uploadActivity.appState.isUploading())
			handler.post(finishRunnable);
		return;
	}
}
