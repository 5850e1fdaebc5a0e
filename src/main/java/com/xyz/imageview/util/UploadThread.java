/*
 * Runs the theme upload off the calling thread and reports back through a Handler. It concatenates
 * the form fields into one text, reloads the selected images stored under "largeMode", serializes
 * them to csdn.dat and saves the first image's thumbnail as a temporary bitmap. It then uploads
 * both files if both exist. PostUploadRunnable and the two title runnables read uploadActivity and
 * uploadResult through this object.
 */
package com.xyz.imageview.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import com.bririlix.charmlock.UploadActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

final class UploadThread extends Thread {
	final UploadActivity uploadActivity;
	/**
	 * Created while the thread is constructed, so posted runnables run on the constructing
	 * thread's looper rather than on this worker thread.
	 */
	Handler handler = new Handler();
	/**
	 * Set in run before finishRunnable is posted; -1 means the upload was skipped because a file
	 * was missing.
	 */
	int uploadResult;
	
	Runnable finishRunnable = new PostUploadRunnable(this);

	UploadThread(UploadActivity activity) {
		this.uploadActivity = activity;
	}

	@Override
	public void run() {
		handler.post(new SetTitleRunnable(this));
		uploadActivity.app.setBusy(true);
		File file = null;
		String post = null;
		Environment.getExternalStorageDirectory();
		// Fields are joined with no separator, so "a" and "b" become "ab".
		StringBuilder strBuff = new StringBuilder().append(uploadActivity.nameEdit.getText().toString());
		strBuff.append(uploadActivity.tagEdit.getText().toString());
		strBuff.append(uploadActivity.linkEdit.getText().toString());
		strBuff.append(uploadActivity.authorEdit.getText().toString());
		strBuff.append(uploadActivity.contactEdit.getText().toString());
		strBuff.append(uploadActivity.remarkEdit.getText().toString());
		post = strBuff.toString();
		// The description text becomes the fourth upload argument, separate from the activity's
		// own userName field.
		String userName = uploadActivity.descriptionEdit.getText().toString();
		File file2 = null;

		String picPath = ThemeImageUtils.getCacheDirectory();
		File file1 = new File(picPath, "temporaryFile");
		// The serialized list goes to cacheDir/temporaryFile/csdn.dat.
		file2 = new File(file1.getPath(), "csdn.dat");
		// Replaces the activity's list; it must hold at least one image, since the thumbnail below
		// and PostUploadRunnable both read element 0.
		uploadActivity.selectedImages = (ArrayList) ThemeImageUtils.readInternalObject("largeMode", uploadActivity);
		// Write errors are only printed; whether csdn.dat exists afterwards decides below whether
		// the upload runs.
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
		Bitmap bitmap = ImageUtils.decodeBytes(((MySelectedImage) uploadActivity.selectedImages.get(0)).getThumbnailsByteArray());
		ThemeImageUtils.saveTemporaryBitmap(bitmap);

		handler.post(new UploadTitleRunnable(this));
		// Upload runs only if both this image file and csdn.dat exist in the temporaryFile
		// directory.
		file = new File(file1.getPath(), "ayz1app.jpg");
		if (file.exists() && file2.exists())
			uploadResult = ServerClient.uploadTheme(
					uploadActivity.userName, uploadActivity.title, post, userName, file, file2, uploadActivity.progressDialog);
		else
			uploadResult = -1;
		uploadActivity.app.setBusy(false);
		uploadActivity.progressDialog.setProgress(1000);
		uploadActivity.app.setBusy(true);
		if (uploadActivity.app.isBusy())
			handler.post(finishRunnable);
		return;
	}
}
