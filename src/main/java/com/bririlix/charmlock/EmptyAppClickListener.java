/*
 * Click listener that holds the app object and does nothing, so a dialog button that uses it only
 * closes the dialog.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

final class EmptyAppClickListener implements DialogInterface.OnClickListener {
	final MyApp app;
	
	EmptyAppClickListener(MyApp app){
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
