/*
 * Builds lock themes through the one-key gallery and the setup screen, and unlocks them by sending
 * synthetic touches to DragPuzzleView at points found by repeating the puzzle's own hit test.
 * Native graphics mode gives bitmaps real pixels, which pointOf needs when it skips transparent
 * pixels. image.dat and keys.dat are the lock's stored theme and sequence: the setup screen writes
 * them, and saveLock writes them directly for tests that start at the lock screen. The service,
 * its screen-off receiver, the boot receiver and the slide lock are driven by sending their
 * broadcasts and touches by hand and then running the main looper.
 */
package com.bririlix.charmlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import com.xyz.imageview.util.BitmapState;
import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.util.ImageLoadCallback;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.DragPuzzleView;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The lock: set from the one-key gallery, shown when the screen goes off, unlocked by the
 * sequence or the spare password, and started again at boot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockFlowTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** ConfigPrefs keeps its preferences for the whole run, so the spare password is cleared. */
	@After
	public void clearTheSparePassword() {
		// Putting an empty string resets the value, so a later test does not start with a spare
		// password.
		ConfigPrefs.getInstance(app).putString(ConfigPrefs.defaultValue, "");
	}

	/** A point of the piece with this index where the puzzle's hit test finds that piece. */
	private static int[] pointOf(DragPuzzleView puzzle, int index, BitmapState dragged) {
		// The piece whose getMaxSize equals index is the wanted one. If no piece matches, piece
		// stays null and the scan below throws.
		BitmapState piece = null;
		for (Object o : puzzle.pieces) {
			if (((BitmapState) o).getMaxSize() == index) piece = (BitmapState) o;
		}
		// Points on odd offsets, one pixel in from the piece's corner and every second pixel after
		// that, are tried until one is hit on this piece and not on a piece above it.
		for (int y = 1; y < piece.getBitmap().getHeight(); y += 2) {
			for (int x = 1; x < piece.getBitmap().getWidth(); x += 2) {
				// The code uses getWidth and getHeight as the piece's left and top. For example, a
				// piece at left 0 and top 100 gives a first point of (1, 101).
				int px = piece.getWidth() + x, py = piece.getHeight() + y;
				// Pieces are checked from last to first, because the last one is drawn on top. The
				// dragged piece is skipped, since while it is held it lies over the target. Strict
				// comparisons leave out points on an edge.
				for (int i = puzzle.pieces.size() - 1; i >= 0; i--) {
					BitmapState top = (BitmapState) puzzle.pieces.get(i);
					if (top != dragged && px > top.getWidth() && px < top.getWidth() + top.getBitmap().getWidth()
							&& py > top.getHeight() && py < top.getHeight() + top.getBitmap().getHeight()) {
						// Only the topmost piece containing the point matters. If it is another
						// piece, or the pixel is fully transparent (0), the point is rejected and
						// the scan moves on.
						if (top == piece && piece.getBitmap().getPixel(x, y) != 0) return new int[] { px, py };
						break;
					}
				}
			}
		}
		throw new AssertionError("piece " + index + " can't be touched");
	}

	private static void touch(View view, int action, int[] at) {
		// The down time and the event time are the same instant, and the meta state is 0.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0));
	}

	/**
	 * A down followed by an up at the same point selects the piece, and in the lock screen that
	 * adds the piece to the entered sequence.
	 */
	static void tap(DragPuzzleView puzzle, int index) {
		int[] at = pointOf(puzzle, index, null);
		touch(puzzle, MotionEvent.ACTION_DOWN, at);
		touch(puzzle, MotionEvent.ACTION_UP, at);
	}

	private static void drag(DragPuzzleView puzzle, int from, int onto) {
		int[] start = pointOf(puzzle, from, null);
		touch(puzzle, MotionEvent.ACTION_DOWN, start);
		// The dragged piece is looked up so that the target search can ignore it, because the held
		// piece is drawn over the piece it is dropped on.
		BitmapState dragged = null;
		for (Object o : puzzle.pieces) {
			if (((BitmapState) o).getMaxSize() == from) dragged = (BitmapState) o;
		}
		int[] end = pointOf(puzzle, onto, dragged);
		touch(puzzle, MotionEvent.ACTION_MOVE, end);
		touch(puzzle, MotionEvent.ACTION_UP, end);
	}

	/** Makes the first one-key theme; returns the setup screen's intent that the gallery starts. */
	private static Intent oneKeyTheme() throws Exception {
		// The check button builds the theme off the main thread. The loop sleeps and runs the main
		// looper up to 100 times, about ten seconds, until a start is queued. peek leaves the
		// start queued, and get then removes it, or returns null if it never came.
		GalleryOneKeyActivity gallery = Robolectric.buildActivity(GalleryOneKeyActivity.class).setup().get();
		gallery.findViewById(R.id.btn_check).performClick();
		for (int i = 0; i < 100 && shadowOf(gallery).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(gallery).getNextStartedActivity();
	}

	/** Saves a one-key theme as the lock, with the sequence 0, 1, as the setup screen does. */
	private void saveLock() throws Exception {
		oneKeyTheme();
		// These writes copy what the setup screen stores: the theme read from myMode, a
		// three-entry keys list beginning with the sequence 0, 1, and the running flag.
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("image.dat", 0))) {
			out.writeObject(ThemeImageUtils.readInternalObject("myMode", app));
		}
		try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("keys.dat", 0))) {
			out.writeObject(new ArrayList<Object>(Arrays.asList(0, 1, 100)));
		}
		ThemeImageUtils.saveRunningState(app, true);
	}

	/** Whether this process still holds the app's file open (Linux lists open files in /proc/self/fd). */
	private boolean heldOpen(String name) throws Exception {
		// toRealPath resolves any links, so the path can be compared with each descriptor's link
		// target. Descriptors whose link cannot be read count as no match.
		Path file = app.getFileStreamPath(name).toPath().toRealPath();
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.anyMatch(fd -> {
				try {
					return file.equals(Files.readSymbolicLink(fd));
				} catch (IOException e) {
					return false;
				}
			});
		}
	}

	private static DragPuzzleView puzzleOf(LockActivity2 lock) {
		// The puzzle is the first child of layout1.
		return (DragPuzzleView) ((AbsoluteLayout) lock.findViewById(R.id.layout1)).getChildAt(0);
	}

	@Test
	public void oneKeyLockIsSetShownWhenTheScreenGoesOffAndOpenedByItsSequence() throws Exception {
		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, oneKeyTheme()).setup().get();
		// The first drag records 0 onto 1, and a different second drag is rejected with a toast,
		// so no keys file is written yet.
		drag(set.imageEditor, 0, 1);
		drag(set.imageEditor, 2, 3);
		assertEquals(app.getString(R.string.repeat_passward_uncorrect), ShadowToast.getTextOfLatestToast());
		assertNull(ThemeImageUtils.readInternalObject("keys.dat", app));
		// One more drag of 0 onto 1 then matches the first one and saves the lock.
		drag(set.imageEditor, 0, 1);
		// Both saved files have to be closed again after saving.
		assertFalse(heldOpen("image.dat") || heldOpen("keys.dat"));
		ArrayList<?> keys = (ArrayList<?>) ThemeImageUtils.readInternalObject("keys.dat", app);
		// The sequence takes the first two entries of keys.dat, and one more entry follows it.
		assertEquals(Arrays.asList(0, 1), keys.subList(0, 2));
		assertEquals(3, keys.size());
		assertEquals(6, ((ArrayList<?>) ThemeImageUtils.readInternalObject("image.dat", app)).size());
		assertEquals(SuressActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
		Intent service = shadowOf(set).getNextStartedService();
		assertEquals(LockService.class.getName(), service.getComponent().getClassName());
		assertTrue(service.getBooleanExtra("lock", false));
		assertTrue(ThemeImageUtils.isLockRunning(app));

		// Creating and starting the service registers its screen-off receiver. Idling the looper
		// delivers the broadcast, and the lock screen is started and MyApp is marked locked.
		Robolectric.buildService(LockService.class, service).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(LockActivity2.class.getName(), shown.getComponent().getClassName());
		assertTrue(((MyApp) app).isLocked());

		LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class, shown).setup().get();
		DragPuzzleView puzzle = puzzleOf(lock);
		// A wrong order, 1 then 0, leaves the lock open on screen. Clearing enteredSequence lets
		// the correct order 0, 1 start again from empty, which unlocks and opens the advanced
		// settings welcome screen.
		tap(puzzle, 1);
		tap(puzzle, 0);
		assertFalse(lock.isFinishing());
		lock.enteredSequence.clear();
		tap(puzzle, 0);
		tap(puzzle, 1);
		assertTrue(lock.isFinishing());
		assertFalse(((MyApp) app).isLocked());
		assertEquals(AdvancedSettingsWelcomeActivity.class.getName(),
				shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTapOnAScrolledPuzzlePicksThePieceDrawnUnderIt() {
		ArrayList<Object> pieces = new ArrayList<Object>();
		for (int i = 0; i < 2; i++) {
			// Two opaque 100 by 100 pieces with indices 0 and 1 are stacked, the second 100 pixels
			// below the first.
			Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			square.eraseColor(0xff3366cc);
			pieces.add(new BitmapState(square, 0, 100 * i, i));
		}
		DragPuzzleView puzzle = new DragPuzzleView(app, pieces, new ImageLoadCallback() {
			public void onStart() {}
			public void onProgress(int progress) {}
			public void onCancel() {}
			public void onFinish(boolean succ) {}
		});
		// With a scroll offset of 100, a touch at y 50 lands on content y 150, which is inside
		// piece 1 and not piece 0. The sequence therefore becomes [1].
		puzzle.setScrollOffset(100);
		touch(puzzle, MotionEvent.ACTION_DOWN, new int[] { 50, 50 });
		touch(puzzle, MotionEvent.ACTION_UP, new int[] { 50, 50 });
		assertEquals(Arrays.asList(1), puzzle.sequence);
	}

	@Test
	public void firstOneKeyStyleCutsItsPiecesAtTheirLeftAndTopMargins() throws Exception {
		oneKeyTheme();
		MySelectedImage first = (MySelectedImage) ((ArrayList<?>) ThemeImageUtils.readInternalObject("myMode", app)).get(0);
		DisplayMetrics screen = app.getResources().getDisplayMetrics();
		// The first style's piece starts at 11.3 % of the screen width and 16.8 % of its height,
		// truncated. On a 320 by 480 screen that is (int) 36.16 = 36 and (int) 80.64 = 80.
		assertEquals((int) (0.113f * screen.widthPixels), first.getX());
		assertEquals((int) (0.168f * screen.heightPixels), first.getY());
	}

	@Test
	public void sparePasswordOpensTheLockAndAWrongOneDoesNot() throws Exception {
		saveLock();
		ConfigPrefs.getInstance(app).putString(ConfigPrefs.defaultValue, "4321");
		LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class).setup().get();
		// A long press on the photo opens the spare-password dialog, whose input field the
		// activity keeps in passwordInput.
		lock.findViewById(R.id.photoImage).performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		lock.passwordInput.setText("123");
		// The looper is idled after each press so that the work posted by the button runs before
		// the checks.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.passworderror), ShadowToast.getTextOfLatestToast());
		assertFalse(lock.isFinishing());
		lock.passwordInput.setText("4321");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isFinishing());
	}

	@Test
	public void bootStartsTheLockServiceAndTheLockScreen() throws Exception {
		// With no lock saved, the boot receiver starts nothing.
		new MyReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(shadowOf(app).getNextStartedService());

		saveLock();
		new MyReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// After a lock is saved, boot starts LockService with isboot set to true and shows the
		// lock screen straight away.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LockService.class.getName(), service.getComponent().getClassName());
		assertTrue(service.getBooleanExtra("isboot", false));
		assertEquals(LockActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void slideLockStaysAnAppWindowWhenShownAgainAndUnlocksWhenTheSliderStopsPastTheEnd() {
		// Stopping and showing the screen again must leave its window an ordinary application
		// window.
		IPhoneLock lock = Robolectric.buildActivity(IPhoneLock.class).setup().pause().stop().restart().resume().get();
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, lock.getWindow().getAttributes().type);
		SlideUnlockView slide = (SlideUnlockView) ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap frame = ((BitmapDrawable) lock.getResources().getDrawable(R.drawable.slide_frame)).getBitmap();
		Bitmap slider = ((BitmapDrawable) lock.getResources().getDrawable(R.drawable.bg_switch_bar1)).getBitmap();
		// y is one pixel below screenHeight minus half of the frame and slider heights combined, a
		// height where the slider can be grabbed.
		int y = slide.screenHeight - (frame.getHeight() + slider.getHeight()) / 2 + 1;
		// The press starts one pixel right of the slider's current x position.
		touch(slide, MotionEvent.ACTION_DOWN, new int[] { slide.slideX + 1, y });
		// Three pixels past the end, where the slider stops at the end and unlocks.
		touch(slide, MotionEvent.ACTION_MOVE, new int[] { frame.getWidth() - 20 - slider.getWidth() + 3 + 1, y });
		assertTrue(lock.isFinishing());
	}
}
