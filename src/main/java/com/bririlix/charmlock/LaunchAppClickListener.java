/*
 * On a dialog click, gets this package's launch intent from the package manager and, if one
 * exists, starts it in a new task with isFinish set, as a start from the application context
 * requires.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

final class LaunchAppClickListener implements DialogInterface.OnClickListener {
	final MyApp app;
	
	LaunchAppClickListener(MyApp app){
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent launchIntent = app.getPackageManager().getLaunchIntentForPackage("com.bririlix.charmlock");
        if(launchIntent != null){
            launchIntent.putExtra("isFinish", true);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(launchIntent);
        }
		
	}

}
