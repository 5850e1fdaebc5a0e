package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.util.WindowUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

/**
 * Broadcast receiver that marks the app visible and then may start locking. It does so only when
 * the service-running flag is not set, the lock mode is on and both saved data files open as
 * object streams. In that case it starts LockService with "isboot" and LockActivity2 with
 * "isStart" in a new task.
 */
public class MyReceiver extends BroadcastReceiver {
	private String keysFileName = "keys.dat";
    private String imageFileName = "image.dat";

	@Override
	public  void onReceive(Context context, Intent intent) {
		boolean b = false;
        ((MyApp) context.getApplicationContext()).setVisible(true);
        // Only opens keys.dat and image.dat and reads each stream header; no object is read. b
        // becomes true only when both succeed, so a missing file or one without a valid stream
        // header leaves b false and blocks the start.
        try {
            FileInputStream fileInputStream = context.openFileInput(keysFileName);
            ObjectInputStream keyList = new ObjectInputStream(fileInputStream);
            keyList.close();
            fileInputStream.close();
            fileInputStream = context.openFileInput(imageFileName);
            ObjectInputStream imageList = new ObjectInputStream(fileInputStream);
            imageList.close();
            fileInputStream.close();
            b=true;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 判断 服务是否还在运行
		boolean  serviceRun = WindowUtil.checkServiceFlag(context, context.getResources().getString(R.string.service_running));
					
		//判断 是否锁屏方式启动           是 锁屏启动服务
		if (!serviceRun && ThemeImageUtils.isLockRunning(context)&& b) {
			Intent startLockServiceIntent = new Intent(context, LockService.class);
			startLockServiceIntent.putExtra("isboot", true);
			context.startService(startLockServiceIntent);
			Intent lockWindowIntent = new Intent(context,
					LockActivity2.class);
			lockWindowIntent.putExtra("isStart", true);
			// A receiver's context has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed to
			// start an activity from here.
			lockWindowIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockWindowIntent);
		}

    
	}
}
