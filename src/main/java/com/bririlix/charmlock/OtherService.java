/*
 * Disables the system keyguard under the lock tag "Charge111" for as long as the service lives,
 * and re-enables it on destroy before ending the whole process. Each start can show a toast when
 * the intent asks for one, and records 1 as the running index.
 */
package com.bririlix.charmlock;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.xyz.imageview.util.ThemeImageUtils;

public class OtherService extends Service
{
    private KeyguardManager.KeyguardLock keyguardLock;
    private KeyguardManager keyguardManager;
     
    @Override
    public IBinder onBind(Intent arg0)
    {
        // Binding is not supported.
        return null;
    }
  
    @Override
    public void onCreate()
    {
        super.onCreate();
        
        keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE); 
        keyguardLock = keyguardManager.newKeyguardLock("Charge111"); 
        keyguardLock.disableKeyguard();  
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (keyguardLock != null)
        {
            keyguardLock.reenableKeyguard(); //退出时保持屏幕的锁定
        }
        // System.exit ends the whole process, not just this service.
        System.exit(0);
    }
    
    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        if(intent!=null){
        	boolean isToastShow=intent.getBooleanExtra("isToastShow", false);
        	if(isToastShow)
        	{
        		ThemeImageUtils.showToast(OtherService.this,
            					OtherService.this.getResources().getString(R.string.should_open_charge_interface)).show();
        	}
        }	
        // This is saved on every start, including a restart with a null intent.
        ThemeImageUtils.saveRunningIndex(this, 1);
    }
    
}
