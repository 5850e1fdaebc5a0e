/*
 * Checks the picture search used by the theme makers against the pictures that
 * ServerTest.LocalServer serves on the local host. Searches and thumbnail loads run on background
 * threads, so the tests poll with ServerTest.await instead of idling the looper. The first test
 * then checks the picks stored in MyApp, the last two check a raw download and an empty tile.
 */
package com.bririlix.charmlock;

import static com.bririlix.charmlock.ServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;
import com.xyz.imageview.util.ImageInfo;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.ImageViewBitmap;

import java.net.InetSocketAddress;
import java.util.stream.IntStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;


/**
 * The picture search of the theme makers, answered by the theme server stand-in's pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkSearchTest {

	/**
	 * MyApp holds the picked images and the strip that shows them, and the picker screen reads
	 * them after the search screen closes.
	 */
	private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
	/**
	 * The rule wraps each test, so the server runs only during that test.
	 */
	@Rule
	public final ServerTest.LocalServer local = new ServerTest.LocalServer();

	/** Searches for the keyword and waits until the grid shows count results, the first three with their thumbnails. */
	private static GridView search(NetWorkBitmapActivity screen, String keyword, int count) throws Exception {
		((EditText) screen.findViewById(R.id.searchInput)).setText(keyword);
		// The button starts the search, and the results arrive later on the grid.
		screen.findViewById(R.id.btnSearch).performClick();
		return shown(screen, count);
	}

	/**
	 * Waits until the adapter reports exactly count items and the first min(count, 3) items have a
	 * bitmap.
	 */
	private static GridView shown(NetWorkBitmapActivity screen, int count) throws Exception {
		GridView grid = screen.gridView;
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count
				&& IntStream.range(0, Math.min(count, 3)).allMatch(i -> ((ImageInfo) screen.bitmaps.get(i)).getBitmap() != null));
		return grid;
	}

	private static void pull(NetWorkBitmapActivity screen) {
		// A drag from y 10 to y 200, 190 pixels down, asks the grid for the next page.
		long now = SystemClock.uptimeMillis();
		screen.pullToRefreshGrid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		screen.pullToRefreshGrid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 200, 0));
	}

	@Test
	public void pickerSearchesPagesOnPullAndTapsPicturesIntoItsStripUpToItsLimit() throws Exception {
		ActivityController<SetImage> picker = Robolectric.buildActivity(SetImage.class,
				new Intent().putExtra("imagesize", 2)).setup();
		picker.get().findViewById(R.id.toolNetwork).performClick();
		// The search screen is built from the intent that the picker started for a result.
		NetWorkBitmapActivity screen = Robolectric.buildActivity(NetWorkBitmapActivity.class,
				shadowOf(picker.get()).getNextStartedActivityForResult().intent).setup().get();

		// The first page of "wallpaper" has 24 results, a pull adds 8 to make 32, and a further
		// pull only shows the nomore toast.
		search(screen, "wallpaper", 24);
		// The search's one-thread pool ends with its search.
		await(screen.executor::isTerminated);
		pull(screen);
		shown(screen, 32);
		pull(screen);
		await(() -> app.getString(R.string.nomore).equals(ShadowToast.getTextOfLatestToast()));

		GridView grid = search(screen, "red", 4);
		// Three taps against a limit of 2 keep two pictures and show exceed_max, with the limit
		// placed between the two strings.
		for (int i = 0; i < 3; i++) {
			shadowOf(grid).performItemClick(i);
		}
		assertEquals(2, app.getImageList().size());
		assertEquals(2, app.getContainer().getChildCount());
		assertEquals(app.getString(R.string.exceed_max) + 2 + app.getString(R.string.photo_info),
				ShadowToast.getTextOfLatestToast());
		byte[] picked = ((ImageViewBitmap) app.getImageList().get(0)).getImageBytes();
		// A pixel of the first pick that is mostly red shows that the "red" result's own bytes
		// were stored.
		int pixel = BitmapFactory.decodeByteArray(picked, 0, picked.length).getPixel(5, 5);
		assertTrue(Color.red(pixel) > 150 && Color.green(pixel) < 100);

		// Closing the search and bringing the picker back shows both picks in its preview grid.
		screen.findViewById(R.id.btnRight).performClick();
		picker.pause().stop().start().resume();
		assertEquals(2, ((GridView) picker.get().findViewById(R.id.preview_grid)).getAdapter().getCount());
	}

	@Test
	public void circleSearchReturnsTheTappedPictureToTheCircleScreen() throws Exception {
		QuanTuActivity circle = Robolectric.buildActivity(QuanTuActivity.class).setup().get();
		// The circle crop button opens the search for a result, and tapping the only "blue sky"
		// result finishes it with RESULT_OK and a file path.
		circle.findViewById(R.id.btncircleCrop).performClick();
		IntentForResult open = shadowOf(circle).getNextStartedActivityForResult();
		NetWorkBitmapActivity screen = Robolectric.buildActivity(NetWorkBitmapActivity.class, open.intent).setup().get();

		shadowOf(search(screen, "blue sky", 1)).performItemClick(0);
		await(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		String path = shadowOf(screen).getResultIntent().getStringExtra("path");
		assertEquals(480, BitmapFactory.decodeFile(path).getWidth());

		// Passing that result back makes the circle screen start the cropper with the same path.
		shadowOf(circle).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		Intent crop = shadowOf(circle).getNextStartedActivityForResult().intent;
		assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals(path, crop.getStringExtra("path"));
	}

	@Test
	public void pictureAtAnAddressWithoutAnExtensionIsDownloaded() throws Exception {
		byte[] png = ImageUtils.toByteArray(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), true);
		// Port 0 lets the system pick a free port, and the path has no file extension.
		HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		web.createContext("/photo", ex -> {
			ex.sendResponseHeaders(200, png.length);
			ex.getResponseBody().write(png);
			ex.close();
		});
		web.start();
		try {
			String address = "http://127.0.0.1:" + web.getAddress().getPort() + "/photo";
			// A 40 by 30 picture fits inside the 100 by 100 bounds, so it comes back 40 pixels
			// wide.
			assertEquals(40, ImageUtils.downloadAndDecode(address, 100, 100, null, false).getWidth());
		} finally {
			// Stopping in finally frees the port even if the check fails.
			web.stop(0);
		}
	}

	@Test
	public void releaseOnATileWithoutItsPicturesIsTaken() {
		ImageViewBitmap tile = new ImageViewBitmap(app);
		// A release on a tile that has no pictures is still consumed, so onTouchEvent returns
		// true.
		assertTrue(tile.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0)));
	}
}
