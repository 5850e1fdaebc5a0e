/*
 * Turns a byte count into a 0 to 99 percentage of ServerClient.totalBytes for the wrapped
 * ProgressDialog, and does nothing while that total is 0 or -1.
 */
package com.xyz.imageview.util;

import android.app.ProgressDialog;

final class DialogProgressListener implements ProgressListener {

	private final ProgressDialog dialog;

	DialogProgressListener(ProgressDialog dialog) {
		
		this.dialog = dialog;
	}
	
	@Override
	public void onProgress(long current) {
		
		
		
		if(ServerClient.totalBytes != 0 && ServerClient.totalBytes != -1){
			
			System.out.println("上传="+current);
			int progress = (int) (((float)current / (float)ServerClient.totalBytes) * 100);
			if(progress == 100){
				
				progress = 99;
			}
			dialog.setProgress(progress);
		}
	}

}
