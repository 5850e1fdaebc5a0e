/*
 * onCreate builds a DragPuzzleView from the saved pieces and target order and places it in the
 * layout1 canvas with a hidden clock view. It then wires the key button and the call and message
 * texts, and registers five broadcast receivers. The puzzle reports to pageController, an
 * UnlockResultListener that a subclass may replace. Two timers run alongside it. countdown starts
 * with the spare-password dialog. lockTimer restarts through restartLockTimer and locks the device
 * through device admin when it runs out. onDestroy cancels both timers and unregisters the five
 * receivers.
 */
package com.bririlix.charmlock;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateFormat;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xyz.imageview.util.BitmapState;
import com.xyz.imageview.util.ImageLoadCallback;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.ListenerCountDownTimer;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.util.WindowUtil;
import com.xyz.imageview.view.DragPuzzleView;
import com.xyz.imageview.view.MyImageview;

import java.util.ArrayList;
import java.util.Date;

/**
 * The lock screen, started by the boot receiver, the launcher chain and the lock service. It shows
 * the saved theme's pieces (image.dat) and unlocks when they are touched in the saved order
 * (keys.dat, whose last entry is the title height). The key button clears the entry on a tap and
 * offers the spare password on a long press.
 */
public class LockActivity2 extends LockActivity {

	MyApp app;
	GestureDetector gestureDetector;
	View bottomBar;
	TextView dateText;
	private TextView timeText;
	ImageView clockView;
	EditText passwordInput;
	BroadcastReceiver batteryReceiver;
	private BroadcastReceiver[] receivers;
	CountDownTimer countdown;
	ListenerCountDownTimer lockTimer;
	/**
	 * When true, updateClock also registers batteryReceiver.
	 */
	boolean showBattery;
	boolean isAdminActive;
	boolean suppressService;
	/** The sequence entered so far. */
	ArrayList enteredSequence;
	/** 1 opens the call log after unlocking, 2 the messages. */
	int iconState;
	int[] iconIds = { R.drawable.ic_pref_lock_indicator_1_selector,
			R.drawable.ic_pref_lock_indicator_2_selector,
			R.drawable.ic_pref_lock_indicator_3_selector,
			R.drawable.ic_pref_lock_indicator_4_selector,
			R.drawable.ic_pref_lock_indicator_5_selector,
			R.drawable.ic_pref_lock_indicator_6_selector,
			R.drawable.ic_pref_lock_indicator_7_selector,
			R.drawable.ic_pref_lock_indicator_8_selector, };
	int screenWidth;
	int screenHeight;
	/**
	 * Taken from the last entry of keys.dat, not measured from the window.
	 */
	int titleHeight;
	DevicePolicyManager devicePolicy;
	ComponentName adminComponent;
	/**
	 * Created with the field, before onCreate, so a subclass initializer can replace it before the
	 * puzzle receives it.
	 */
	ImageLoadCallback pageController = new UnlockResultListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView; after that the feature can no
		// longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		app = (MyApp) getApplicationContext();
		WindowUtil.setLockMode(this, true);
		setContentView(R.layout.switchactivity);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		devicePolicy = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
		adminComponent = new ComponentName(this, LockScreen.class);
		isAdminActive = devicePolicy.isAdminActive(adminComponent);
		// Callers that pass isStartService true also start LockService2 along with the lock
		// screen.
		if (getIntent().getBooleanExtra("isStartService", false)) {
			startService(new Intent(this, LockService2.class));
		}

		ArrayList keys = (ArrayList) ThemeImageUtils.readInternalObject("keys.dat", this);
		ArrayList images = (ArrayList) ThemeImageUtils.readInternalObject("image.dat", this);
		// Removing the title height leaves only the target order in keys. For example, [2, 0, 1,
		// 75] gives titleHeight 75 and the sequence 2, 0, 1.
		titleHeight = (Integer) keys.remove(keys.size() - 1);
		// The background and the mode are read from the first entry only.
		MySelectedImage first = (MySelectedImage) images.get(0);
		if (first.getBackgroundByteArray() != null) {
			((ImageView) findViewById(R.id.bgImage)).setImageBitmap(
					ImageUtils.decodeBytes(first.getBackgroundByteArray()));
		}
		// In mode 3 the last entry is the whole picture, shown behind the pieces, not a piece.
		int count = first.getMode() == 3 ? images.size() - 1 : images.size();
		// In mode 3 this replaces any background set just above, because it is applied second.
		if (first.getMode() == 3) {
			((ImageView) findViewById(R.id.bgImage)).setImageBitmap(ImageUtils.decodeBytes(
					((MySelectedImage) images.get(count)).getBitmapByte()));
		}
		ArrayList pieces = new ArrayList();
		// With 5 entries in mode 3, the loop takes indexes 0 to 3 as pieces, and index 4 is the
		// background.
		for (int i = 0; i < count; i++) {
			MySelectedImage image = (MySelectedImage) images.get(i);
			pieces.add(new BitmapState(ImageUtils.decodeBytes(image.getBitmapByte()),
					image.getX(), image.getY(), i));
		}
		DragPuzzleView puzzle = new DragPuzzleView(this, pieces, pageController);
		puzzle.setTargetSequence(keys);
		// enteredSequence is the list the puzzle returns here, and closeLockScreen clears it.
		enteredSequence = puzzle.getSequence();
		// The detector gets an empty gesture listener, so only the double-tap listener does any
		// work.
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
		gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
		puzzle.setOnTouchListener(new ActivityTouchListener(this));
		AbsoluteLayout canvas = (AbsoluteLayout) findViewById(R.id.layout1);
		canvas.addView(puzzle);
		clockView = new ImageView(this);
		clockView.setVisibility(View.INVISIBLE);
		canvas.addView(clockView);

		timeText = (TextView) findViewById(R.id.timeText);
		dateText = (TextView) findViewById(R.id.dateText);
		bottomBar = findViewById(R.id.layout2);
		// The key button's press state goes to BackgroundSwitchListener, and its tap and long
		// press go to the shared LockCallback.
		MyImageview keyButton = (MyImageview) findViewById(R.id.photoImage);
		keyButton.setPressListener(new BackgroundSwitchListener(this));
		final LockCallback keyCallback = new LockCallback(this);
		keyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				keyCallback.onClick();
			}
		});
		keyButton.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				keyCallback.onLongClick();
				// Returning true consumes the long press, so no tap is also delivered when the
				// finger lifts.
				return true;
			}
		});
		findViewById(R.id.callText).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only records the choice; a later tap on the other text overwrites it.
				iconState = 1;
			}
		});
		findViewById(R.id.mesText).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				iconState = 2;
			}
		});

		countdown = new IdleTimer2(this);
		batteryReceiver = new BatteryReceiver(this);
		// receivers[i] is registered for actions[i], so both arrays must stay in the same order.
		// ScreenRefreshReceiver gets TIME_TICK, ScreenOffReceiver SCREEN_OFF,
		// DelayedUpdateReceiver SCREEN_ON, ChargingStateReceiver BATTERY_CHANGED and
		// HomeKeyReceiver CLOSE_SYSTEM_DIALOGS.
		receivers = new BroadcastReceiver[] { new ScreenRefreshReceiver(this), new ScreenOffReceiver(this),
				new DelayedUpdateReceiver(this), new ChargingStateReceiver(this), new HomeKeyReceiver(this) };
		String[] actions = { Intent.ACTION_TIME_TICK, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON,
				Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_CLOSE_SYSTEM_DIALOGS };
		for (int i = 0; i < receivers.length; i++) {
			registerReceiver(receivers[i], new IntentFilter(actions[i]));
		}
		// The clock is filled at once because TIME_TICK first arrives at the next minute change.
		updateClock();
		restartLockTimer();
	}

	/**
	 * Starts the idle timer again: after "lockTimeKey" in "lockTimeFile" without a touch, the
	 * device is locked through device admin.
	 */
	final void restartLockTimer() {
		// The old timer is cancelled first so that only one countdown can lock the device.
		if (lockTimer != null) {
			lockTimer.cancel();
		}
		// Without a stored value, the wait is 10000 ms.
		lockTimer = new ListenerCountDownTimer(getSharedPreferences("lockTimeFile", 0).getInt("lockTimeKey", 10000));
		lockTimer.setListener(new LockStateListener(this));
		lockTimer.start();
	}

	/**
	 * Shows the time and date; the date is kept as the date text's tag, to which the battery
	 * receiver adds the level while charging.
	 */
	final void updateClock() {
		Date now = new Date();
		// kk counts hours from 1 to 24.
		timeText.setText(DateFormat.format("kk:mm", now));
		String date = DateFormat.format("MM-dd EEEE", now).toString();
		dateText.setTag(date);
		dateText.setText(date);
		if (showBattery) {
			registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		}
	}

	/**
	 * The spare-password dialog, offered while "account" IsEnablePassword is on.
	 */
	final void showPasswordDialog() {
		// When IsEnablePassword is absent it counts as on, as in the settings screen.
		if (!getSharedPreferences("account", 0).getBoolean("IsEnablePassword", true)) {
			return;
		}
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		passwordInput = new EditText(this);
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		CheckBox showPassword = new CheckBox(this);
		showPassword.setText(R.string.displaypassword);
		showPassword.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		content.addView(passwordInput);
		content.addView(showPassword);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.beiyongpassword).setView(content)
				.setPositiveButton(R.string.button_ok, new PasswordConfirmListener(this))
				.setNegativeButton(R.string.cancel, new DialogResumeListener(this)).create();
		// DialogBackKeyListener is given the dialog itself so it can act on it from a key event.
		dialog.setOnKeyListener(new DialogBackKeyListener(this, dialog));
		dialog.show();
		// countdown runs while the dialog is up, and onDestroy cancels it.
		countdown.start();
	}

	/**
	 * Before the app locks the device: the entry so far is dropped.
	 */
	final void closeLockScreen() {
		enteredSequence.clear();
		hideLockAppearance();
	}

	final void hideLockAppearance() {
		clockView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Ends the relaunch service, which otherwise brings the lock screen back.
	 */
	final void stopService() {
		// Only a static flag on LockService2 is set; no stop call is made here.
		LockService2.stopRequested = true;
	}

	/**
	 * Nothing to clear: the lock screen keeps no static state.
	 */
	static void clearState() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both timers are cancelled so neither fires after the screen is gone.
		if (lockTimer != null) {
			lockTimer.cancel();
		}
		countdown.cancel();
		for (BroadcastReceiver receiver : receivers) {
			unregisterReceiver(receiver);
		}
	}
}
