/*
 * The success text is the lines of a string array, each followed by a newline. The dialog cannot
 * be cancelled, so it closes only through SuressConfirmListener or SuressBackKeyListener, both of
 * which are given this activity. onPause and onResume also report to the analytics agent after the
 * superclass calls.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shown once SetPasswordActivity has saved the lock. A dialog reports the success; its OK button
 * and the Back key both close the setup screens and this one.
 */
public class SuressActivity extends BaseTopActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setsuccess);
		// Lines "a" and "b" give "a\nb\n", with a newline after the last line too.
		String[] lines = getResources().getStringArray(R.array.set_successfullyTextArray);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			buffer.append(lines[i]);
			buffer.append("\n");
		}
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.setup_success))
				.setMessage(buffer)
				.setPositiveButton(getResources().getString(R.string.queding),
						new SuressConfirmListener(this))
				.create();
		// Not cancelable; Back is handled by SuressBackKeyListener instead.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new SuressBackKeyListener(this));
		dialog.show();
	}

	/**
	 * Closes the setup screens still open behind this one (BaseActivity listens for
	 * "com.kg.exit.broadcast"), then this screen.
	 */
	static void closeSuress(SuressActivity activity) {
		Intent intent = new Intent();
		intent.setAction("com.kg.exit.broadcast");
		// The broadcast is sent before finish, so the screens behind close along with this one and
		// none of them is shown after it.
		activity.sendBroadcast(intent);
		activity.finish();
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
	}
}
