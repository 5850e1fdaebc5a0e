package com.bririlix.charmlock;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ServerClient;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

final class UploadThread extends Thread {

	UploadThread(UploadActivity uploadactivity) {
		super();
		handler = new Handler();
		postRunnable = new UploadResultRunnable(this);
		activity = uploadactivity;
	}


	public final void run() {
		handler.post(new UploadStartTitleRunnable(this));
		activity.settings.setUploading(true);
		Environment.getExternalStorageDirectory();
		String keyword = (new StringBuilder(String.valueOf(activity.keywordEdit1
				.getText().toString()))).append(activity.keywordEdit2.getText().toString())
				.append(activity.keywordEdit3.getText().toString())
				.append(activity.keywordEdit4.getText().toString())
				.append(activity.keywordEdit5.getText().toString())
				.append(activity.keywordEdit6.getText().toString()).toString();
		String comment = activity.commentEdit.getText().toString();
		String cacheDirectory = ThemeImageUtils.getCacheDirectory();
		File file = new File(cacheDirectory, "temporaryFile");
		File file1 = new File(file.getPath(), "csdn.dat");
		if (activity.themeTitle != null) {
			((MySelectedImage) activity.selectedImages.get(0)).putJSON(
					"themeTitle", activity.themeTitle);
		}
		try {
			FileOutputStream fileoutputstream = new FileOutputStream(file1);
			ObjectOutputStream objectoutputstream = new ObjectOutputStream(
					fileoutputstream);
			objectoutputstream.writeObject(activity.selectedImages);
			fileoutputstream.close();
			objectoutputstream.close();
		} catch (FileNotFoundException filenotfoundexception) {
			filenotfoundexception.printStackTrace();
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
		Bitmap bitmap = ImageUtils.decodeBytes(((MySelectedImage) activity.selectedImages
				.get(0)).getThumbnailsByteArray());
		ThemeImageUtils.saveTemporaryBitmap(bitmap);
		handler.post(new UploadDoneTitleRunnable(this));
		File file4 = new File(file.getPath(), "ayz1app.jpg");
		if (file4.exists() && file1.exists()) {
			result = ServerClient.uploadTheme(activity.userId,
					activity.themeTitle, keyword, comment, file4, file1,
					activity.progressDialog);
			activity.settings.setUploading(true);
		} else {
			result = -1;
			activity.settings.setUploading(false);
		}
		activity.progressDialog.setProgress(1000);
		if (activity.settings.isUploading()) {
			handler.post(postRunnable);
		}
	}

	Handler handler;
	Runnable postRunnable;
	final UploadActivity activity;
	int result;
}
