/*
 * Click listener that holds the main activity and does nothing, so a dialog button that uses it
 * only closes the dialog.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

final class EmptyMainClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	EmptyMainClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
