/*
 * Builds the tabbed home from two parallel sources, the tabIdArray strings and tabActivities, and
 * adds an options menu whose three items open help screens. Each tab runs its own activity through
 * an Intent, so the tab order is the order of tabActivities.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

/**
 * The home: one tab for each top screen, labelled and tagged from tabIdArray.
 * Its menu opens the help gallery, the gallery explanation and the one-key help.
 */
public class firstActivity extends BaseTabActivity {

	/**
	 * The top screens, in the order of the two arrays.
	 */
	static final Class<?>[] tabActivities = {XyzlockActivity.class, TemplateActivity2.class,
			ListView01Activity.class};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstactivity);
		// ids needs at least as many entries as tabActivities, or ids[i] throws; each id serves as
		// both the tab tag and its shown label.
		String[] ids = getResources().getStringArray(R.array.tabIdArray);
		TabHost tabHost = getTabHost();
		for (int i = 0; i < tabActivities.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(ids[i]).setIndicator(ids[i])
					.setContent(new Intent(this, tabActivities[i])));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 3 must match the cases in onOptionsItemSelected.
		menu.add(0, 1, 0, R.string.help);
		menu.add(0, 2, 0, R.string.galleryhelp);
		menu.add(0, 3, 0, R.string.onekeyhelp);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			startActivity(new Intent(this, HelpGalleryActivity.class));
			return true;
		case 2:
			startActivity(new Intent(this, ComeHelpGalleryActivity.class));
			return true;
		case 3:
			startActivity(new Intent(this, HlepGalleryOnkeyModeActictly.class));
			return true;
		}
		// Any other id goes to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
