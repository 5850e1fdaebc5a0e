/*
 * Robolectric tests with native graphics, so pixels read back are really drawn, that walk the
 * collage flow screen by screen. Each activity is built from the intent the one before it started,
 * and results are passed back with receiveResult. A ContentProvider registered under the media
 * authority answers every picture query with the four PNGs written in @Before. waitFor bridges
 * background loading, and the later tests drive single RectImageView cells and editor drags
 * directly.
 */
package com.bririlix.charmlock;

import static com.bririlix.charmlock.SettingsTest.idle;
import static com.bririlix.charmlock.SettingsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.BitmapState;
import com.xyz.imageview.util.ImageEditListener;
import com.xyz.imageview.util.ImageItem;
import com.xyz.imageview.util.RectImageView;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A collage theme from the make tab: pictures picked into the basket, the collage built and
 * saved, previewed, and set as the lock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

	/**
	 * Cast to MyApp for its image list, selected index and editor view.
	 */
	private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

	/** The host's picture store: the pictures the test saved, all in the album DCIM. */
	public static class Pictures extends ContentProvider {
		/**
		 * One shared cursor returned as it is, with projection, selection and sort ignored, so
		 * every reader sees the same four rows.
		 */
		static MatrixCursor rows;
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
		/** A file handed to the camera is scanned into the store under a new id. */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Ids run from 1 to the row count, so count + 1 is the next one; with four rows the
			// URI ends in /5.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + (rows.getCount() + 1)));
			return out;
		}
	}

	/**
	 * Polls up to 250 times, 20 ms apart, about 5 s in all, idling between polls so main-thread
	 * posts from background work run. On timeout it returns quietly and leaves the failure to the
	 * next assertion.
	 */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	static File picture(File file, int colour) throws Exception {
		// 120x160 keeps a 3:4 portrait shape, which the crop test narrows.
		Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Before
	public void threePicturesInTheAlbum() throws Exception {
		// Reports storage as mounted, so code that checks for it goes on to use the external
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
		album.mkdirs();
		Pictures.rows = new MatrixCursor(new String[] { "_id", "_data", "bucket_display_name" });
		// Four colours become 0.png to 3.png with ids 1 to 4, so up to four pictures can be
		// picked.
		int[] colours = { 0xffcc3333, 0xff33cc33, 0xff3333cc, 0xffcc33cc };
		for (int i = 0; i < colours.length; i++) {
			Pictures.rows.addRow(new Object[] { i + 1, picture(new File(album, i + ".png"), colours[i]).getPath(), "DCIM" });
		}
		// media is the authority MediaStore URIs use, so picture queries reach Pictures.
		Robolectric.setupContentProvider(Pictures.class, "media");
	}

	/** The make tab's collage button, then the basket that the editor opens. */
	private IntentForResult openBasket() {
		XyzlockActivity make = Robolectric.buildActivity(XyzlockActivity.class).setup().get();
		// The collage button starts the editor for a result; that intent feeds the overload below.
		make.findViewById(R.id.imageButtonXuanze).performClick();
		return openBasket(shadowOf(make).getNextStartedActivityForResult().intent);
	}

	private IntentForResult openBasket(Intent editor) {
		// The editor opens the basket for a result at once; pick is returned so the basket's
		// result can be fed back to it later.
		tailoring = Robolectric.buildActivity(TailoringActivity.class, editor).setup().get();
		IntentForResult pick = shadowOf(tailoring).getNextStartedActivityForResult();
		basket = Robolectric.buildActivity(SetImage.class, pick.intent).setup().get();
		return pick;
	}

	/**
	 * Set by openBasket and replaced on each call.
	 */
	private TailoringActivity tailoring;
	private SetImage basket;

	/** Picks the album's first pictures into the basket and returns the basket's picture count. */
	private int pickFromTheAlbum(int count) throws Exception {
		// btn_select starts the album list; albums is that request, which is used again to return
		// the pictures' result.
		basket.findViewById(R.id.btn_select).performClick();
		IntentForResult albums = shadowOf(basket).getNextStartedActivityForResult();
		ImageListView list = Robolectric.buildActivity(ImageListView.class, albums.intent).setup().get();
		// The adapter is set only after the album scan, so the grid is clicked after that.
		waitFor(() -> list.adapter != null);
		// Position 0 is DCIM, the only album.
		shadowOf((GridView) list.findViewById(R.id.listView)).performItemClick(0);
		ImageGridView pictures = Robolectric.buildActivity(ImageGridView.class,
				shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
		for (int i = 0; i < count; i++) {
			// Selects cells 0 to count - 1, idling after each so every selection takes effect.
			shadowOf((GridView) pictures.findViewById(R.id.imagegrid)).performItemClick(i);
			idle();
		}
		pictures.findViewById(R.id.btn_check).performClick();
		// The picture grid's result is delivered as the answer to the basket's albums request.
		shadowOf(basket).receiveResult(albums.intent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
		GridView grid = (GridView) basket.findViewById(R.id.preview_grid);
		// Loading may finish later; the count is returned as it stands, even after a timeout.
		waitFor(() -> grid.getAdapter().getCount() == count);
		return grid.getAdapter().getCount();
	}

	/** Builds the collage from the album's pictures and names it; returns SelectUsageActivity's intent. */
	private Intent buildCollage() throws Exception {
		return build(openBasket());
	}

	private Intent build(IntentForResult pick) throws Exception {
		pickFromTheAlbum(3);
		// toolSheZhi finishes the basket with its result, which the editor then receives as the
		// answer to pick.
		basket.findViewById(R.id.toolSheZhi).performClick();
		shadowOf(tailoring).receiveResult(pick.intent, shadowOf(basket).getResultCode(), shadowOf(basket).getResultIntent());
		// Either layout counts: three rectViews when the editor came with rectangles, otherwise
		// three items in the free editor.
		waitFor(() -> tailoring.rectViews.size() == 3 || app.getDialogView() != null && app.getDialogView().items.size() == 3);
		// Cleared, so the peek below sees only the start caused by saving.
		shadowOf(app).clearNextStartedActivities();
		tailoring.findViewById(R.id.completeButton).performClick();
		tailoring.inputField.setText("Summer");
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// Polls the application's shadow, so the start is found whichever context makes it.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void albumAndCameraPicturesReachTheBasketUpToItsLimit() throws Exception {
		openBasket();
		assertEquals(3, pickFromTheAlbum(3));

		app.setSelectedIndex(4);
		// The camera request is ACTION_IMAGE_CAPTURE; bririlix.png is written to storage's root
		// before the result comes back.
		basket.findViewById(R.id.toolCamera).performClick();
		IntentForResult camera = shadowOf(basket).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		picture(new File(Environment.getExternalStorageDirectory(), "bririlix.png"), 0xffcccc33);
		// RESULT_OK with a null intent, so the fourth picture is found without any returned data.
		shadowOf(basket).receiveResult(camera.intent, Activity.RESULT_OK, null);
		GridView grid = (GridView) basket.findViewById(R.id.preview_grid);
		waitFor(() -> grid.getAdapter().getCount() == 4);
		assertEquals(4, app.getImageList().size());

		// With four pictures, a further camera press is refused by a toast that puts the count
		// between two strings.
		basket.findViewById(R.id.toolCamera).performClick();
		assertEquals(app.getString(R.string.commonText_youChoose) + 4 + app.getString(R.string.commonText_textNum),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void basketClosedOnConfirmStillDrawsDuringItsClosingTransition() throws Exception {
		openBasket();
		pickFromTheAlbum(3);
		basket.findViewById(R.id.toolSheZhi).performClick();
		// Finishing, yet its window is still drawn into a full-size bitmap; the test fails only if
		// that draw throws.
		assertTrue(basket.isFinishing());
		View screen = basket.getWindow().getDecorView();
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void basketLeavesOutAPictureThatCantBeRead() {
		// One path that does not exist, then 0.png from @Before; only the readable one reaches the
		// grid.
		ArrayList<SerializableImageInfo> items = new ArrayList<SerializableImageInfo>();
		for (String name : new String[] { "missing.png", "0.png" }) {
			SerializableImageInfo item = new SerializableImageInfo();
			item.setName(new File(Environment.getExternalStorageDirectory(), "DCIM/" + name).getPath());
			items.add(item);
		}
		SetImage set = Robolectric.buildActivity(SetImage.class,
				new Intent(app, SetImage.class).putExtra("bitmapList", items)).setup().get();
		assertEquals(1, set.gridView.getAdapter().getCount());
	}

	@Test
	public void collageIsSavedAsADatAndAJpgAndPreviewed() throws Exception {
		Intent usage = buildCollage();
		assertEquals(SelectUsageActivity.class.getName(), usage.getComponent().getClassName());
		String name = usage.getStringExtra("fileName");
		// The file name carries the typed name Summer and ends in .dat.
		assertTrue(name, name.contains("Summer") && name.endsWith(".dat"));
		File cache = new File(ThemeImageUtils.getCacheDirectory());
		// Both files go under the cache directory: Dat/ holds the .dat, and Image/ holds the .jpg
		// with the same base name.
		assertTrue(new File(cache, "Dat/" + name).length() > 0);
		assertTrue(new File(cache, "Image/" + name.replace(".dat", ".jpg")).length() > 0);
		// myMode holds one entry per picture, three here.
		assertEquals(3, ((ArrayList<?>) ThemeImageUtils.readInternalObject("myMode", app)).size());
		// Only the system may say that storage was mounted.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			assertNotEquals(Intent.ACTION_MEDIA_MOUNTED, sent.getAction());
		}
	}

	@Test
	public void previewSetsTheCollageAsTheLockWithItsPieces() throws Exception {
		SelectUsageActivity preview = Robolectric.buildActivity(SelectUsageActivity.class, buildCollage()).setup().get();
		// backtoedit starts SetPasswordActivity, whose editor gets three pieces, one per picture.
		preview.findViewById(R.id.backtoedit).performClick();
		Intent set = shadowOf(preview).getNextStartedActivity();
		assertEquals(SetPasswordActivity.class.getName(), set.getComponent().getClassName());
		ActivityController<SetPasswordActivity> screen = Robolectric.buildActivity(SetPasswordActivity.class, set).setup();
		assertEquals(3, screen.get().imageEditor.pieces.size());
		// Left without a sequence, the set screen frees its pieces' pictures.
		Bitmap piece = ((BitmapState) screen.get().imageEditor.pieces.get(0)).getBitmap();
		screen.pause().stop().destroy();
		assertTrue(piece.isRecycled());
	}

	@Test
	public void galleryPictureIsCroppedToTheScreensShapeAsTheBackground() throws Exception {
		openBasket();
		// Item 1 of the background dialog picks from the gallery, sent as an ACTION_PICK request.
		tailoring.findViewById(R.id.selectBG).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult gallery = shadowOf(tailoring).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/0.png");
		// The answer is a file URI for 0.png, a 120x160 picture with a 3:4 shape.
		shadowOf(tailoring).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		IntentForResult crop = shadowOf(tailoring).getNextStartedActivityForResult();
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
		idle();
		cropper.findViewById(R.id.save).performClick();
		shadowOf(tailoring).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
		Bitmap background = tailoring.backgroundBitmap;
		// The 3:4 picture is cropped to 9:16, so width over height must be 0.5625, give or take
		// 0.02.
		assertEquals(9 / 16f, background.getWidth() / (float) background.getHeight(), 0.02f);
	}

	@Test
	public void manualSplitFillsItsRectanglesWithThePicturesAndIsSaved() throws Exception {
		XyzlockActivity make = Robolectric.buildActivity(XyzlockActivity.class).setup().get();
		make.findViewById(R.id.imageButtonSetview).performClick();
		SetViewActivity split = Robolectric.buildActivity(SetViewActivity.class, shadowOf(make).getNextStartedActivityForResult().intent)
				.setup().get();
		View grid = ((ViewGroup) split.findViewById(R.id.testlayout)).getChildAt(0);
		for (int i = 0; i < 3; i++) {
			// x is the centre of each third of the width; for a width of 600 that gives 100, 300
			// and 500. y 10 keeps every tap near the top.
			float x = grid.getWidth() * (2 * i + 1) / 6f, y = 10;
			grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		}
		// done sends the three rectangles to the editor under the rect extra.
		split.findViewById(R.id.done).performClick();
		Intent editor = shadowOf(split).getNextStartedActivity();
		assertEquals(3, ((ArrayList<?>) editor.getSerializableExtra("rect")).size());

		// The split screen's editor intent replaces the make tab's, so build finds rectangles.
		Intent usage = build(openBasket(editor));
		assertEquals(3, tailoring.rectViews.size());
		// The background is cut from the editing area, not from the editor's header above it.
		assertEquals(0xfff0f0f0, tailoring.backgroundBitmap.getPixel(0, 0));
		assertEquals(SelectUsageActivity.class.getName(), usage.getComponent().getClassName());
		assertTrue(new File(ThemeImageUtils.getCacheDirectory(), "Dat/" + usage.getStringExtra("fileName")).length() > 0);
	}

	/** Opens the collage editor with count album pictures. */
	private void openEditor(int count) throws Exception {
		IntentForResult pick = openBasket();
		pickFromTheAlbum(count);
		basket.findViewById(R.id.toolSheZhi).performClick();
		shadowOf(tailoring).receiveResult(pick.intent, shadowOf(basket).getResultCode(), shadowOf(basket).getResultIntent());
		// Waits only on the free editor's items, so it suits a start without rectangles.
		waitFor(() -> app.getDialogView() != null && app.getDialogView().items.size() == count);
	}

	@Test
	public void editorDeletesDownToThreePicturesAndItsSwitchLaysThemOutAsRectangles() throws Exception {
		openEditor(4);
		// AppConfig.unsetId is set before each delete press; at 3, delete followed by
		// aboutImageLayout leaves three items.
		AppConfig.unsetId = 3;
		tailoring.findViewById(R.id.deleteImageLayout).performClick();
		tailoring.findViewById(R.id.aboutImageLayout).performClick();
		assertEquals(3, app.getDialogView().items.size());

		AppConfig.unsetId = 0;
		// At three items the delete is refused with atLeastThree.
		tailoring.findViewById(R.id.deleteImageLayout).performClick();
		assertEquals(3, app.getDialogView().items.size());
		assertEquals(tailoring.getString(R.string.atLeastThree), ShadowToast.getTextOfLatestToast());

		// The rectangle switch then lays the three pictures out as rectViews.
		tailoring.findViewById(R.id.diyRectButton).performClick();
		idle();
		assertEquals(3, tailoring.rectViews.size());
	}

	/** The editor's callbacks, ignored: these cells stand alone. */
	private static final ImageEditListener NO_EDITS = new ImageEditListener() {
		public void onCrop(int id, int x, int y, int downX, int downY) {}
		public void onMove(int x, int y, int id) {}
		public void onDelete(int id) {}
		public void onSelect(int id) {}
		public void onCancel() {}
	};

	/**
	 * Down, one move and up, all at one timestamp, so the whole delta arrives in a single move
	 * event.
	 */
	private static void swipe(View view, float fromX, float fromY, float toX, float toY) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/**
	 * Middle pixel; for example, (50, 50) in a 100x100 crop.
	 */
	private static int centre(Bitmap bitmap) {
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** A cell's crops take the part of the picture it shows, after a pan, a flip and a turn. */
	@Test
	public void cellIsCroppedWhereItIsPannedFlippedAndTurned() throws Exception {
		// Left half red, right half blue.
		Bitmap halves = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(halves).drawRect(200, 0, 400, 200, blue);
		File file = new File(app.getCacheDir(), "halves.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			halves.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A lone 100x100 cell, laid out so it has a size before any touch.
		RectImageView cell = new RectImageView(app, 100, 100, 0, 0, null);
		cell.layout(0, 0, 100, 100);
		cell.setListener(NO_EDITS);
		// Scaled to 200x100 to match the cell's height. The x offset -50 is (100 - 200) / 2, which
		// centres the picture on the red-blue border.
		cell.setImageBitmap(Bitmap.createScaledBitmap(halves, 200, 100, true), file.getPath(), -50, 0);
		// Swiped left to its end, the cell shows the picture's right half, blue.
		swipe(cell, 50, 50, -56, 44);
		// The drag is 106 px to the left, more than the 50 px it takes for the picture's right
		// edge to meet the cell's.
		assertEquals(Color.BLUE, centre(cell.getCropBitmap()));
		cell.flip(true);
		assertEquals(Color.RED, centre(cell.getCropBitmap()));
		// The turn puts the flipped picture's left half, blue, on top. The editor crops twice:
		// thumbnails, then the build.
		cell.reset();
		cell.getCropBitmap();
		Bitmap turned = cell.getCropBitmap();
		// The crop comes out square.
		assertEquals(turned.getWidth(), turned.getHeight());
		assertEquals(Color.BLUE, centre(turned));
		// Swiped up, it shows the bottom half, red.
		swipe(cell, 50, 90, 44, -10);
		// The drag above is 100 px up, the cell's full height.
		assertEquals(Color.RED, centre(cell.getCropBitmap()));
		// A second turn puts blue on the right, where a swipe left pans the cell.
		cell.reset();
		swipe(cell, 50, 50, -56, 44);
		assertEquals(Color.BLUE, centre(cell.getCroppedBaseBitmap(0)));
	}

	/** A cell draws gray until a picture is loaded, then each picture loaded into it. */
	@Test
	public void cellDrawsEachPictureLoadedIntoIt() throws Exception {
		String red = picture(new File(app.getCacheDir(), "red.png"), Color.RED).getPath();
		String green = picture(new File(app.getCacheDir(), "green.png"), Color.GREEN).getPath();
		// A 60x80 cell, so (30, 40) is its centre; shown is redrawn in place each time.
		RectImageView cell = new RectImageView(app, 60, 80, 0, 0, null);
		cell.layout(0, 0, 60, 80);
		Bitmap shown = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
		cell.draw(new Canvas(shown));
		assertEquals(Color.GRAY, shown.getPixel(30, 40));
		cell.loadImage(red);
		cell.draw(new Canvas(shown));
		assertEquals(Color.RED, shown.getPixel(30, 40));
		cell.reset();
		cell.loadImage(green);
		cell.draw(new Canvas(shown));
		assertEquals(Color.GREEN, shown.getPixel(30, 40));
		// After a crop of the whole picture, the next picture loaded is the one drawn.
		cell.getCropBitmap();
		cell.loadImage(red);
		cell.draw(new Canvas(shown));
		assertEquals(Color.RED, shown.getPixel(30, 40));
	}

	@Test
	public void cellInflatedFromALayoutPansUnderAFinger() {
		RectImageView cell = new RectImageView(app, Robolectric.buildAttributeSet().build());
		cell.setListener(NO_EDITS);
		cell.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), null, 0, 0);
		swipe(cell, 50, 50, 44, 44);
		// -6 is 44 - 50, the horizontal part of the drag, even though this cell was never given a
		// layout.
		assertEquals(-6, cell.getOffsetX());
	}

	@Test
	public void aStraightDragMovesThePictureAlongIt() throws Exception {
		openEditor(3);
		// Item 2 is the last of three; the drag starts at the centre of its bitmap.
		ImageItem top = app.getDialogView().items.get(2);
		float x = top.getX() + top.getBitmap().getWidth() / 2, y = top.getY() + top.getBitmap().getHeight() / 2, left = top.getX();
		// 30 px to the right, none down.
		swipe(app.getDialogView(), x, y, x + 30, y);
		// X moves by 30, within 1 px.
		assertEquals(left + 30, top.getX(), 1);
	}
}
