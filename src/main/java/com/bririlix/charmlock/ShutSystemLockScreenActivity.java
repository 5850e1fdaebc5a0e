/*
 * Guides the user to turn off the system lock screen. Below API level 14, onCreate opens
 * AdvancedSettingsEndActivity but still builds this screen. On 14 and up, the action shows a
 * dialog that cannot be cancelled, whose OK button and key events are handled by
 * OpenLockSettingsListener and DismissOnBackListener. Older versions get a toast instead. Once
 * markNeedsReturn sets needsReturn, every later onResume forwards to AdvancedSettingsEndActivity.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ThemeImageUtils;

public class ShutSystemLockScreenActivity extends FeatureSetActivity
{
	private TextView titleView;
	private TextView messageView;
	private Button actionButton;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try 
		{
			// Build.VERSION.SDK is a string. If it does not parse, no redirect happens and the
			// screen loads as usual.
			int version = Integer.valueOf(Build.VERSION.SDK);
			if (version < 14) 
			{
				startActivity(new Intent(this, AdvancedSettingsEndActivity.class));
			}
		} catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		
		setContentView(R.layout.feature_set_layout);
		initViews();
		
	}
	
	boolean needsReturn = false;

	/**
	 * Sets the flag read by onResume; nothing in this class resets it.
	 */
	static void markNeedsReturn(ShutSystemLockScreenActivity activity)
	{
		activity.needsReturn = true;
	}

	@SuppressWarnings("deprecation")
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.log_report_back_button:
			finish();
			break;
		case R.id.seting_spare_password_holder:
			startActivity(new Intent(this, AdvancedSettingsEndActivity.class));
			break;
		case R.id.action:
			// Stays false when the SDK string fails to parse, which leads to the toast.
			boolean isTure = false;
			try 
			{
				int version = Integer.valueOf(Build.VERSION.SDK);
				isTure = version >= 14;
			} catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			if (isTure) 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.lock_screen_path));
				builder.setPositiveButton(getResources().getString(R.string.button_ok),
						new OpenLockSettingsListener(this));
				Dialog dialog = builder.create();
				dialog.show();
				// With cancelling off, back no longer dismisses the dialog by itself; key events
				// go to DismissOnBackListener.
				dialog.setCancelable(false);
				dialog.setOnKeyListener(new DismissOnBackListener(this));
			}
			else 
			{
				
				ThemeImageUtils.showToast(getApplicationContext(), 
						getResources().getString(R.string.lock_screen_path_higt))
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
            if (needsReturn) 
    		{
    			startActivity(new Intent(this, AdvancedSettingsEndActivity.class));
    		}
    }
	private void initViews() 
	{
		titleView = (TextView)findViewById(R.id.title);
		messageView = (TextView)findViewById(R.id.message);
		// The field is bound to the seting_spare_password_holder view, whose clicks open
		// AdvancedSettingsEndActivity, and not to R.id.action.
		actionButton = (Button) findViewById(R.id.seting_spare_password_holder);
		titleView.setText(getResources().getString(R.string.lock_screen));
		actionButton.setText(getResources().getString(R.string.lock_screen_button));
		String[] messagesArray = getResources().getStringArray(R.array.lock_shileds_messages);
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < messagesArray.length; i++) 
		{
			stringBuffer.append(messagesArray[i]);
			stringBuffer.append("\n");
		}
		messageView.setText(stringBuffer);
	}
}
