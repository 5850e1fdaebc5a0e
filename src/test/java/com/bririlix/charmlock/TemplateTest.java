/*
 * Drives the Templates tab and its detail, comment, preview and upload screens under Robolectric
 * against a local theme server, whose themes and users maps the tests fill directly. upload()
 * serializes a one-picture image list as a theme's download bytes and stores it under the next id;
 * serverTab() opens the tab on its server list and waits for it to fill; detail() opens one
 * theme's detail screen from that list. Started screens are only recorded, so each test builds the
 * next activity from the recorded intent, and work done off the main thread is awaited by polling
 * for its visible result. The account preferences are cleared after each test so a login written
 * by one test never reaches the next.
 */
package com.bririlix.charmlock;

import static com.bririlix.charmlock.ServerTest.await;
import static com.bririlix.charmlock.SettingsTest.next;
import static com.bririlix.charmlock.SettingsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.ImageGridAdapter;
import com.xyz.imageview.util.ImageSimpleAdapter;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ServerClient;
import com.xyz.imageview.util.ThemeFileInfo;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

import server.ThemeServer;

/**
 * The Templates tab against the theme server stand-in: the server's themes listed, paged, sorted
 * and searched; a theme's detail, download and use; rating and comments; the local preview.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTest {

	private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
	@Rule
	public final ServerTest.LocalServer local = new ServerTest.LocalServer();
	private ThemeServer server;

	@Before
	public void mountTheCard() {
		// Reports external storage as mounted for the whole test, since several tests save and
		// read theme files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = local.server;
	}

	@After
	public void logOut() {
		// ratingNeedsALoginAndCommentsArePagedOnScroll expects no userName at its start, and two
		// tests write one.
		app.getSharedPreferences("account", 0).edit().clear().commit();
	}

	/** A one-picture theme as the app stores it: its image list, serialized. */
	private static ArrayList<MySelectedImage> pictures() {
		// Every call builds a new list from a new 60x90 PNG, so a caller can add JSON to its image
		// without touching any other theme.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Quality 100 is ignored for PNG, which is lossless; the bytes only have to decode as a
		// picture.
		Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		MySelectedImage image = new MySelectedImage(png.toByteArray(), 0, 0, 2, 50);
		// The same PNG bytes serve as the full picture and as its thumbnail.
		image.setThumbnailsByteArray(png.toByteArray());
		return new ArrayList<>(Arrays.asList(image));
	}

	/** Puts an uploaded theme on the server. */
	private ThemeServer.Theme upload(String title, String tags, int downloads) throws Exception {
		ByteArrayOutputStream dat = new ByteArrayOutputStream();
		// Closing the stream flushes the block data that ObjectOutputStream buffers; reading dat
		// before the try ends could give a cut-off stream.
		try (ObjectOutputStream out = new ObjectOutputStream(dat)) {
			out.writeObject(pictures());
		}
		ThemeServer.Theme t = new ThemeServer.Theme();
		// Ids run 1, 2, 3 in upload order because themes are only added here; tests look themes up
		// by these ids, e.g. themes.get(7) is T7.
		t.id = server.themes.size() + 1;
		t.title = title;
		t.tags = tags;
		t.synopsis = "About " + title;
		t.owner = "amy1";
		t.time = "2024-05-01 10:00";
		// A fresh pictures() call supplies the picture bytes the server serves for this theme.
		t.jpg = pictures().get(0).getBitmapByte();
		t.dat = dat.toByteArray();
		// The download count is both shown on the detail screen and what the default order ranks
		// by.
		t.downloads = downloads;
		// The returned Theme is the object held in the map, so a caller may still change its
		// fields and the server serves the change.
		server.themes.put(t.id, t);
		return t;
	}

	/** Opens the Templates tab on its server themes. */
	private TemplateActivity2 serverTab(int count) throws Exception {
		// setup() runs create, start and resume, so the tab has begun loading when this returns.
		TemplateActivity2 templates = Robolectric.buildActivity(TemplateActivity2.class).setup().get();
		templates.findViewById(R.id.t_theme_mine).performClick();
		// The query runs off the main thread, so the helper waits for the expected count instead
		// of checking once.
		await(() -> templates.searchAdapter.getCount() == count);
		return templates;
	}

	/** The one-thread pool of the tab's last query has ended with its query. */
	private static void queryPoolEnds(TemplateActivity2 templates) throws Exception {
		// The field is private, so reflection reads the pool the tab made for its latest query.
		Field pool = TemplateActivity2.class.getDeclaredField("executor");
		pool.setAccessible(true);
		// isTerminated holds only once the pool has been shut down and its task has finished, so
		// no late result can still change the list after this.
		await(((ExecutorService) pool.get(templates))::isTerminated);
	}

	private static String first(TemplateActivity2 templates) {
		// Reads the top entry of the server list, the one the sort and search checks compare.
		return templates.searchAdapter.getItemAt(0).getTitle();
	}

	private DownloadModeActivity detail(TemplateActivity2 templates, int position) throws Exception {
		// Robolectric only records the activity the click starts, so the detail screen is built by
		// hand from that intent.
		shadowOf((GridView) templates.findViewById(R.id.t_theme_other_grid)).performItemClick(position);
		DownloadModeActivity detail = Robolectric.buildActivity(DownloadModeActivity.class,
				shadowOf(templates).getNextStartedActivity()).setup().get();
		// The download count appears only after the detail has loaded from the server, so it marks
		// the screen as ready.
		await(() -> detail.downloadCountText.length() > 0);
		return detail;
	}

	@Test
	public void serverThemesArePagedSortedAndSearchedByTag() throws Exception {
		// Even i get the tag "sea" (2, 4 … 12, six themes) and odd i get "sun" (seven); only T5
		// has downloads, 50.
		for (int i = 1; i <= 13; i++) {
			upload("T" + i, i % 2 == 0 ? "sea" : "sun", i == 5 ? 50 : 0);
		}
		// T7 is the only theme with a review, so it must top the list sorted by score.
		server.themes.get(7).reviews.add(new ThemeServer.Review("amy1", 5, "Top", "Nice", "2024"));
		TemplateActivity2 templates = serverTab(13);
		// Every other theme has 0 downloads, so T5 leading shows the first list is ordered by
		// downloads, highest first.
		assertEquals("T5", first(templates));
		// Waiting for the first query to end keeps it from overwriting the list after the sort
		// clicks below.
		queryPoolEnds(templates);

		templates.findViewById(R.id.t_sortBy_id).performClick();
		// Sorted by id the newest theme, T13 with the highest id, comes first.
		await(() -> templates.searchAdapter.getCount() == 13 && "T13".equals(first(templates)));
		templates.findViewById(R.id.t_sortBy_score).performClick();
		// Only the top entry is checked here, so any non-empty list with T7 first passes.
		await(() -> templates.searchAdapter.getCount() > 0 && "T7".equals(first(templates)));

		templates.findViewById(R.id.t_toggleSearchPanel).performClick();
		((EditText) templates.findViewById(R.id.t_searchInput)).setText("sea");
		templates.findViewById(R.id.t_searchSubmit).performClick();
		await(() -> templates.searchAdapter.getCount() == 6);
		queryPoolEnds(templates);
	}

	@Test
	public void downloadThatCantBeReadIsReportedAsFailed() throws Exception {
		// Three bytes are no serialized list, so the app gets the download but cannot read it.
		upload("Sea", "blue", 2).dat = new byte[] { 1, 2, 3 };
		DownloadModeActivity detail = detail(serverTab(1), 0);
		detail.findViewById(R.id.download_button).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals(detail.getString(R.string.toast_fail), ShadowToast.getTextOfLatestToast());
		// The downloaded section stays hidden, so a failed download is never shown as saved.
		assertEquals(View.GONE, detail.downloadedLayout.getVisibility());
	}

	@Test
	public void downloadCutOffMidwayGivesNoStream() throws Exception {
		// Port 0 lets the system pick a free port, read back below for the address.
		HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		cut.createContext("/", ex -> {
			// The request body is read first so the client's upload side completes before the
			// reply starts.
			ex.getRequestBody().readAllBytes();
			// The headers promise a 100-byte body, but only 10 bytes are sent before the exchange
			// is closed, cutting the download off midway.
			ex.sendResponseHeaders(200, 100);
			ex.getResponseBody().write(new byte[10]);
			ex.close();
		});
		cut.start();
		// downloadTheme takes its host from this static, so the call below goes to the cutting
		// server.
		AppConfig.server = "127.0.0.1:" + cut.getAddress().getPort();
		try {
			assertNull(ServerClient.downloadTheme(1, "dat", 100, null, 100));
		} finally {
			// The server is stopped even when the assertion fails, so its thread does not outlive
			// the test.
			cut.stop(0);
		}
	}

	@Test
	public void themeFilesThatCantBeOpenedGiveNoThemeAndNoCrash() throws Exception {
		File cache = new File(ThemeImageUtils.getCacheDirectory());
		// ThemeMakersTest finds saved themes under a Dat folder of the cache directory; a plain
		// file of that name is put where the folder would go.
		assertTrue(new File(cache, "Dat").createNewFile());
		// Saving must give null rather than throw when that path is a file.
		assertNull(ThemeImageUtils.saveThemeFiles(240, pictures()));
		assertTrue(new File(cache, "temporaryFile").createNewFile());
		// The test passes as long as this returns without throwing while temporaryFile already
		// exists as a plain file.
		ThemeImageUtils.saveTemporaryBitmap(Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void themeInformationReadBeforeAnyKeyTakesEachKindOfValue() throws Exception {
		// The five puts cover an int, a long, a double, a boolean and, through putOptJSON, a
		// String.
		List<Consumer<MySelectedImage>> puts = Arrays.asList(i -> i.putJSON("key", 3), i -> i.putJSON("key", 3L),
				i -> i.putJSON("key", 0.5), i -> i.putJSON("key", true), i -> i.putOptJSON("key", "Sea"));
		for (Consumer<MySelectedImage> put : puts) {
			// A fresh image each round keeps one round's key from making the next round pass.
			MySelectedImage image = pictures().get(0);
			// Reading the information before anything is put is the case this test targets; the
			// put that follows must still land.
			image.getThemeInformationJSON();
			put.accept(image);
			// The result is parsed as JSON, so it must be a well-formed object that holds the key.
			assertTrue(new JSONObject(image.getThemeInformationJSON()).has("key"));
		}
	}

	@Test
	public void commentListTakesTheBinderItIsGiven() {
		ImageSimpleAdapter adapter = new ImageSimpleAdapter(app,
				Collections.singletonList(Collections.singletonMap("commentTitleText", "Calm")),
				new String[] { "commentTitleText" }, new int[] { R.id.commentTitleText });
		// Returning true tells the adapter the binder set the view itself; the "Title: " prefix
		// can only appear if the adapter called it.
		adapter.setViewBinder((view, data, text) -> {
			((TextView) view).setText("Title: " + text);
			return true;
		});
		// A null convertView makes the adapter inflate a new row; the FrameLayout only serves as
		// its parent.
		View row = adapter.getView(0, null, new FrameLayout(app));
		assertEquals("Title: Calm", ((TextView) row.findViewById(R.id.commentTitleText)).getText().toString());
	}

	@Test
	public void downloadSavesTheThemeAndUseOpensItsLockScreen() throws Exception {
		upload("Sea", "blue", 2);
		TemplateActivity2 templates = serverTab(1);
		DownloadModeActivity detail = detail(templates, 0);
		// The count is the 2 downloads given at upload, read before this test's own download.
		assertEquals("2", detail.downloadCountText.getText().toString());
		assertEquals("By:amy1", detail.headerText.getText().toString());

		detail.findViewById(R.id.download_button).performClick();
		await(() -> detail.downloadedLayout.getVisibility() == View.VISIBLE);
		assertTrue(detail.themeFile.exists());
		// The server raises the count from 2 to 3 once the download is served.
		assertEquals(3, server.themes.get(1).downloads);
		// The detail screen's download also reaches the still-open tab: its own list gains the
		// theme and the server list marks it as held.
		await(() -> templates.mainAdapter.getCount() == 1);
		assertEquals("Sea", templates.mainAdapter.getItemAt(0).getTitle());
		assertTrue(templates.searchAdapter.isItemChecked(0));

		detail.findViewById(R.id.use_theme_button).performClick();
		// Using a theme asks for confirmation first; only the positive button starts SetImage.
		press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent use = shadowOf(detail).getNextStartedActivity();
		assertEquals(SetImage.class.getName(), use.getComponent().getClassName());
		SetImage set = Robolectric.buildActivity(SetImage.class, use).setup().get();
		// The theme holds the one picture from pictures(), so the set screen's grid shows one
		// entry.
		assertEquals(1, set.gridView.getAdapter().getCount());
	}

	@Test
	public void ratingNeedsALoginAndCommentsArePagedOnScroll() throws Exception {
		ThemeServer.Theme sea = upload("Sea", "blue", 0);
		// Thirty reviews give scores cycling 1 to 5 and titles Title0 to Title29.
		for (int i = 0; i < 30; i++) {
			sea.reviews.add(new ThemeServer.Review("u" + i, 1 + i % 5, "Title" + i, "Text" + i, "2024"));
		}
		DownloadModeActivity detail = detail(serverTab(1), 0);
		// The detail shows only five of the thirty comments, while the label below gives the
		// total.
		assertEquals(5, detail.commentList.getAdapter().getCount());
		assertEquals("30", detail.featureLabel2.getText().toString());

		detail.findViewById(R.id.download_evaluate_button).performClick();
		// Without a userName the rate button offers a login; its positive button opens
		// LoginActivity.
		press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class.getName(), next(detail));
		// Writing userName straight into the preferences counts as logged in for the second press.
		app.getSharedPreferences("account", 0).edit().putString("userName", "amy1").commit();
		detail.findViewById(R.id.download_evaluate_button).performClick();
		Intent rate = shadowOf(detail).getNextStartedActivity();
		assertEquals(EvaluateActivity.class.getName(), rate.getComponent().getClassName());
		// infoId carries the theme's id, 1 as the only uploaded theme.
		assertEquals(1, rate.getIntExtra("infoId", 0));

		detail.findViewById(R.id.download_comment_button).performClick();
		CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// Comments load twelve at a time, newest first, so the first page starts with Title29.
		await(() -> comments.contentLayout.getChildCount() == 12);
		assertEquals("Title29", ((TextView) comments.contentLayout.getChildAt(0).findViewById(R.id.commentTitleText)).getText().toString());
		// Scrolling far past the end asks for the next page: 12 more make 24, and the next scroll
		// adds the last 6 for 30.
		comments.scrollView.scrollTo(0, 10000);
		await(() -> comments.contentLayout.getChildCount() == 24);
		comments.scrollView.scrollTo(0, 20000);
		await(() -> comments.contentLayout.getChildCount() == 30);
	}

	@Test
	public void localThemeIsPreviewedOfferedForUploadAndDeleted() throws Exception {
		ArrayList<MySelectedImage> own = pictures();
		// The themeID and title go into the image's JSON before saving, so the tab lists it as
		// "Mine".
		own.get(0).putJSON("themeID", -1);
		own.get(0).putJSON("themeTitle", "Mine");
		// The returned info names the saved file and its preview, checked below to be gone after
		// the delete.
		ThemeFileInfo saved = ThemeImageUtils.saveThemeFiles(240, own);
		TemplateActivity2 templates = Robolectric.buildActivity(TemplateActivity2.class).setup().get();
		// The tab's own list fills from the saved files alone, with no server query.
		await(() -> templates.mainAdapter.getCount() == 1);
		assertEquals("Mine", templates.mainAdapter.getItemAt(0).getTitle());

		shadowOf((GridView) templates.findViewById(R.id.t_theme_mine_grid)).performItemClick(0);
		LocalTemplatePreview preview = Robolectric.buildActivity(LocalTemplatePreview.class,
				shadowOf(templates).getNextStartedActivity()).setup().get();
		assertEquals("Mine", preview.titleView.getText().toString());
		preview.findViewById(R.id.localTemplatePreviewButton).performClick();
		// The upload intent is kept unused here and built after the delete, to show the upload
		// does not need the deleted files.
		Intent toUpload = shadowOf(preview).getNextStartedActivity();
		assertEquals(UploadActivity.class.getName(), toUpload.getComponent().getClassName());

		preview.findViewById(R.id.localTemplateDelete).performClick();
		press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// A confirmed delete closes the preview and removes both the theme file and its preview
		// image.
		assertTrue(preview.isFinishing());
		assertFalse(new File(saved.getFileDir(), saved.getFileName()).exists());
		assertFalse(new File(saved.getPreviewDir(), saved.getPreviewName()).exists());
		await(() -> templates.mainAdapter.getCount() == 0);

		// The upload sends the copy the preview kept as "largeMode"; the server tab then reloads.
		server.users.put("amy1", new String[] { "secret1", "amy@example.com" });
		app.getSharedPreferences("account", 0).edit().putString("userName", "amy1").commit();
		UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, toUpload).setup().get();
		ServerTest.type(upload, R.id.themeTitle, "Mine");
		upload.findViewById(R.id.doSubmit).performClick();
		// The server list, not the deleted local one, now holds the uploaded "Mine".
		await(() -> templates.searchAdapter.getCount() == 1 && "Mine".equals(first(templates)));
	}

	@Test
	public void editOnAnAppMadeThemeOpensTheUploadForm() throws Exception {
		ArrayList<MySelectedImage> made = pictures();
		// Unlike the test above, no themeID is put, so this theme counts as one the app made.
		made.get(0).putJSON("themeTitle", "Made");
		ThemeImageUtils.saveThemeFiles(240, made);
		TemplateActivity2 templates = Robolectric.buildActivity(TemplateActivity2.class).setup().get();
		await(() -> templates.mainAdapter.getCount() == 1);
		shadowOf((GridView) templates.findViewById(R.id.t_theme_mine_grid)).performItemClick(0);
		LocalTemplatePreview preview = Robolectric.buildActivity(LocalTemplatePreview.class,
				shadowOf(templates).getNextStartedActivity()).setup().get();
		preview.findViewById(R.id.localTemplateModify).performClick();
		// Edit asks for confirmation first; its positive button leads to the upload form.
		press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(UploadActivity.class.getName(), next(preview));
	}
}
