/*
 * Explains home-screen shielding and offers a single button to set it up. onCreate fills in the
 * title and joins the message array into one text. onResume asks AppInfoLoader whether a default
 * home app is set and changes the action button's label and background to match. The action button
 * opens MainActivity with the home dialog extras when no default is set, and otherwise only shows
 * a toast.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.MyButton;

public class ShieldHomeActivity extends FeatureSetActivity
{
	private TextView titleView;
	private TextView messageView;
	private MyButton actionButton;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feature_set_layout);
		
		titleView = (TextView)findViewById(R.id.title);
		messageView = (TextView)findViewById(R.id.message);
		actionButton = (MyButton)findViewById(R.id.action);
		titleView.setText(getResources().getString(R.string.jietfy_home));
		String[] messagesArray = getResources().getStringArray(R.array.home_shileds_messages);
		StringBuffer stringBuffer = new StringBuffer();
		// Every message, including the last, is followed by a newline.
		for (int i = 0; i < messagesArray.length; i++) 
		{
			stringBuffer.append(messagesArray[i]);
			stringBuffer.append("\n");
		}
		messageView.setText(stringBuffer);
	}
	
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.log_report_back_button:
			finish();
			break;
		case R.id.seting_spare_password_holder:
			startActivity(new Intent(this, SetSparePasswordActivity.class));
			break;
		case R.id.action:
			AppInfoLoader appInfoLoader = new AppInfoLoader(getPackageManager());
			if (!appInfoLoader.isDefaultSet()) 
			{
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("isHomeDialogShow", true);
				intent.putExtra("isIntent", true);
				startActivity(intent);
			}
			else 
			{
				ThemeImageUtils.showToast(getApplicationContext(), 
						getResources().getString(R.string.back_home_toast))
						.show();
			}
			
			break;
		default:
			break;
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
            // A new loader is queried on every resume, so the button reflects any change made
            // while the screen was away.
            AppInfoLoader appInfoLoader = new AppInfoLoader(getPackageManager());
            if (appInfoLoader.isDefaultSet()) 
            {
            	actionButton.setText(getResources().getString(R.string.clear));
    			actionButton.setBackgroundResource(R.drawable.a2);
			}
			else 
			{
				actionButton.setText(getResources().getString(R.string.setting_home_all));
				actionButton.setBackgroundResource(R.drawable.a1);
			}
    }
}
