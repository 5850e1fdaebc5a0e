/*
 * On any broadcast it receives, finishes the activity held in the HomeBaseActivity's hostActivity
 * field, not the HomeBaseActivity itself.
 */
package com.bririlix.charmlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

 final class HomeFinishReceiver extends BroadcastReceiver{
	 final HomeBaseActivity activity;
	 HomeFinishReceiver(HomeBaseActivity activity){
		 this.activity = activity;
	 }
	 
	 public final void onReceive(Context paramContext, Intent paramIntent)
	 {
		 activity.hostActivity.finish();
	 }
}
