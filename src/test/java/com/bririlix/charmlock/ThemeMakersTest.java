/*
 * Runs the circle-theme and split-fill makers end to end under Robolectric, then checks a scaling
 * helper and two custom views on their own. Each flow builds every next screen from the intent the
 * one before recorded, feeds picker and crop results back by hand, and finds the saved theme by
 * the fileName extra SelectUsageActivity is started with, both as a file under the cache Dat
 * folder and as the "myMode" list in internal storage. The circle test then writes that list as
 * image.dat, with keys.dat beside it, and opens the lock screen on them. Helpers come from
 * CollageTest and SettingsTest: picture() writes a one-colour image file, and waitFor and idle
 * wait for background and main-looper work.
 */
package com.bririlix.charmlock;

import static com.bririlix.charmlock.CollageTest.picture;
import static com.bririlix.charmlock.CollageTest.waitFor;
import static com.bririlix.charmlock.SettingsTest.idle;
import static com.bririlix.charmlock.SettingsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xyz.imageview.util.IconViewGroup;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.RectImageView;
import com.xyz.imageview.util.ShapedImageView;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The theme makers beside the collage: the full-picture circle theme and the split-fill.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeMakersTest {

	private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

	private Intent waitForNextScreen() throws Exception {
		// Peeking leaves the intent recorded until it is there; getNextStartedActivity then takes
		// it off the record.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void fullPictureIsCutIntoPiecesAndSavedAsACircleTheme() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File photo = picture(new File(app.getCacheDir(), "photo.png"), 0xff3366cc);
		XyzlockActivity make = Robolectric.buildActivity(XyzlockActivity.class).setup().get();
		// The maker starts QuanTuActivity for a result, so the intent is read from the for-result
		// record.
		make.findViewById(R.id.imageButtonQuantu).performClick();
		QuanTuActivity quantu = Robolectric.buildActivity(QuanTuActivity.class,
				shadowOf(make).getNextStartedActivityForResult().intent).setup().get();
		quantu.findViewById(R.id.btngallery).performClick();
		IntentForResult gallery = shadowOf(quantu).getNextStartedActivityForResult();
		// Handing back a file URI stands in for picking the photo in a gallery app.
		shadowOf(quantu).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class,
				shadowOf(quantu).getNextStartedActivityForResult().intent).setup().get();
		// Runs pending main-looper work so the cropper has loaded the photo before save is
		// pressed.
		idle();
		cropper.findViewById(R.id.save).performClick();
		CircleDiagramCropImageActivity circle = Robolectric.buildActivity(CircleDiagramCropImageActivity.class,
				shadowOf(cropper).getNextStartedActivity()).setup().get();
		idle();
		View screen = circle.getWindow().getDecorView();
		// Drawing the window once runs every view's drawing in native graphics mode before apply
		// and save are pressed.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		circle.findViewById(R.id.apply).performClick();
		circle.findViewById(R.id.save).performClick();
		circle.nameEdit.setText("Sky");
		// Clearing the record makes the next screen waited for the one the confirmed save starts.
		shadowOf(app).clearNextStartedActivities();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);

		Intent usage = waitForNextScreen();
		assertEquals(SelectUsageActivity.class.getName(), usage.getComponent().getClassName());
		assertTrue(new File(ThemeImageUtils.getCacheDirectory(), "Dat/" + usage.getStringExtra("fileName")).length() > 0);
		ArrayList<?> pieces = (ArrayList<?>) ThemeImageUtils.readInternalObject("myMode", app);
		// The first saved piece carries mode 3.
		assertEquals(3, ((MySelectedImage) pieces.get(0)).getMode());
		// The picture that the pieces were cut from is kept at the screen's size, as the preview,
		// the set screen and the lock stretch it to the screen behind the pieces.
		Bitmap picture = ImageUtils.decodeBytes(((MySelectedImage) pieces.get(pieces.size() - 1)).getBitmapByte());
		DisplayMetrics metrics = app.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, picture.getWidth());
		assertEquals(metrics.heightPixels, picture.getHeight());

		// Set as the lock, the picture shows behind its one piece.
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("image.dat", 0))) {
			out.writeObject(pieces);
		}
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("keys.dat", 0))) {
			// The values written to keys.dat are data the lock screen reads at start.
			out.writeObject(new ArrayList<Object>(Arrays.asList(0, 100)));
		}
		LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class).setup().get();
		Drawable shown = ((ImageView) lock.findViewById(R.id.bgImage)).getDrawable();
		// The background's height matches the screen's, the full picture kept behind its piece.
		assertEquals(metrics.heightPixels, shown.getIntrinsicHeight());
	}

	@Test
	public void splitFillPutsAPictureInEachRegionAndSavesTheTheme() throws Exception {
		ArrayList<ImageRegion> regions = new ArrayList<ImageRegion>();
		// The fill screen reads the picture for each region from the app's item list, so it is
		// made before the three paths are added.
		app.createItemList();
		for (int i = 0; i < 3; i++) {
			ImageRegion region = new ImageRegion();
			// Regions start at x 10, 110 and 210, each 150 high; border and stroke width both
			// equal the index.
			region.setX(10 + 100 * i);
			region.setY(10);
			// The last region is as wide as its 120-pixel picture, so its full picture is used unscaled.
			region.setWidth(i < 2 ? 100 + 100 * i : 330);
			region.setHeight(150);
			region.setAlpha(2);
			region.setBorderWidth(i);
			region.setStrokeWidth(i);
			regions.add(region);
			app.getItemList().add(picture(new File(app.getCacheDir(), i + ".png"), 0xff339933).getPath());
		}
		// The regions travel to the fill screen in the "rect" extra.
		Intent intent = new Intent(app, SetViewJianQieActivity.class).putExtra("rect", regions);
		SetViewJianQieActivity fill = Robolectric.buildActivity(SetViewJianQieActivity.class, intent).setup().get();
		// A crop for the second region, touched last, comes back at that region's size.
		RectImageView second = fill.imageViews.get(1);
		// A down and up inside the second region marks it as the one the returned crop is meant
		// for.
		second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		// The crop result is taken from the app's screenshot, not from the null intent passed
		// below.
		app.setScreenshot(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
		// Calling onActivityResult directly skips a crop screen; request code 2 is the one the
		// fill screen handles as a crop.
		fill.onActivityResult(2, Activity.RESULT_OK, null);
		assertEquals(90, second.getDrawable().getIntrinsicWidth());
		assertEquals(140, second.getDrawable().getIntrinsicHeight());
		shadowOf(app).clearNextStartedActivities();
		// Clearing first makes the screen waited for the one Done starts.
		fill.findViewById(R.id.done).performClick();

		Intent usage = waitForNextScreen();
		assertEquals(SelectUsageActivity.class.getName(), usage.getComponent().getClassName());
		assertTrue(new File(ThemeImageUtils.getCacheDirectory(), "Dat/" + usage.getStringExtra("fileName")).length() > 0);
		// One saved piece per region gives three.
		assertEquals(3, ((ArrayList<?>) ThemeImageUtils.readInternalObject("myMode", app)).size());
	}

	@Test
	public void pictureOfAnotherShapeIsCroppedToTheTargetNotStretched() {
		Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.RED);
		Paint green = new Paint();
		green.setColor(Color.GREEN);
		// Only the middle 200 columns, x 100 to 300, are green; both sides are red.
		new Canvas(wide).drawRect(100, 0, 300, 200, green);
		// At height 200 a centred crop keeps scale 1, so 200 columns span x 100 to 300, all green,
		// and 201 columns span about 99 to 300; reading two pixels in from each edge stays inside
		// the green, while a stretched picture would show red at the edges.
		for (int width : new int[] { 200, 201 }) {
			Bitmap cropped = ImageUtils.scaleAndCrop(wide, width, 200);
			assertEquals(Color.GREEN, cropped.getPixel(2, 100));
			assertEquals(Color.GREEN, cropped.getPixel(width - 3, 100));
		}
	}

	@Test
	public void viewsWithoutABitmapDrawableAreMeasuredLaidOutAndDrawn() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		// A null attribute set builds the group as code does, with no layout XML.
		IconViewGroup group = new IconViewGroup(app, null);
		// Exact specs force the group to 400 by 300 whatever its children ask for.
		group.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
		group.layout(0, 0, 400, 300);
		group.draw(canvas);
		// The label, first of its children, is laid out at its measured height on the first pass.
		assertTrue(((ViewGroup) group).getChildAt(0).getHeight() > 0);
		// With no drawable set, the shaped view must still lay out and draw without throwing.
		ShapedImageView shaped = new ShapedImageView(app);
		shaped.layout(0, 0, 100, 100);
		shaped.draw(canvas);
	}
}
