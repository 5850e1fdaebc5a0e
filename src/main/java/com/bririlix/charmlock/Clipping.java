/*
 * Shows a full-screen ClipRoundImageView, passing this activity as both constructor arguments.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.os.Bundle;

public class Clipping extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  

		ClipRoundImageView imageView = new ClipRoundImageView(this, this);  
		setContentView(imageView);
	}
}
