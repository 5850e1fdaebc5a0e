/*
 * Shows the password protection text and a button that turns on the IsEnablePassword flag in the
 * "account" preferences. When the flag is already set, a tap only shows a toast and the flag stays
 * on. updateButtonText reads the same flag on each resume and after each tap, so the label follows
 * the stored value.
 */
package com.bririlix.charmlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xyz.imageview.util.ThemeImageUtils;

public class SetPasswordProtectionActivity extends FeatureSetActivity{
	
	private TextView mTitle;
	private TextView mContent;
	private Button actionButton;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_password);
		
		mTitle=(TextView) findViewById(R.id.set_title);
		mContent=(TextView) findViewById(R.id.content);
		actionButton=(Button) findViewById(R.id.lunch);			
			mTitle.setText(getResources().getString(R.string.password_protection));
			mContent.setText(getResources().getString(R.string.password_protection_content));
			
			
			
	}
	
	private SharedPreferences accountPrefs ;
private void updateButtonText(){

// This reads the key with default false, while SetLunchActivity2 reads it with default true, so an
// unset key counts as off here and as on there.
if(accountPrefs == null) accountPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);

if(accountPrefs.getBoolean("IsEnablePassword", false)){actionButton.setText(getResources().getString(R.string.step_hidden_cancel));}
else{actionButton.setText(getResources().getString(R.string.set_button));		}		

	}

	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.back:
			finish();
			break;
		case R.id.home:
			startActivity(new Intent(this, ShieldHomeActivity.class));
			break;
		case R.id.lunch: 
			
			if(accountPrefs == null) accountPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);
			if(accountPrefs.getBoolean("IsEnablePassword", false)){
				
				ThemeImageUtils.showToast(getApplicationContext(),
						getResources().getString(R.string.closlock)).show();
			}else{
				SharedPreferences.Editor editor = accountPrefs.edit();
				editor.putBoolean("IsEnablePassword", true);
				// commit writes synchronously, so the updateButtonText call below already sees
				// true.
				editor.commit();		
			}
	updateButtonText();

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
		updateButtonText();
	}

	
}
