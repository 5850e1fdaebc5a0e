/*
 * Login form: onCreate scales against the screen width and shows the stored user from the
 * "account" preferences, and onClick handles back, register, the password visibility toggle and
 * login. Login checks run in order: network available, then a non-empty trimmed name, then a
 * non-empty trimmed password. Only after all three pass does it show a cancelable progress dialog
 * and start a LoginThread with this activity and the credentials.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.MyButton;

public class LoginActivity extends BaseActivity {
	ProgressDialog progressDialog;
	TextView userInfoView;
	SharedPreferences prefs;
	private EditText passwordEdit;
	private MyButton passwordToggleButton;
	private EditText userNameEdit;
	private float density;
	private float screenWidth;
	private float screenHeight;
	private int buttonInset;

	/**
	 * Starts true to match the masked field; each toggle click flips it together with the field's
	 * input type and the button's icon text.
	 */
	public boolean passwordHidden = true;

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.goRegister:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.loginButton:

			if (ThemeImageUtils.isNetworkAvailable(this)) {
				String userName = userNameEdit.getText().toString().trim();
				String password = passwordEdit.getText().toString().trim();
				if (userName.length() == 0) {
					ThemeImageUtils
							.showToast(getApplicationContext(),
									getResources()
											.getString(R.string.hintUserName))
							.show();
					// Returning here starts no dialog and no thread, so the user can fill the
					// field and tap again.
					return;
				} else if (password.length() == 0) {
					ThemeImageUtils
							.showToast(getApplicationContext(),
									getResources()
											.getString(R.string.hintPassword))
							.show();
					return;
				}
				progressDialog = ProgressDialog.show(this, getResources()
						.getString(R.string.login_name), getResources()
						.getString(R.string.loging));
				// Cancelable, so the back key can dismiss the dialog.
				progressDialog.setCancelable(true);
				new LoginThread(this, userName, password).start();
				break;
			} else {
				ThemeImageUtils.showToast(getApplicationContext(),
						getResources().getString(R.string.network_info))
						.show();
			}
			break;

		case R.id.passwordToggle:
			if (passwordHidden) {
				// The visible-password variation shows the typed characters; the else branch
				// restores the masked text type.
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordToggleButton.setText(R.string.white_zk_icon);
				passwordHidden = false;
			} else {
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
						| InputType.TYPE_CLASS_TEXT);
				passwordToggleButton.setText(R.string.white_bkz_icon);
				passwordHidden = true;
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logactivity);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// Scale factor against a 720-pixel-wide reference: on a 1080-pixel-wide screen density is
		// 1.5 and buttonInset is (int) 157.5 = 157.
		this.density = (screenWidth / 720.0F);
		buttonInset = (int) (105.0F * this.density);

		prefs = this.getSharedPreferences("account", 0);
		boolean logged = prefs.getBoolean("logged", false);
		passwordToggleButton = (MyButton) findViewById(R.id.passwordToggle);
		userNameEdit = (EditText) findViewById(R.id.publicationEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);
		userInfoView = (TextView) findViewById(R.id.userInfoView);

		String userName = prefs.getString("userName", "");
		// The saved user name is shown only when the logged flag is set; otherwise the view keeps
		// its layout text.
		if (logged) {

			userInfoView.setText(getResources().getString(R.string.statusView1)
					+ "(" + userName + ")");
		}
		findViewById(R.id.backButton);
		
		findViewById(R.id.goRegister);
	}

}
