/*
 * Stops a running image search when Back is pressed on its dialog: it hides the progress dialog if
 * it is showing, cancels the search future with interruption, finishes the activity and clears the
 * searching flag.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CancelTaskKeyListener implements DialogInterface.OnKeyListener {
	final NetWorkBitmapActivity activity;
	
	CancelTaskKeyListener(NetWorkBitmapActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			if(activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
			}
			activity.searchFuture.cancel(true);
			activity.finish();
			activity.searching = false;
			break;
		}
		return false;
	}

}
