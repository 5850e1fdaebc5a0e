/*
 * Splash screen. When the intent carries isFinish=true it closes at once. Otherwise it marks the
 * app visible, decodes the splash image as the root background, and starts a SplashTimer, which
 * onDestroy cancels so it cannot fire after the activity is gone.
 */
package com.bririlix.charmlock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

public class QiDongActivity extends BaseTopActivity
{ 
    private CountDownTimer timer;
    private LinearLayout root;
    private int screenWidth;
	private int screenHeight;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qidong); 
        // Closing happens after the layout is set, but before the timer exists. timer stays null,
        // which the check in onDestroy allows for.
        if(this.getIntent().getBooleanExtra("isFinish", false)){
        	finish();
        }else{
        	DisplayMetrics dm = new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(dm);
        	screenWidth = dm.widthPixels;
        	screenHeight = dm.heightPixels;
        	((MyApp)getApplicationContext()).setVisible(true);
        	
        	BitmapFactory.Options options = new BitmapFactory.Options(); 
            // ALPHA_8 is only a preference; the decoder may pick another config. The purgeable and
            // input-shareable flags let the system reclaim the decoded pixel memory.
            options.inPreferredConfig = Bitmap.Config.ALPHA_8;
            options.inPurgeable = true; 
            options.inInputShareable = true;
            InputStream fis = getResources().openRawResource(R.drawable.splash);
            root = (LinearLayout) this.findViewById(R.id.rlXyzRoot); 
            root.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(fis, null, options)));
            try{
            	// The stream is closed only after decoding, and a failure to close is just logged.
            	fis.close();
            }catch(IOException e){
            	e.printStackTrace();
            }
            timer=new SplashTimer(QiDongActivity.this);
            timer.start();	
        }       
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if(timer!=null){
    		System.out.println("关闭");
    		timer.cancel();
    	}
    }
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
	@Override
	protected void onStop() {
		super.onStop();
	}

}
