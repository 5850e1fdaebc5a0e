/*
 * Posted by UploadThread's handler to set a fixed title on the progress dialog as upload
 * preparation begins.
 */
package com.xyz.imageview.util;

final class SetTitleRunnable implements Runnable
{
	final UploadThread owner;

	SetTitleRunnable(UploadThread thread)
	{
		owner = thread;
	}

	@Override
	public final void run() {
		owner.uploadActivity.progressDialog.setTitle("\u5c06\u6587\u4ef6\u5199\u6210\u6d41");
		return;
	}

}
