/*
 * Opens GalleryOneKeyActivity from the help screen and finishes the help activity, so pressing
 * back from the gallery does not return to help.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.view.View;

final class GoToGalleryClickListener implements View.OnClickListener {
	final HlepGalleryOnkeyModeActictly activity;
	
	GoToGalleryClickListener(HlepGalleryOnkeyModeActictly activity) {
		this.activity = activity;
	}

	public void onClick(View view){
		activity.startActivity(new Intent(activity,GalleryOneKeyActivity.class));
         activity.finish();
	}
}
