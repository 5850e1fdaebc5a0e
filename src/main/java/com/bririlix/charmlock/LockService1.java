/*
 * Bound service that turns off the system keyguard while a client is bound: onBind re-enables any
 * keyguard lock it already holds, then creates a new one and disables it, and onDestroy re-enables
 * that lock. onBind returns null, so clients get no binder.
 */
package com.bririlix.charmlock;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockService1 extends Service {

	public KeyguardManager keyguardManager = null;
	public KeyguardManager.KeyguardLock keyguardLock = null;

	@Override
	public IBinder onBind(Intent intent) {
		// 重新启用之前禁用的密钥锁 - 需要时屏幕将显示密钥保护
		if (keyguardLock != null)
			keyguardLock.reenableKeyguard();
		// 初始化键盘锁，可以锁定或解开键盘锁／
		keyguardManager = (KeyguardManager) getSystemService(this.KEYGUARD_SERVICE);
		// Re-enabling the earlier lock before this line means the service holds at most one
		// disabled lock at a time.
		keyguardLock = keyguardManager.newKeyguardLock("rlock");
		// 禁用显示键盘锁定
		keyguardLock.disableKeyguard();

		// 创建的过滤器没有被注册
		new IntentFilter("android.intent.action.SCREEN_OFF");

		return null;
	}

	
	@Override
    public void onCreate() {
    	super.onCreate();
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		keyguardLock.reenableKeyguard();
	}

}
