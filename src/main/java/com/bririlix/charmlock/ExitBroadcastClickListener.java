/*
 * On a dialog click, sends two broadcasts with different exit actions through the application, so
 * any component registered for either action is notified.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitBroadcastClickListener implements DialogInterface.OnClickListener {
	final MyApp app;
	
	ExitBroadcastClickListener(MyApp app){
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent exitIntent = new Intent();
        exitIntent.setAction("com.kg.exit.broadcast.baseTopActivity");
        app.sendBroadcast(exitIntent);
        Intent exitIntent2 = new Intent();
        exitIntent2.setAction("com.kg.exit.broadcast2");
        app.sendBroadcast(exitIntent2);
		
	}

}
