/*
 * Registration screen. The register button checks the network, then validates the name, password,
 * confirmation and email in order. The first failing check shows a toast and stops. If all pass,
 * it shows a cancelable progress dialog and starts RegisterThread with the trimmed values. The
 * login button opens LoginActivity and closes this screen.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.MyEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {
	MyEditText nameInput;
	MyEditText passwordInput;
	private MyEditText confirmInput;
	private MyEditText emailInput;
	SharedPreferences preferences;
	ProgressDialog progressDialog;
	private float scale;
	private float screenWidth;
	private float screenHeight;
	private int margin;
	TextView nameCounter;
	TextView passwordCounter;
	TextView confirmCounter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		preferences=getSharedPreferences("account", Context.MODE_PRIVATE);
		boolean isLogged=preferences.getBoolean("logged", false);			
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;	
		// Ratio to a 720 px reference width: a 1080 px screen gives 1.5, so margin is 157 (157.5
		// truncated).
		scale = (float) screenWidth / (float)(720);
		margin=(int)(105*scale);
		this.findViewById(R.id.llXyzRegisterHead);
		
		nameInput=(MyEditText) this.findViewById(R.id.etName);

		passwordInput=(MyEditText) this.findViewById(R.id.password);
		confirmInput=(MyEditText) this.findViewById(R.id.password2);
		emailInput=(MyEditText) this.findViewById(R.id.etEmail);
		nameCounter=(TextView) this.findViewById(R.id.nameCounter);
		// Each of the three fields gets the limit 15 and its own counter view.
		nameInput.setErrorFilter(15, nameCounter);
		passwordCounter=(TextView) this.findViewById(R.id.passwordCounter);
		passwordInput.setErrorFilter(15, passwordCounter);
		confirmCounter=(TextView) this.findViewById(R.id.confirmCounter);
		confirmInput.setErrorFilter(15, confirmCounter);		
	}	
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btnLogin:
			Intent registerintent = new Intent(RegisterActivity.this,LoginActivity.class);
			startActivity(registerintent);
			RegisterActivity.this.finish();
			break;
		case R.id.btnReg:
			// The network is checked first, so offline users see no validation messages.
			if (!ThemeImageUtils.isNetworkAvailable(this)) {
				ThemeImageUtils.showToast(getApplicationContext(),getResources().getString(R.string.no_net_work)).show();
				break;
			}
			String username = nameInput.getText().toString().trim();
			String password1 = passwordInput.getText().toString().trim();
			String password2 = confirmInput.getText().toString().trim();
			String email = emailInput.getText().toString().trim();
			// The email rule comes from a string resource, so it can change without code changes.
			Pattern pattern = Pattern.compile(getResources().getString(R.string.email_rule));
			Matcher matcher = pattern.matcher(email);	
			// The name is measured in bytes of the default charset, so multi-byte characters count
			// more than once. Under UTF-8, two Chinese characters make 6 bytes and pass, while the
			// password below is counted in characters.
			if (username.getBytes().length < 4) {
				Toast toast=ThemeImageUtils.showToast(getApplicationContext(),getResources().getString(R.string.charge_name_four));
				toast.show();
				break;
			}else if (password1.length() < 6) {
				Toast toast=ThemeImageUtils.showToast(getApplicationContext(),getResources().getString(R.string.charge_pwd_six));
				toast.show();
				break;
			}else if(!password1.equals(password2)){
				Toast toast=ThemeImageUtils.showToast(getApplicationContext(),getResources().getString(R.string.pwd_different));
				toast.show();
				break;
			}else if(!matcher.matches()){
				Toast toast=ThemeImageUtils.showToast(getApplicationContext(),getResources().getString(R.string.should_be_email));
				toast.show();
				break;
			}
			progressDialog = ProgressDialog.show(RegisterActivity.this,getResources().getString(R.string.charge_register_charge),getResources().getString(R.string.charge_load_now));
			// Cancelling only closes the dialog; nothing here stops RegisterThread.
			progressDialog.setCancelable(true);
			// 开启注册线程
			new RegisterThread(this,username,password1,email).start(); 
			break;

			
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
