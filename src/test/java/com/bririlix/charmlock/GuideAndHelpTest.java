/*
 * Drives the first-run guide, the home tab host and its options menu, the help galleries, the make
 * tab's buttons and the settings list, and checks which screen each step starts and whether the
 * current one finishes. Each test builds its activity through the full lifecycle with setup(),
 * acts on views found by id, and then reads the queued start through next. Robolectric records a
 * started activity but does not launch it, so the target screen is built separately whenever the
 * test goes on inside it. The one-key help test also checks a ConfigPrefs value that the activity
 * writes while it is being created.
 */
package com.bririlix.charmlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideAndHelpTest {

	/**
	 * Returns the class name of the next started activity. getNextStartedActivity removes that
	 * intent from the queue, so each call sees the start that came after the one before. If
	 * nothing was started, the call chain throws a NullPointerException.
	 */
	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void guidePagesMoveTheDotAndTheLastPageStartsTheHome() {
		XiaoheActivity guide = Robolectric.buildActivity(XiaoheActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
		// The guide has four pages, so index 3 is the last page, and its start button is clicked
		// below.
		assertEquals(4, pager.getAdapter().getCount());

		// After page 2 is selected, its dot should use d2 and the others d1. getDrawable returns a
		// new Drawable on each call, so the test compares constant states and not the drawable
		// objects.
		pager.setCurrentItem(2);
		assertEquals(guide.getResources().getDrawable(R.drawable.d2).getConstantState(),
				guide.dots[2].getBackground().getConstantState());
		assertEquals(guide.getResources().getDrawable(R.drawable.d1).getConstantState(),
				guide.dots[0].getBackground().getConstantState());

		((View) guide.pages.get(3)).findViewById(R.id.g_start).performClick();
		// The start button on the last page opens the home screen and finishes the guide.
		assertEquals(firstActivity.class.getName(), next(guide));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void homeMenuOpensHelpAndExplanationWhichLeadBack() {
		firstActivity home = Robolectric.buildActivity(firstActivity.class).setup().get();
		// Each tab's tag is also its label, and screens[i] is the activity named by that tab's
		// content intent, in the same order.
		String[] tabs = {"Make", "Templates", "Settings"};
		Class<?>[] screens = {XyzlockActivity.class, TemplateActivity2.class, ListView01Activity.class};
		for (int i = 0; i < tabs.length; i++) {
			TabHost.TabSpec tab = shadowOf(home.getTabHost()).getSpecByTag(tabs[i]);
			assertEquals(tabs[i], shadowOf(tab).getIndicatorLabel());
			assertEquals(screens[i].getName(), shadowOf(tab).getContentAsIntent().getComponent().getClassName());
		}

		// clickMenuItem takes a menu item id. Id 1 opens the help gallery.
		shadowOf(home).clickMenuItem(1);
		assertEquals(HelpGalleryActivity.class.getName(), next(home));
		HelpGalleryActivity help = Robolectric.buildActivity(HelpGalleryActivity.class).setup().get();
		// The help gallery has 7 entries. A tap on its title only finishes it.
		assertEquals(7, ((Gallery) help.findViewById(R.id.gallery)).getAdapter().getCount());
		help.findViewById(R.id.top_title).performClick();
		assertTrue(help.isFinishing());

		shadowOf(home).clickMenuItem(2);
		assertEquals(ComeHelpGalleryActivity.class.getName(), next(home));
		ComeHelpGalleryActivity explain = Robolectric.buildActivity(ComeHelpGalleryActivity.class).setup().get();
		// The explanation gallery has a single entry, and its ok button goes back to the home
		// screen.
		assertEquals(1, ((Gallery) explain.findViewById(R.id.gallery)).getAdapter().getCount());
		explain.findViewById(R.id.ok_btn).performClick();
		assertEquals(firstActivity.class.getName(), next(explain));
		assertTrue(explain.isFinishing());
	}

	@Test
	public void homeMenuOpensTheOneKeyHelp() {
		firstActivity home = Robolectric.buildActivity(firstActivity.class).setup().get();
		// findItem looks up item id 3, not the item at position 3.
		MenuItem item = shadowOf(home).getOptionsMenu().findItem(3);
		assertEquals("One-key help", item.getTitle().toString());
		home.onOptionsItemSelected(item);
		assertEquals(HlepGalleryOnkeyModeActictly.class.getName(), next(home));
	}

	@Test
	public void makeTabButtonsOpenTheirScreens() {
		XyzlockActivity make = Robolectric.buildActivity(XyzlockActivity.class).setup().get();
		// The three buttons are pressed in turn, and each next call takes that button's own start
		// from the queue.
		make.findViewById(R.id.imageButtonQuantu).performClick();
		assertEquals(QuanTuActivity.class.getName(), next(make));
		make.findViewById(R.id.imageButtonXuanze).performClick();
		Intent collage = shadowOf(make).getNextStartedActivity();
		assertEquals(TailoringActivity.class.getName(), collage.getComponent().getClassName());
		// The collage screen is started with the boolean extra isIntent set to true.
		assertTrue(collage.getBooleanExtra("isIntent", false));
		make.findViewById(R.id.imageButtonSetview).performClick();
		assertEquals(SetViewActivity.class.getName(), next(make));
	}

	@Test
	public void settingsMenuOpensAboutWithTheVersion() {
		ListView01Activity settings = Robolectric.buildActivity(ListView01Activity.class).setup().get();
		ListView menu = (ListView) settings.findViewById(R.id.settingsMainMenuListView);
		// Position 3 of the settings list, with id 3, is the About entry.
		menu.performItemClick(null, 3, 3);
		assertEquals(AboutCharmLock.class.getName(), next(settings));

		AboutCharmLock about = Robolectric.buildActivity(AboutCharmLock.class).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
	}

	@Test
	public void oneKeyHelpIsMarkedSeenAndItsTapOpensTheStylePicker() {
		HlepGalleryOnkeyModeActictly help = Robolectric.buildActivity(HlepGalleryOnkeyModeActictly.class)
				.setup().get();
		// The "" default means the check fails if creating the help screen did not store "true"
		// under AppConfig.lastStatus.
		assertEquals("true", ConfigPrefs.getInstance(help).getString(AppConfig.lastStatus, ""));
		assertEquals(6, ((ViewPager) help.findViewById(R.id.viewpager)).getAdapter().getCount());

		// A tap anywhere on the help background opens the style picker and closes the help.
		help.findViewById(R.id.help_background).performClick();
		assertEquals(GalleryOneKeyActivity.class.getName(), next(help));
		assertTrue(help.isFinishing());
	}
}
