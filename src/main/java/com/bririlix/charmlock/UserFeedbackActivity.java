/*
 * Feedback form: onCreate caps the three fields and routes both buttons to onClick. Submitting
 * needs non-empty content and a userName in the "account" preferences. With no login, a dialog
 * offers FeedbackLoginClickListener; with one, a new FeedbackSubmitTask runs in the background.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.view.MyButton;
import com.xyz.imageview.view.MyEditText;

/**********************
 * 
 * 意见反馈
 *
 **********************
 */
public class UserFeedbackActivity extends BaseTopActivity implements View.OnClickListener{

	public ProgressDialog progressDialog;
	int pendingCount;
	private MyButton submitButton;
	private MyButton backButton;
	MyEditText nameEdit;
	MyEditText contentEdit;
	MyEditText contactEdit;
	private SharedPreferences prefs;
	String userName;
	private AsyncTask feedbackTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.feedback);
		this.submitButton = (MyButton)this.findViewById(R.id.feedbackSubmit);
		this.backButton = (MyButton)this.findViewById(R.id.popularBack);
		this.nameEdit = (MyEditText)this.findViewById(R.id.authorName);
		this.contentEdit = (MyEditText)this.findViewById(R.id.feedbackContent);
		this.contactEdit = (MyEditText)this.findViewById(R.id.feedbackContact);
		this.nameEdit.setInputLimit(30);
		this.contentEdit.setInputLimit(700);
		this.contactEdit.setInputLimit(30);
		this.submitButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.feedbackSubmit:
			String feedbackContent = this.contentEdit.getText().toString();
			// Only the length is checked and the text isn't trimmed, so any character, a space
			// included, counts as content.
			if(feedbackContent.length() > 0) {
				prefs = this.getSharedPreferences("account", 0);
				userName = prefs.getString("userName", null);
				if(userName == null) {
					// A dialog the user can't cancel, saying the account isn't logged in; its
					// negative button only closes it.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);  
					builder.setTitle("温馨提示");
					builder.setMessage("账户尚未登录");
					builder.setCancelable(false);
					builder.setPositiveButton("立即登陆", new FeedbackLoginClickListener(this));
					builder.setNegativeButton("取消", null);
					builder.create().show();
				} else {
					// An AsyncTask runs only once, so each submit builds a new task.
					feedbackTask = new FeedbackSubmitTask(this);
					feedbackTask.execute(new Void[0]);
				}
			} else {
				Toast.makeText(this, "请发表您的意见", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.popularBack:
			// Swaps the two button backgrounds before closing the screen.
			this.submitButton.setBackgroundResource(R.drawable.share_setting_normal_2);
			this.backButton.setBackgroundResource(R.drawable.share_setting_pressed_2);
			finish();
			break;
		}
	}
}
