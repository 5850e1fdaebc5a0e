/*
 * Offers three image sources: a gallery pick, a camera shot saved to a fixed file on external
 * storage, and NetWorkBitmapActivity in circle mode, which needs a network. onActivityResult turns
 * each source's result into a file path. When it has one, it stores the screen size in DisplaySize
 * and starts CropImageActivity for REQUEST_CIRCLE. The share button opens a three-item chooser.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class QuanTuActivity extends BaseActivity{
	
	private int screenWidth;
	private int screenHeight;
	private AlertDialog   chooserDialog;
	private float scale;
	private final int REQUEST_PICK = 4;
	public final int REQUEST_CAMERA = 5;
	public final int REQUEST_CROP = 6;
	private final int REQUEST_CIRCLE = 2;
	public QuanTuActivity() {
		super();
	}
	@Override
    protected void onDestroy() {
    	super.onDestroy();   	
    	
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;	
		setContentView(R.layout.activity_quan_tu);
		// Ratio of the screen width to an 800 px reference, so a 480 px wide screen gives 0.6.
		scale = (float) screenWidth / (float)(800);
		
		
	}
	/* 启动Gallery开始选择图片 */
	final void launchGallery() { 
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
	    intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		/* 取得相片后返回本画面 */
		startActivityForResult(intent, REQUEST_PICK);		
    }  

	/* 启动Camera来取得图片存入SDCARD，再传给Activity处理*/
    final void launchCamera() { 
    	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
    	// The camera writes to bririlix.png at the storage root. onActivityResult rebuilds the
    	// same path, so the two names must stay in step.
    	File file = new File(Environment.getExternalStorageDirectory(), "bririlix.png");   	
    	Uri uri = Uri.fromFile(file);
    	intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);  
    	startActivityForResult(intent, REQUEST_CAMERA); 
    	
    }
    /* 启动圆形裁图片 */
    final void openCircleCrop() { 
    	// With no network only a toast appears. Otherwise the chosen path comes back as
    	// REQUEST_CROP in a "path" extra.
    	if(ThemeImageUtils.isNetworkAvailable(this)){
    		Intent intent = new Intent(QuanTuActivity.this,NetWorkBitmapActivity.class);
    		 intent.putExtra("isCircle", true);
    		 startActivityForResult(intent, REQUEST_CROP); 
    	}else{
    		Toast toast=ThemeImageUtils.showToast(QuanTuActivity.this,getResources().getString(R.string.no_net_work));
    		toast.show();
    	}
    	
    	
    }
    private FileInputStream inputStream = null;
	private ObjectInputStream objectInput = null;
	private String fileName  =  "image.dat" ;
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		String path = null;
		// Any result other than OK, such as the user backing out, does nothing.
		if (resultCode == RESULT_OK) {   		
			if (requestCode == REQUEST_CAMERA){
				// A Uri from Uri.fromFile has no authority, so this takes the first branch and the
				// path is the file path itself.
				Uri selectedImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+ "/bririlix.png"));
				if (TextUtils.isEmpty(selectedImageUri.getAuthority())) {
	                path=selectedImageUri.getPath();
	            } else {
	            	Cursor c = getContentResolver().query(
	            			selectedImageUri,
	    	            	new String[] { Media.DATA },
	    	            	null, 
	    	            	null, 
	    	            	null
	    	            );
	            	
	            	if (c == null) {
	        			Toast.makeText(this, R.string.photoPickerNotFoundText,
	        					Toast.LENGTH_SHORT).show();
	        			return;
	        		}
	            	c.moveToFirst();
	            }
				
			}if (requestCode == REQUEST_PICK) {
				Uri selectedImageUri = data.getData();
				// A Uri without authority is read as a plain file path. Content Uris are queried
				// for the MediaStore DATA column of the first row. A null cursor shows a toast and
				// returns without cropping.
				if (TextUtils.isEmpty(selectedImageUri.getAuthority())) {
	                path=selectedImageUri.getPath();
	            } else {
	            	Cursor c = getContentResolver().query(
	            			selectedImageUri,
	    	            	new String[] { Media.DATA },
	    	            	null, 
	    	            	null, 
	    	            	null
	    	            );
	            	if (c == null) {
	        			Toast.makeText(this, R.string.photoPickerNotFoundText,
	        					Toast.LENGTH_SHORT).show();
	        			return;
	        		}
	            	c.moveToFirst();	            	
	            	path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));   		
	            	
	            }				
			} else if (requestCode == REQUEST_CROP) {
				// Holds the path that NetWorkBitmapActivity returns under "path".
				path = data.getStringExtra("path");
			}
			// Only a non-null path starts cropping. The extras isAtuo=1 and quantu=5 are passed as
			// they stand.
			if(path != null){
            	Intent intent=new Intent(QuanTuActivity.this,CropImageActivity.class);
            	intent.putExtra("path", path);
            	intent.putExtra("isAtuo", 1);
            	intent.putExtra("quantu", 5);
            	new DisplaySize();
            	// The screen size reaches the crop screen through DisplaySize's static setters,
            	// not through the intent.
            	DisplaySize.setWidth(screenWidth);
            	DisplaySize.setHeight(screenHeight);
            	startActivityForResult(intent, REQUEST_CIRCLE);
            	
            }
			
		} 
		
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btngallery:
			// Gallery and camera both need mounted external storage; without it they show the
			// storage toast instead.
			if (ThemeImageUtils.isExternalStorageMounted()) {
				launchGallery();
			} else {
				ThemeImageUtils.showToast(this,getResources().getString(R.string.sdcard_tip)).show();
			}
			break;
		case R.id.btnCamera:
			if (ThemeImageUtils.isExternalStorageMounted()) {
				launchCamera();
			} else {
				ThemeImageUtils.showToast(this,getResources().getString(R.string.sdcard_tip)).show();
			}
			break;
		case R.id.btncircleCrop:
			openCircleCrop();
			break;
		case R.id.btnRight:
			// The three choices keep this fixed order, so UsageDialogClickListener gets index 0
			// for the first, 1 for the second and 2 for the third.
			String[] choices = { getResources().getString(R.string.charge_share_sina),
					 getResources().getString(R.string.charge_share_qqfriend),
					 getResources().getString(R.string.charge_share_sms) };
			chooserDialog = new AlertDialog.Builder(this).setTitle(
					getResources().getString(R.string.charge_show_share)).setItems(choices,
					new UsageDialogClickListener(this))
					.create();
			chooserDialog.show();
			break;

		default:
			break;
		}
		
	}

}
