/*
 * Previews a saved theme template passed as the "file" extra: reads its image list, shows the
 * first entry's title and scaled thumbnail, and offers modify, delete and preview actions. The
 * first MySelectedImage's theme JSON picks the route: themeID -1 saves the list under "largeMode"
 * and opens UploadActivity, any other id opens DownloadModeActivity with request code 2. onStart
 * reads the file again on each start, falls back to app.getTag() as a path when the file no longer
 * exists, sizes the preview area, labels the action button by the same themeID rule, and finishes
 * with a toast when the list can't be read.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalTemplatePreview extends Activity {
	
	private Button actionButton ;
	private float scale;
	TextView titleView ;
	private int previewHeight ;
	int screenWidth ;
	int screenHeight ;
	File templateFile ; 
	private int themeId ;
	ArrayList themeImages ;
	private ImageView previewImage ;
	MyApp app ;
	private Dialog dialog = null;
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stays -1 unless request 2 returns RESULT_OK with a "myIndex" extra.
		int myIndex  = -1 ;
		switch (requestCode) {
		case 2: {
			
			if (resultCode == Activity.RESULT_OK) {
				
				myIndex =  data.getIntExtra("myIndex", -1);
			}
			break;
		}
		default :
			break ;
		}
	}
	public void onClick(View v) {
		int themeInformationID ;
		Intent intent ;
		switch (v.getId()) {
		case R.id.localTemplateBackBtn:{
			
			// Despite its id, onStart relabels this button with the confirm text.
			finish();
			break;
		}
		case R.id.localTemplateModify:{
			// The dialog field keeps the most recently shown dialog.
			dialog = new AlertDialog.Builder(LocalTemplatePreview.this).setMessage(getResources().getString(R.string.templateModifyImportant))
			.setPositiveButton(getResources().getString(R.string.okString),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							try {
								int themeInformationID = new JSONObject(((MySelectedImage) themeImages.get(0)).getThemeInformationJSON()).optInt("themeID", -1);

								// themeID -1 saves themeImages under "largeMode" and then opens
								// UploadActivity; any other id opens DownloadModeActivity for a
								// result. A missing themeID counts as -1.
								switch (themeInformationID) {
								case -1:  {
									
									ThemeImageUtils.saveObjectList("largeMode", LocalTemplatePreview.this, themeImages);
									//跳转到上传界面
									Intent intent = new Intent();
									intent.setClass(LocalTemplatePreview.this, UploadActivity.class);
									intent.putExtra("fileName", templateFile.getName());
									startActivity(intent) ;
									break;
								}
								default : {
									
									Intent intent = new Intent(LocalTemplatePreview.this, DownloadModeActivity.class);
									intent.putExtra("isHaveDownloaded", true);
									intent.putExtra("file", templateFile);
									// Request code 2 is the one onActivityResult reads.
									startActivityForResult(intent, 2);
									break;
								}
								}

							} catch (JSONException e) {
								// A theme JSON that can't be parsed only logs, so the dialog
								// closes and no screen opens.
								e.printStackTrace();
							}

						};
					})
			.setNeutralButton(getResources().getString(R.string.cancelString), null).create();
			dialog.show();
			break;
		}
		case R.id.localTemplateDelete:{
			// Confirm goes to DeleteTemplateClickListener built with this activity; cancel's
			// listener is empty, so it only dismisses.
			dialog = new AlertDialog.Builder(LocalTemplatePreview.this).setMessage(getResources().getString(R.string.templateDeleteImportant))
			.setPositiveButton(getResources().getString(R.string.okString),
					new DeleteTemplateClickListener(this))
			.setNeutralButton(getResources().getString(R.string.cancelString), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).create();
			dialog.show();
			break;
		}
		case R.id.localTemplatePreviewButton:{
			try {
				// getInt throws when themeID is missing or not numeric; the catch turns that into
				// -1, so such templates take the upload route.
				themeInformationID = new JSONObject(((MySelectedImage) themeImages.get(0)).getThemeInformationJSON()).getInt("themeID");
			} catch (JSONException e) {
				e.printStackTrace();
				themeInformationID = -1;
			}
			switch (themeInformationID) {
			
			case -1 : {
				
				ThemeImageUtils.saveObjectList("largeMode", LocalTemplatePreview.this, themeImages);
				//跳转到上传界面
				intent = new Intent();
				intent.setClass(LocalTemplatePreview.this, UploadActivity.class);
				intent.putExtra("fileName", templateFile.getName());
				startActivity(intent) ;
				break;
			}
			default : {
				
				intent = new Intent(this, DownloadModeActivity.class);
				intent.putExtra("isHaveDownloaded", true);
				intent.putExtra("file", templateFile);
				startActivityForResult(intent, 2);
				break;
			}
			}
			break;
		}
		}		
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		setContentView(R.layout.local_template_layout);//界面布局
		app = (MyApp) getApplicationContext() ;
		titleView = (TextView) this.findViewById(R.id.localTemplateTitleTextView);
		actionButton = (Button) this.findViewById(R.id.localTemplatePreviewButton);

		this.scale =   screenWidth / 720f ;
		// For example, a 1080-pixel-wide screen gives scale 1.5 and previewHeight 186.
		this.previewHeight = (int) (scale * 124) ;

		this.previewImage = (ImageView) this.findViewById(R.id.localTemplatePreviewImageView);

		templateFile = (File) this.getIntent().getSerializableExtra("file");
		// A null list means the template could not be read.
		themeImages = ThemeImageUtils.readImageList(templateFile);
		if (themeImages != null ) {

			// Stays -1 when themeID can't be read.
			themeId = -1 ;

			try {
				themeId = new JSONObject(((MySelectedImage) themeImages.get(0)).getThemeInformationJSON()).getInt("themeID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String defaultTitle ;
			try {
				defaultTitle = new JSONObject(((MySelectedImage) themeImages.get(0)).getThemeInformationJSON()).getString("themeTitle");
			} catch (JSONException e) {
				e.printStackTrace();
				// Used when the JSON has no readable themeTitle.
				defaultTitle = "App1";
			}
            
	
			titleView.setText(defaultTitle);
			
	
			// The first entry's stored thumbnail bytes are decoded into a bitmap.
			Bitmap thumbnailsBitmap = ImageUtils.decodeBytes(((MySelectedImage) themeImages.get(0)).getThumbnailsByteArray());
			
			// Both sides scale by scale, e.g. 200x300 at 1.5 becomes 300x450, then the result is
			// copied into a mutable RGB_565 bitmap.
			Bitmap temp =  Bitmap.createScaledBitmap(thumbnailsBitmap, (int) (thumbnailsBitmap.getWidth() * scale),
					(int) (thumbnailsBitmap.getHeight() * scale), true).copy(Bitmap.Config.RGB_565, true);
			
			previewImage.setImageBitmap(temp);
			

		} else {
			
			// The screen stays open here; onStart re-reads the file and finishes if it is still
			// unreadable.
			ThemeImageUtils.showToast(LocalTemplatePreview.this, getResources().getString(R.string.templateBroken)).show();
		}
	}
	
	public void onPause() {
		super.onPause();
		 com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	protected void onResume() {
		super.onResume();
		app = (MyApp) getApplicationContext();
		 com.umeng.analytics.MobclickAgent.onResume(this);
	}
	protected void onStart() {
		super.onStart();
	
		Environment.getExternalStorageDirectory();
		
		templateFile = new File(templateFile.getPath());
		
		// A missing file is replaced by the path in app.getTag() when that is set.
		if (!templateFile.exists() && app.getTag() != null) {
			
			templateFile = new File(app.getTag()) ;
		}
		
		// Re-read on every start so the preview reflects the file as it now is.
		themeImages = ThemeImageUtils.readImageList(templateFile);
		
		if (themeImages != null) {

			LinearLayout previewLayout = (LinearLayout) this.findViewById(R.id.localTemplatePreviewLayout);
			
			ViewGroup.LayoutParams params1 = previewLayout.getLayoutParams();
			
			// The preview area gets the screen height minus two preview heights, e.g. 1920 - 2 *
			// 186 = 1548.
			params1.height = screenHeight - this.previewHeight * 2 ;
			
			Button confirmButton = (Button) this.findViewById(R.id.localTemplateBackBtn);
			// The back button is relabelled as a confirm button; it still finishes the screen.
			confirmButton.setText(getResources().getString(R.string.templateConfirm));

			this.findViewById(R.id.localTemplateModify);
			this.findViewById(R.id.localTemplateDelete);
			
			int themeInformationID ;
			
			try {
				themeInformationID = new JSONObject(((MySelectedImage) themeImages.get(0)).getThemeInformationJSON()).getInt("themeID");
			} catch (JSONException e) {
				e.printStackTrace();
				themeInformationID = -1;
			}
			
			
			// The label matches the route onClick takes: -1 means modify, any other id means
			// download.
			switch (themeInformationID) {
			
			case -1 : {
				
				actionButton.setText(getResources().getString(R.string.modify));
				break;
			}
			default : {
				
				actionButton.setText(getResources().getString(R.string.download));
				break;
			}
			}
		}  else {
			
			ThemeImageUtils.showToast(LocalTemplatePreview.this, getResources().getString(R.string.templateBroken2)).show();
			// An unreadable template closes the screen after the toast.
			this.finish();
		}
	}
}
