/*
 * Only passes creation on to Activity and sets no content view.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.os.Bundle;

public class ShowThemeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
