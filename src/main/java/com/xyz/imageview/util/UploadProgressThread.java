/*
 * Runs while activity.app reports busy, stepping the progress dialog by one every 100 ms up to
 * 1000, about 100 seconds, then posting UploadTimeoutTask on each further pass.
 */
package com.xyz.imageview.util;

import android.os.Handler;

import com.bririlix.charmlock.UploadActivity;

final class UploadProgressThread extends Thread{
	
	final UploadActivity activity;
	
	/**
	 * Bound to the constructing thread's Looper.
	 */
	Handler handler = new Handler();

	UploadProgressThread(UploadActivity activity){
		
		super();
		this.activity = activity; 
		
	}
	
	@Override
	public void run(){
		
		int myProgress = 0;
		while(activity.app.isBusy()){

			if(++myProgress <= 1000){
				try {
					Thread.sleep(100);
					activity.progressDialog.setProgress(myProgress);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else if(myProgress > 1000){
				
				handler.post(new UploadTimeoutTask(this));
			}
		}
	}
}
