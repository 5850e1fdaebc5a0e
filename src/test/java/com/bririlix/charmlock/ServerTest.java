/*
 * Drives the account, feedback, rating and upload screens through their real views against a
 * ThemeServer started on a free local port for each test, then checks both what the server kept
 * and what the app saved on the device. The LocalServer rule repoints the static AppConfig.server
 * before each test and restores it afterwards, and useTheServer copies its instance so tests can
 * seed and read users, themes and feedback directly. Work the screens hand to background threads
 * is waited for with await, which alternates sleeping with draining the main looper.
 */
package com.bririlix.charmlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ServerClient;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ThemeServer;

/**
 * The account, feedback, rating and upload screens against the theme server stand-in, started on
 * 127.0.0.1 for each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same preferences file the account screens use; tests seed userName and logged here and
	 * check that no password ever lands in it.
	 */
	private final SharedPreferences account = app.getSharedPreferences("account", 0);
	@Rule
	public final LocalServer local = new LocalServer();
	private ThemeServer server;

	/** Starts the stand-in on a free port of 127.0.0.1 for one test and points the app at it. */
	static class LocalServer extends ExternalResource {
		ThemeServer server;
		private String address;

		@Override
		protected void before() throws Exception {
			// Port 0 lets the server take any free port, which port() then reports.
			server = new ThemeServer(0);
			// AppConfig.server is static and would leak into later tests, so the old value is kept
			// for after() to restore.
			address = AppConfig.server;
			AppConfig.server = "127.0.0.1:" + server.port();
		}

		@Override
		protected void after() {
			AppConfig.server = address;
			server.stop();
		}
	}

	@Before
	public void useTheServer() {
		// JUnit runs the rule's before() ahead of @Before methods, so the server already exists
		// here.
		server = local.server;
	}

	/** Lets the app's background threads and their posts run until done holds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times 20 ms, about ten seconds; each round drains the main looper so
		// results posted back from worker threads reach the screen. If time runs out, the assert
		// below fails the test.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private boolean toasted(String text) {
		// Only the newest toast is compared, so a later toast with other text hides an earlier
		// match.
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	/** Opens a row of the settings menu and returns the screen it starts. */
	private <T extends Activity> T fromSettings(int row, Class<T> screen) {
		ListView01Activity hub = Robolectric.buildActivity(ListView01Activity.class).setup().get();
		// The click only records the started intent; the next line builds the screen from that
		// same intent so it sees its extras.
		shadowOf((ListView) hub.findViewById(R.id.settingsMainMenuListView)).performItemClick(row);
		return Robolectric.buildActivity(screen, shadowOf(hub).getNextStartedActivity()).setup().get();
	}

	private RegisterActivity registerForm() {
		LoginActivity login = fromSettings(0, LoginActivity.class);
		// The register form is reached through the login screen's link rather than built on its
		// own.
		login.findViewById(R.id.goRegister).performClick();
		return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	private RegisterActivity register(String name, String password, String mail) {
		RegisterActivity form = registerForm();
		type(form, R.id.etName, name);
		type(form, R.id.password, password);
		type(form, R.id.password2, password);
		type(form, R.id.etEmail, mail);
		// The click returns before the server answers, so callers must await the outcome.
		form.findViewById(R.id.btnReg).performClick();
		return form;
	}

	@Test
	public void loginAndRegisterFieldsAreTypedInBlack() {
		LoginActivity login = fromSettings(0, LoginActivity.class);
		login.findViewById(R.id.goRegister).performClick();
		RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		for (int id : new int[] { R.id.publicationEdit, R.id.passwordEdit }) {
			assertEquals(Color.BLACK, ((EditText) login.findViewById(id)).getCurrentTextColor());
		}
		for (int id : new int[] { R.id.etName, R.id.password, R.id.password2, R.id.etEmail }) {
			assertEquals(Color.BLACK, ((EditText) form.findViewById(id)).getCurrentTextColor());
		}
	}

	@Test
	public void typingInARegisterFieldAddsNoFurtherWatchers() {
		EditText name = (EditText) registerForm().findViewById(R.id.etName);
		name.setText("a");
		// The count is taken after the first text so that further typing must leave it unchanged;
		// a watcher added per change would make it grow.
		int watchers = shadowOf(name).getWatchers().size();
		name.append("b");
		name.append("c");
		assertEquals(watchers, shadowOf(name).getWatchers().size());
	}

	@Test
	public void registerKeepsTheUserAndRefusesATakenName() throws Exception {
		RegisterActivity form = register("amy1", "secret1", "amy@example.com");
		await(form::isFinishing);
		// users maps a name to an array whose first element is the password, matching how other
		// tests seed it.
		assertEquals("secret1", server.users.get("amy1")[0]);
		assertEquals("amy1", account.getString("userName", null));
		assertFalse(account.contains("password"));

		// The same name with another password and mail must be refused with a toast while the form
		// stays open.
		RegisterActivity again = register("amy1", "secret2", "bob@example.com");
		await(() -> toasted(app.getString(R.string.userNameAlreadyExists)));
		assertFalse(again.isFinishing());
	}

	@Test
	public void loginFromSettingsRefusesAWrongPasswordThenOpensTheHome() throws Exception {
		server.users.put("amy1", new String[] { "secret1", "amy@example.com" });
		LoginActivity login = fromSettings(0, LoginActivity.class);
		type(login, R.id.publicationEdit, "amy1");
		type(login, R.id.passwordEdit, "secret9");
		login.findViewById(R.id.loginButton).performClick();
		await(() -> toasted(app.getString(R.string.password_error)));
		assertFalse(account.getBoolean("logged", false));

		type(login, R.id.passwordEdit, "secret1");
		login.findViewById(R.id.loginButton).performClick();
		// peek leaves the start recorded, so next() can still take it below.
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(firstActivity.class.getName(), SettingsTest.next(login));
		assertTrue(account.getBoolean("logged", false));
		assertFalse(account.contains("password"));
	}

	@Test
	public void loggedScreenLogsOut() {
		// commit() writes at once, so the screen built next reads the seeded login.
		account.edit().putBoolean("logged", true).putString("userName", "amy1").commit();
		// With logged set, row 0 opens LoggedActivity instead of LoginActivity.
		LoggedActivity logged = fromSettings(0, LoggedActivity.class);
		logged.findViewById(R.id.loginButton).performClick();
		assertFalse(account.contains("userName"));
		assertEquals(LoginActivity.class.getName(), SettingsTest.next(logged));
	}

	@Test
	public void feedbackFromSettingsIsKept() throws Exception {
		account.edit().putString("userName", "amy1").commit();
		UserFeedbackActivity feedback = fromSettings(1, UserFeedbackActivity.class);
		type(feedback, R.id.authorName, "Amy");
		type(feedback, R.id.feedbackContent, "More themes, please");
		type(feedback, R.id.feedbackContact, "amy@example.com");
		feedback.findViewById(R.id.feedbackSubmit).performClick();
		// Waits for the exact success toast text, then checks the content reached the server's
		// first feedback entry.
		await(() -> toasted("返回意见成功"));
		assertTrue(Arrays.asList(server.feedback.get(0)).contains("More themes, please"));
	}

	@Test
	public void ratingIsKeptAndCounted() throws Exception {
		// Seeds a theme under id 1, the same id handed to the screen as infoId.
		server.themes.put(1, new ThemeServer.Theme());
		account.edit().putString("userName", "amy1").commit();
		EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class,
				new Intent(app, EvaluateActivity.class).putExtra("infoId", 1)).setup().get();
		((RatingBar) evaluate.findViewById(R.id.evaluate_ratingbar)).setRating(4);
		type(evaluate, R.id.evaluate_evaluate_title, "Calm");
		type(evaluate, R.id.evaluate_evaluate_content, "Nice colours");
		evaluate.findViewById(R.id.evaluate_ok_button).performClick();
		await(evaluate::isFinishing);
		assertTrue(shadowOf(evaluate).getResultIntent().getBooleanExtra("isRefreshComments", false));
		assertEquals("Nice colours", server.themes.get(1).reviews.get(0).context());
		// A single rating of 4 averages to exactly 4, so the delta is zero; the score is read back
		// through the client, not the server's map.
		assertEquals(4f, ServerClient.fetchInfoScores(1).getAverageRating(), 0f);
	}

	@Test
	public void uploadStoresTheThemeAndSavesItsIdAndUploadedFlag() throws Exception {
		UploadActivity upload = uploadForm();
		type(upload, R.id.themeTitle, "Sea");
		type(upload, R.id.themeTag, "blue");
		upload.findViewById(R.id.doSubmit).performClick();
		await(upload::isFinishing);
		// On a fresh server the first theme gets id 1, which must also be the templateId returned
		// and the themeID saved.
		ThemeServer.Theme theme = server.themes.get(1);
		assertEquals("amy1", theme.owner);
		assertEquals("blue", theme.tags);
		assertEquals(1, shadowOf(upload).getResultIntent().getIntExtra("templateId", 0));
		// Reads back the serialized list from the file the app's getTag() names; the first image's
		// JSON must now carry the server's id and an upload flag of 1.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(((MyApp) app).getTag()))) {
			JSONObject saved = new JSONObject(((MySelectedImage) ((ArrayList<?>) in.readObject()).get(0))
					.getThemeInformationJSON());
			assertEquals(1, saved.getInt("themeID"));
			assertEquals(1, saved.getInt("themeUpload"));
		}
	}

	/** The upload form of a saved one-picture theme named Sea, amy1 logged in. */
	private UploadActivity uploadForm() throws Exception {
		// The form gets mounted external storage, a registered user and a stored name; the picture
		// is a blank 60 by 90 PNG used as both image and thumbnail.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server.users.put("amy1", new String[] { "secret1", "amy@example.com" });
		account.edit().putString("userName", "amy1").commit();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		MySelectedImage image = new MySelectedImage(png.toByteArray(), 0, 0, 2, 50);
		image.setThumbnailsByteArray(png.toByteArray());
		image.putJSON("themeTitle", "Sea");
		// The theme is written as a one-element serialized ArrayList to the private file largeMode
		// before the screen is built, so it exists when the screen starts.
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("largeMode", 0))) {
			out.writeObject(new ArrayList<Object>(Arrays.asList(image)));
		}
		return Robolectric.buildActivity(UploadActivity.class,
				new Intent(app, UploadActivity.class).putExtra("fileName", "xyz_0_0_Sea_1.dat")).setup().get();
	}

	@Test
	public void uploadAnsweredWithAFailureCodeOtherThanMinusOneIsNotTakenAsDone() throws Exception {
		UploadActivity upload = uploadForm();
		// The result runnable is run directly on the test thread, so the dialog it touches is
		// supplied here first.
		upload.progressDialog = new ProgressDialog(upload);
		UploadThread refused = new UploadThread(upload);
		// Zero is a failure value other than -1; the screen must show the fail toast and stay
		// open.
		refused.result = 0;
		new UploadResultRunnable(refused).run();
		assertEquals(app.getString(R.string.theme_upload_fail), ShadowToast.getTextOfLatestToast());
		assertFalse(upload.isFinishing());
	}
}
