/*
 * Offers and fetches an app update. onStart stores the size, changelog, version and download path
 * sent in the Intent, starts an UpdateCheckThread on API 9 and above, and registers a
 * DownloadCompleteReceiver for the system download-complete broadcast. showUpdateDialog shows
 * those values in a system-level alert whose buttons go to UpdateConfirmListener and
 * UpdateCancelListener. startDownload queues the file with DownloadManager and records where it
 * will land; path must already be stored by onStart, or the service stops itself.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.view.WindowManager;

import java.io.File;
import java.text.DecimalFormat;

public class UpdateService extends Service {
	private DownloadManager downloadManager;
	private String size;
	private String updateLog;
	private String version;
	private String path;
	/**
	 * Set only by startDownload, to the APK's expected place in the public hosspad directory.
	 */
	File apkFile;
	public final void startDownload() {
		// With no download path there is nothing to fetch, so the service ends itself.
		if(path == null) {
			stopSelf();
		} else {
			try {
				Uri resource = Uri.parse(path);
				downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
			    DownloadManager.Request request=new DownloadManager.Request(resource);
			    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			    request.setShowRunningNotification(true);
			    request.setVisibleInDownloadsUi(true);
			    request.setTitle(getResources().getString(R.string.download_desc));
			    // The hosspad directory is created if it's absent before DownloadManager is
			    // pointed at it.
			    File df = new File(Environment.getExternalStorageDirectory().getPath(),"hosspad");
				if(!df.exists()) {
					df.mkdir();
				}
				String fileName = "OnlineDesignForPAD.apk";
				request.setDestinationInExternalPublicDir("hosspad", fileName);
				apkFile = new File(Environment.getExternalStoragePublicDirectory("hosspad"), fileName);
			    downloadManager.enqueue(request);
			} catch(Exception e) {
				e.printStackTrace();
				stopSelf();
			}
		}
	}
	
	private DownloadCompleteReceiver downloadReceiver;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered by the latest onStart.
		unregisterReceiver(this.downloadReceiver);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(intent !=null) {
			this.size = intent.getStringExtra("size");
			this.updateLog = intent.getStringExtra("updateLog");
			this.version = intent.getStringExtra("version");
			path = intent.getStringExtra("path");
		}
		// The check thread starts only on API level 9 and above, the first level with
		// DownloadManager.
		if (Build.VERSION.SDK_INT >= 9) {
			Thread thread = new UpdateCheckThread(this);
			thread.start();
		}
		// A repeated start replaces the previous receiver; the unregister is wrapped in a try so a
		// failure there can't abort the start.
		if(this.downloadReceiver != null) {
			try {
				unregisterReceiver(this.downloadReceiver);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		this.downloadReceiver = new DownloadCompleteReceiver(this);
		registerReceiver(downloadReceiver,new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
	}


	protected final void showUpdateDialog() {
		long fileSize = 0;
		System.out.println("地址="+path);
		try {
			// size is read as bytes and overwritten with megabytes to two decimals. "5242880"
			// becomes "5.00", and a null or unparseable value becomes "0.00".
			fileSize = Long.valueOf(size);
		} catch(NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		float mb = (float)fileSize / 1024f / 1024f;
		DecimalFormat df = new DecimalFormat("##0.00");
		this.size = df.format(mb);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.t_update));
		String message = getResources().getString(R.string.version_to_be_updated)+version+"\n"+
						getResources().getString(R.string.download_size)+size+"M\n"+
						getResources().getString(R.string.update_content) + "\n" + updateLog;
		builder.setMessage(message);
		builder.setPositiveButton(this.getResources().getString(R.string.d_iknow), new UpdateConfirmListener(this));
		builder.setNegativeButton(this.getResources().getString(R.string.iknownot), new UpdateCancelListener(this));
		AlertDialog dialog = builder.create();
        // A Service has no activity window, so the dialog is raised as a system alert window.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
