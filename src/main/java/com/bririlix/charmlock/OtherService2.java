/*
 * Disables the keyguard under the tag "Charge1" while it lives, and starts a DelayedExitThread
 * once per creation. On destroy it re-enables the keyguard and kills its own process. Each start
 * may show the toast and saves 2 as the running index.
 */
package com.bririlix.charmlock;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.xyz.imageview.util.ThemeImageUtils;

public class OtherService2 extends Service
{
    private KeyguardManager.KeyguardLock keyguardLock;
    private KeyguardManager keyguardManager;

    @Override
    public IBinder onBind(Intent arg0)
    {
        return null;
    }
  
    @Override
    public void onCreate()
    {
    	// Here the keyguard is disabled before super.onCreate runs.
    	keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);  
        keyguardLock = keyguardManager.newKeyguardLock("Charge1"); 
        keyguardLock.disableKeyguard();  
        super.onCreate();
        new Thread(new DelayedExitThread(this)).start();
    }
  
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (keyguardLock != null)
        {
            keyguardLock.reenableKeyguard();
        }
        Process.killProcess(Process.myPid());
    }
      
    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        if(intent!=null){
        	boolean isToastShow=intent.getBooleanExtra("isToastShow", false);
        	if(isToastShow)
        	{
        		ThemeImageUtils.showToast(OtherService2.this,
            					OtherService2.this.getResources().getString(R.string.should_open_charge_interface)).show();
        	}
        }
        // The value 2, against OtherService's 1, records which of the two services started last.
        ThemeImageUtils.saveRunningIndex(this, 2);
    }     
}
