/*
 * Prepares and sends a theme upload off the UI thread. It serialises selectedImages to csdn.dat in
 * the cache's temporaryFile folder and saves the first image's thumbnail through
 * saveTemporaryBitmap. It then sends that image file, csdn.dat and the form text to
 * ServerClient.uploadTheme. Title changes and UploadResultRunnable are posted through a Handler
 * made in the constructor, so the thread must be created on the UI thread.
 */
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
		activity.app.setBusy(true);
		Environment.getExternalStorageDirectory();
		// The keyword joins the name, tag, link, author, contact and remark fields with no
		// separator; for example, "Sky" and "blue" give "Skyblue".
		String keyword = (new StringBuilder(String.valueOf(activity.nameEdit
				.getText().toString()))).append(activity.tagEdit.getText().toString())
				.append(activity.linkEdit.getText().toString())
				.append(activity.authorEdit.getText().toString())
				.append(activity.contactEdit.getText().toString())
				.append(activity.remarkEdit.getText().toString()).toString();
		String comment = activity.descriptionEdit.getText().toString();
		String cacheDirectory = ThemeImageUtils.getCacheDirectory();
		File file = new File(cacheDirectory, "temporaryFile");
		// csdn.dat is written before saveTemporaryBitmap makes this folder.
		if (!file.exists())
			file.mkdir();
		File file1 = new File(file.getPath(), "csdn.dat");
		// selectedImages must hold at least one image. Its first entry receives the title before
		// serialising, so the title is written into csdn.dat.
		if (activity.title != null) {
			((MySelectedImage) activity.selectedImages.get(0)).putJSON(
					"themeTitle", activity.title);
		}
		// A failed write is only printed. Whether the upload goes ahead then depends on csdn.dat
		// existing.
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
		// Both files must exist. Otherwise result is -1 and busy is cleared without contacting the
		// server.
		if (file4.exists() && file1.exists()) {
			result = ServerClient.uploadTheme(activity.userName,
					activity.title, keyword, comment, file4, file1,
					activity.progressDialog);
			activity.app.setBusy(true);
		} else {
			result = -1;
			activity.app.setBusy(false);
		}
		activity.progressDialog.setProgress(1000);
		// A missing file (-1) is reported too: UploadResultRunnable shows the failure and
		// dismisses the dialog.
		if (activity.app.isBusy() || result == -1) {
			handler.post(postRunnable);
		}
	}

	Handler handler;
	Runnable postRunnable;
	final UploadActivity activity;
	int result;
}
