/*
 * Collects the details of a theme before upload. onCreate loads the selected theme images stored
 * under "largeMode", caps each field's length and prefills the title from the first image's theme
 * JSON. On submit it checks the title and the stored login, then either asks the user to log in or
 * runs an UploadThread on a one-thread executor while a 0–100 progress dialog is showing. The
 * public fields set here are filled before the thread is submitted, and the thread receives this
 * activity.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.MyEditText;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadActivity extends BaseTopActivity {
	public int screenWidth;
	private int screenHeight;
	public MyEditText nameEdit;
	public MyEditText tagEdit;
	public MyEditText descriptionEdit;
	public MyEditText linkEdit;
	public MyEditText authorEdit;
	public MyEditText contactEdit;
	public MyEditText remarkEdit;
	public ArrayList selectedImages = null;
	private MyEditText titleEdit;
	
	private ExecutorService executor;
	private Dialog dialog = null;

	/**
	 * Static, so the value is shared by every instance of this activity.
	 */
	public static int maxCount = 4;
	public ProgressDialog progressDialog;
	public String title;
	private SharedPreferences prefs;
	public String userName;
	public Future uploadTask;
	public MyApp app;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload);
		this.app = (MyApp) this.getApplicationContext();
		DisplayMetrics dm = new DisplayMetrics();   
	    getWindowManager().getDefaultDisplay().getMetrics(dm);   
	    screenWidth = dm.widthPixels;
	    screenHeight = dm.heightPixels;
	    
		// The stored object is cast to a list, and its first element supplies the title below.
		selectedImages = (ArrayList)ThemeImageUtils.readInternalObject("largeMode", this);
		titleEdit = (MyEditText) findViewById(R.id.themeTitle);
		
		descriptionEdit = (MyEditText) findViewById(R.id.themeDescription);
		nameEdit = (MyEditText) findViewById(R.id.designerName);
		tagEdit = (MyEditText) findViewById(R.id.themeTag);
		linkEdit = (MyEditText) findViewById(R.id.webLink);
		authorEdit = (MyEditText) findViewById(R.id.applicableSoftware);
		contactEdit = (MyEditText) findViewById(R.id.company);
		remarkEdit = (MyEditText) findViewById(R.id.applicableOS);
		// Short fields take 14 characters, the title 30 and the description 700.
		nameEdit.setInputLimit(14);
		tagEdit.setInputLimit(14);
		linkEdit.setInputLimit(14);
		authorEdit.setInputLimit(14);
		contactEdit.setInputLimit(14);
		remarkEdit.setInputLimit(14);
		titleEdit.setInputLimit(30);
		descriptionEdit.setInputLimit(700);
		JSONObject json = null;
		String title = "";
		try {
			// If the JSON can't be parsed or lacks themeTitle, the title box is left empty.
			json = new JSONObject(((MySelectedImage) selectedImages.get(0)).getThemeInformationJSON());
			title = json.getString("themeTitle");
		} catch (JSONException je) {
			je.printStackTrace();
		}
		titleEdit.setText(title);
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

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.doSubmit:
			// A horizontal bar with a range of 0–100 that the user can't cancel; its back key goes
			// to UploadBackKeyListener.
			this.progressDialog = new ProgressDialog(this);
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			this.progressDialog.setMax(100);
			this.progressDialog.setIndeterminate(false);
			this.progressDialog.setTitle(getResources().getString(R.string.upload_loading_title));
			this.progressDialog.setCancelable(false);
			this.progressDialog.show();
			this.progressDialog.setOnKeyListener(new UploadBackKeyListener(this));
			title = titleEdit.getText().toString().trim();
			// Mode 0 is private mode; a missing userName means no account is logged in.
			prefs = this.getSharedPreferences("account", 0);
			userName = prefs.getString("userName", null);
			// The title is trimmed first, so one made only of spaces counts as empty: the dialog
			// closes and a toast asks for a title.
			if(title != null && title.length() == 0) {
				this.progressDialog.dismiss();
				ThemeImageUtils.showToast(getApplicationContext(), this.getResources().getString(R.string.t_title)).show();
			} else {
				// Without a login the progress dialog is closed and a prompt offers
				// UploadLoginClickListener; the neutral button just closes it.
				if(userName == null) {
					 if (this.progressDialog != null && this.progressDialog.isShowing()){
						 this.progressDialog.dismiss();
			        }
				  	dialog = new AlertDialog.Builder(this)
					.setMessage(getResources().getString(R.string.t_upload_reminded))
					.setPositiveButton(getResources().getString(R.string.t_confirm), new UploadLoginClickListener(this))
					.setNeutralButton(getResources().getString(R.string.t_cancel), null).create();
				  	dialog.show();
				} else {
					// One-thread pool per upload, shut down right after submit so the thread is
					// released once the upload ends; the Future is kept in uploadTask.
					executor = Executors.newFixedThreadPool(1);
					UploadThread uploadTask = new UploadThread(this);
					this.uploadTask = executor.submit(uploadTask);
					executor.shutdown();
				}
			}
			break;	
		case R.id.addTheme:
			Toast.makeText(this, maxCount + "hfakhfgkadjghkadghkad", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
