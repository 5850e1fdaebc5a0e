/*
 * Dialog button handler that loads the MySelectedImage list serialized in the activity's themeFile
 * and hands it, with the screen size, to ThemeImageUtils.processThemeImages. It then opens
 * SetPasswordActivity with isMode set and finishes the download screen. The work runs inside
 * onClick before navigation, and which button was pressed is not checked.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;

import java.util.ArrayList;

final class StartSetPasswordListener implements DialogInterface.OnClickListener {
	final DownloadModeActivity activity;
	
	StartSetPasswordListener(DownloadModeActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		ArrayList<MySelectedImage> list = ThemeImageUtils.readSerializedList(activity.themeFile);
		
		ThemeImageUtils.processThemeImages(activity, list, activity.screenWidth, activity.screenHeight);
		
		final Intent intent = new Intent(activity, SetPasswordActivity.class);
		
		intent.putExtra("isMode", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
