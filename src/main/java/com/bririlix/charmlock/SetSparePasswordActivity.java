/*
 * Describes the spare password and lets the user start setting one in AlterPassword. The value
 * stored under ConfigPrefs.defaultValue decides the state. When it is empty, the button opens
 * AlterPassword with isIntent true; otherwise it shows a toast. onResume reads the value again to
 * set the button's text and background, so the button is updated after returning from
 * AlterPassword.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.MyButton;

public class SetSparePasswordActivity extends FeatureSetActivity{
	
	private TextView mTitle;
	private TextView mContent;
	private MyButton actionButton;
private ConfigPrefs config;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_password);
		mTitle=(TextView) findViewById(R.id.set_title);
		mContent=(TextView) findViewById(R.id.content);
		actionButton=(MyButton) findViewById(R.id.lunch);
			
			mTitle.setText(getResources().getString(R.string.spare_password));
			String content[] = getResources().getStringArray(R.array.spare_password_content);  
			StringBuffer strBud=new StringBuffer();
			// Each array entry is followed by a newline, the last one included; for example, {"a",
			// "b"} becomes "a\nb\n".
			for(int i=0;i<content.length;i++){
				strBud.append(content[i]);
				strBud.append("\n");
			}
			mContent.setText(strBud);	
	}

	public void onClick(View v) {
		switch (v.getId()) {
				case R.id.back:
			finish();
			break;
		case R.id.home: startActivity(new Intent(this, ShutSystemLockScreenActivity.class));
			break;
		case R.id.lunch:
			config = ConfigPrefs.getInstance(this);		
			String readSavedPasswordData = "";
			readSavedPasswordData = config.getString(ConfigPrefs.defaultValue, "");
			if(readSavedPasswordData.equals("")){
				Intent intent3 = new Intent(SetSparePasswordActivity.this,AlterPassword.class);
				intent3.putExtra("isIntent", true);
				startActivity(intent3);
			}else {
				ThemeImageUtils.showToast(getApplicationContext(),
						getResources().getString(R.string.tip_backpsd_open)).show();
			}
			
			break;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();	
		com.umeng.analytics.MobclickAgent.onResume(this);
		config = ConfigPrefs.getInstance(this);
		String   readSavedPasswordData   =   "";
		readSavedPasswordData = config.getString(ConfigPrefs.defaultValue, "");
		if (!readSavedPasswordData.equals("")){
			actionButton.setText(getResources().getString(R.string.logo_folder_setting_rename_ok));
			actionButton.setBackgroundResource(R.drawable.botton_selector_left);	
		}else{
			actionButton.setText(getResources().getString(R.string.shutapp_password_title));
			actionButton.setBackgroundResource(R.drawable.botton_selector);	
		}
	}
}
