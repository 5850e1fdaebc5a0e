/*
 * When run, sets the upload activity's progress dialog title, reaching it through the given
 * UploadThread.
 */
package com.xyz.imageview.util;

final class UploadTitleRunnable implements Runnable {
	
	final UploadThread task;

	UploadTitleRunnable(UploadThread task) {
		
		this.task = task;
	}

	@Override
	public void run() {
		
		task.uploadActivity.progressDialog.setTitle("上传文件中");
	}
	
}
