/*
 * Application object that holds state shared between screens: image lists, bitmaps, views, a
 * download listener and flags, plus the keyguard lock and the lock timeout timer. lockScreen
 * disables the system keyguard while it is showing and starts a LockDelayTimer for the given
 * LockService. startLockTimer and cancelLockTimer run a countdown whose length comes from the
 * "lockTimeFile" preferences. The three clear methods drop different sets of references and then
 * request garbage collection, and resumeForegroundApp brings back the task behind the current one.
 */
package com.bririlix.charmlock;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iiseeuu.asyncimage.GDApplication;
import com.xyz.imageview.util.CountdownListener;
import com.xyz.imageview.util.DownloadListener;
import com.xyz.imageview.util.ImageViewBitmap;
import com.xyz.imageview.util.ListenerCountDownTimer;
import com.xyz.imageview.view.BitmapEditView;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends GDApplication {

	private LinearLayout container;
	private ArrayList itemList;
	private Bitmap thumbnail;
	private int selectedIndex;
	private ArrayList imageList;
	private int count;
	private boolean ready;
	private String currentName;
	private TextView infoView;
	private Bitmap background;
	private Bitmap screenshot;
	private ArrayList extraList;
	private ArrayList historyList;
	private boolean visible;
	private boolean enabled = false;
	private boolean busy;
	private BitmapEditView dialogView;
	private String tag;
	private DownloadListener listener;

	private boolean dismissed;
	private boolean locked;
	private boolean active = true;

	private KeyguardManager.KeyguardLock keyguardLock;
	private KeyguardManager keyguardManager;

	private int retryCount = 0;

	/**
	 * 锁屏超时计时器
	 */
	ListenerCountDownTimer lockTimer;

    /**
     * When the countdown finishes, the callback clears lockTimer, so a later cancelLockTimer finds
     * null and does nothing; onReset does nothing.
     */
    private CountdownListener timerCallback = new CountdownListener() {
        public void onFinished() {
        	System.out.println("启动=定时器关闭");
            lockTimer = null; 
        }

        public void onReset() {
        }
    };

	public final ArrayList getHistoryList() {
		return historyList;
	}

	/**
	 * The list is emptied before the reference is dropped, so any other holder of the same list
	 * object also sees it empty.
	 */
	public final void clearHistoryList() {
		if (historyList != null) {
			historyList.clear();
			historyList = null;
		}
	}

	public final String getCurrentName() {
		return currentName;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public final int getCount() {
		return count;
	}

	public final Bitmap getThumbnail() {
		return thumbnail;
	}

	public final ArrayList getImageList() {
		return imageList;
	}

	public final void clearImageList() {
		if (imageList != null) {
			imageList.clear();
			imageList = null;
		}
	}

	public final void createImageList() {
		imageList = new ArrayList();
	}

	public final ArrayList getItemList() {
		return itemList;
	}

	public final void createItemList() {
		itemList = new ArrayList();
	}

	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Does nothing until a listener is set with setListener.
	 */
	public final void dispatchListenerEvent(int code,
			String first, String second) {
		if (listener != null) {
			listener.onDownloadComplete(code, first, second);
		}
	}

	/**
	 * 处于锁屏状态时解除系统键盘锁
	 * 
	 * @param context
	 */
	public final void lockScreen(Context context) {
		// Acts only while the keyguard is in restricted input mode; otherwise the call does
		// nothing.
		if (((KeyguardManager) getApplicationContext()
				.getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {

			// A lock held from an earlier call is re-enabled and then disabled again below; the
			// first call creates it with the tag "mobi.screensaver".
			if (keyguardLock != null) {
				keyguardLock.reenableKeyguard();
				System.out.println("执行");
			} else {
				// 初始化键盘锁，可以锁定或解开键盘锁 //
				keyguardLock = ((KeyguardManager) getApplicationContext()
						.getSystemService(KEYGUARD_SERVICE))
						.newKeyguardLock("mobi.screensaver");

			}
			// 禁用显示键盘锁定
			keyguardLock.disableKeyguard();

			
			// The context passed in must be the LockService itself; any other context fails this
			// cast with a ClassCastException.
			LockService lockService = (LockService) context;
			System.out.println("执行1111");
			if (lockService != null) {
				lockService.serviceActive=true;
				new LockDelayTimer(this, lockService).start();
				System.out.println("执行222");
			}
		
		}
	}

	public final void setScreenshot(Bitmap screenshot) {
		this.screenshot = screenshot;
	}

	public final void setContainer(LinearLayout container) {
		this.container = container;
	}

	public final void setInfoView(TextView infoView) {
		this.infoView = infoView;
	}

	/**
	 * imageList must first be created with createImageList; after clearImageList,
	 * trimImageList(true), clearAllData or clearDisplayData it is null.
	 */
	public final void addImage(ImageViewBitmap bitmap) {
		imageList.add(bitmap);
	}

	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public final void setDialogView(BitmapEditView dialogView) {
		this.dialogView = dialogView;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final void setExtraList(ArrayList extraList) {
		this.extraList = extraList;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setBackground(Bitmap background) {
		this.background = background;
	}

	public final void setCurrentName(String currentName) {
		this.currentName = currentName;
	}

	public final void setHistoryList(ArrayList historyList) {
		this.historyList = historyList;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Cancels without clearing the field, so lockTimer keeps pointing at the stopped timer until
	 * startLockTimer replaces it.
	 */
	public final void cancelLockTimer() {
	System.out.println("关闭1="+lockTimer);
		if (lockTimer != null) {
			lockTimer.cancel(); 
		}
	}

	public final void removeImageAt(int index) {
		imageList.remove(index);
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * 开始计时
	 */
	public final void startLockTimer() {
		// Any running countdown is stopped first, so only one timer is live at a time.
		if (lockTimer != null) {
			    lockTimer.cancel();
		}
	
			SharedPreferences preferences = this.getSharedPreferences("lockTimeFile", 0);
			// The length comes from "lockTimeKey2" in "lockTimeFile" and is 0 when the key has
			// never been written.
			int  lockingTime = preferences.getInt("lockTimeKey2", 0);
			System.out.println("值="+lockingTime);
			lockTimer = new ListenerCountDownTimer(lockingTime);
		lockTimer.setListener(timerCallback);
		lockTimer.start();

	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void markDismissed() {
		dismissed = true;
	}

	public final void setBusy(boolean busy) {
		this.busy = busy;
	}

	public final boolean isReady() {
		return ready;
	}

	public final void recycleScreenshot(boolean recycle) {
		// Does nothing for a null or already recycled bitmap. Otherwise the reference is always
		// dropped, and the pixels are freed first only when recycle is true.
		if (screenshot != null && !screenshot.isRecycled()) {
			if (recycle) {
				screenshot.recycle();
			}
			screenshot = null;
		}
	}

	public final boolean isVisible() {
		return visible;
	}

	/**
	 * With release false the list stays, empty, so addImage still works; with true it is dropped
	 * and createImageList is needed again.
	 */
	public final void trimImageList(boolean release) {
		if (imageList != null) {
			imageList.clear();
			if (release) {
				imageList = null;
			}
		}
		System.gc();
	}

	public final void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.permission_info));
		builder.setMessage(getResources().getString(R.string.about_text));
		builder.setPositiveButton(getResources().getString(R.string.Authorize), new LaunchAppClickListener(this));
		builder.setNeutralButton(getResources().getString(R.string.continue_permission), new ExitBroadcastClickListener(this));
		builder.setNegativeButton(getResources().getString(R.string.ignore), new EmptyAppClickListener(this));
		AlertDialog dialog = builder.create();
		Window window = dialog.getWindow();
		// The dialog is built on the application context, which has no activity window, so it gets
		// the system alert window type in order to be shown; touching outside does not close it.
		window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public final boolean isLocked() {
		return locked;
	}

	/**
	 * Restores the system keyguard if a lock is held, then drops both references, so the next
	 * lockScreen creates a new lock.
	 */
	public final void releaseKeyguardLock() {
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
		}

		keyguardManager = null;
		keyguardLock = null;
	}

	public final String getTag() {
		return tag;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final boolean isBusy() {
		return busy;
	}

	/**
	 * clearCaches keeps imageList, tag and listener; clearAllData keeps currentName but drops
	 * imageList, tag and listener; clearDisplayData keeps tag, listener, extraList and dialogView.
	 * All three only null references and never recycle bitmaps.
	 */
	public final void clearCaches() {
		container = null;
		itemList = null;
		thumbnail = null;
		currentName = null;
		historyList = null;
		extraList = null;
		infoView = null;
		dialogView = null;
		background = null;
		screenshot = null;
		System.gc();
	}

	public final void clearAllData() {
		container = null;
		itemList = null;
		thumbnail = null;
		historyList = null;
		infoView = null;
		dialogView = null;
		background = null;
		imageList = null;
		screenshot = null;
		tag = null;
		listener = null;
		extraList = null;
		System.gc();
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	public final void clearDisplayData() {
		container = null;
		itemList = null;
		thumbnail = null;
		currentName = null;
		historyList = null;
		infoView = null;
		background = null;
		imageList = null;
		screenshot = null;
		System.gc();
	}

	public final ArrayList getExtraList() {
		return extraList;
	}

	public final Bitmap getScreenshot() {
		return screenshot;
	}

	public final Bitmap getBackground() {
		return background;
	}

	public final void recycleBackground() {
		// background is nulled only when it is recycled here; a bitmap that was already recycled
		// stays referenced.
		if (background != null && !background.isRecycled()) {
			background.recycle();
			background = null;
		}
	}

	public final BitmapEditView getDialogView() {
		return dialogView;
	}

	public final void clearDialogView() {
		dialogView = null;
		System.gc();
	}

	public final TextView getInfoView() {
		return infoView;
	}

	public final void clearInfoView() {
		infoView = null;
	}

	public final LinearLayout getContainer() {
		return container;
	}

	public final void clearContainer() {
		container = null;
	}

  
	/**
	 * Brings back the task that was in front before the lock screen.
	 */
	public final void resumeForegroundApp() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// getRunningTasks(2) returns at most the top two tasks, most recent first, so index 1 is
		// the task just behind the current one; with fewer than two tasks nothing moves.
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(2);
		if (tasks.size() > 1) {
			manager.moveTaskToFront(tasks.get(1).id, 0);
		}
	}
}
