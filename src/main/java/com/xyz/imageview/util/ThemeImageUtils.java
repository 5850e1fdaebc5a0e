/*
 * Static helpers for a lock-screen app that turn a user's chosen theme images into stored files,
 * pick and launch a home launcher, and inspect or restart the lock service. Theme data flows from
 * MySelectedImage lists: saveThemeFiles writes a JPEG preview and a serialized list into the
 * external cache folder from getCacheDirectory, and processThemeImages lays the images out for the
 * current view size before saveObjectList writes them to the internal file "myMode". The launcher
 * choice lives in the "name" preferences under userSetLuncherPackage and userSetLuncherName,
 * filled by saveCurrentLauncher and read by buildHomeIntent. The lock state lives in the "runing"
 * preferences, written by saveRunningState and saveRunningIndex and read by isLockRunning and
 * restartLockServiceIfNeeded. Failures are mostly printed and turned into null, false or zero
 * results rather than thrown.
 */
package com.xyz.imageview.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bririlix.charmlock.ImageRegion;
import com.bririlix.charmlock.LockService;
import com.bririlix.charmlock.R;
import com.bririlix.charmlock.SerializableImageInfo;
import com.bririlix.charmlock.SetLunchActivity2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeImageUtils {
	/**
	 * One Toast shared by every showToast call; it is created on the first call and keeps that
	 * call's context for later reuse.
	 */
	private static Toast toast;

	/**
	 * The added 0.5 lets a caller's int cast round to nearest, e.g. 10dp at density 1.5 gives
	 * 15.5, which casts to 16 rather than 15.
	 */
	public static float dpToPx(Context context, float dp) {
		return (dp * context.getResources().getDisplayMetrics().density) + 0.5f;
	}

	/**
	 * Builds an ACTION_MAIN/CATEGORY_HOME intent aimed at the saved launcher, using the first
	 * launcher from getHomeLauncherApps as the default for missing preferences. That list must not
	 * be empty, because its first entry is read before the preferences are checked.
	 */
	public static Intent buildHomeIntent(Activity activity) {
		SharedPreferences sp = activity.getSharedPreferences("name",
				Context.MODE_PRIVATE);
		final ArrayList<LauncherApp> allHomes = getHomeLauncherApps(activity,
				true);
		String pkgName = sp.getString("userSetLuncherPackage", allHomes.get(0)
				.getPackageName());
		String className = sp.getString("userSetLuncherName", allHomes.get(0)
				.getClassName());
		ComponentName cn;
		Intent i = new Intent();
		try {
			cn = new ComponentName(pkgName, className);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_DEFAULT);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setAction(Intent.ACTION_MAIN);
			// The second setFlags call replaces the earlier one, so the intent ends up with
			// NEW_TASK plus RESET_TASK_IF_NEEDED.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			i.setComponent(cn);
			// SetLunchActivity2 is enabled on both the success path and the exception path, so it
			// is enabled whichever way the method returns.
			activity.getPackageManager().setComponentEnabledSetting(
					new ComponentName(SetLunchActivity2.class.getPackage()
							.getName(), SetLunchActivity2.class.getName()),
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
			activity.getPackageManager().setComponentEnabledSetting(
					new ComponentName(SetLunchActivity2.class.getPackage()
							.getName(), SetLunchActivity2.class.getName()),
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
		}
		return i;

	}

	/**
	 * Copies the bitmap into an opaque RGB_565 bitmap and paints black at alpha 38 of 255 over it,
	 * darkening every pixel by about 15 percent; any transparency in the source is lost.
	 */
	public static Bitmap applyDarkOverlay(Bitmap source) {
		int theWidth = source.getWidth();
		int theHeight = source.getHeight();
		Bitmap dest = Bitmap.createBitmap(theWidth, theHeight,
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(dest);
		Paint whitePaint = new Paint();
		whitePaint.setColor(Color.BLACK);
		whitePaint.setAlpha(38);
		c.drawBitmap(source, 0, 0, null);
		c.drawRect(0, 0, theWidth, theHeight, whitePaint);
		c.save(Canvas.ALL_SAVE_FLAG);
		c.restore();
		return dest;
	}

	/**
	 * Reuses the single toast by swapping its text instead of stacking new toasts; the caller must
	 * still call show() on the returned Toast.
	 */
	public static Toast showToast(Context context, String message) {
		if (toast == null) {
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		} else {
			try {
				toast.setText(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return toast;
	}

	/**
	 * Writes the first image's thumbnail as a JPEG and the whole list as a serialized .dat file,
	 * both under the cache directory, and returns their folders and names, or null if the .dat
	 * write failed. A failed JPEG write does not change the result.
	 */
	public static ThemeFileInfo saveThemeFiles(int currentWidth,
			final ArrayList<MySelectedImage> source) {
		final String dateTime = String.valueOf(System.currentTimeMillis());
		boolean isSuccess = false;
		final StringBuffer datFileName = new StringBuffer();
		final StringBuffer imageName = new StringBuffer();
		String cachePath = getCacheDirectory();
		File cacheImageDir = new File(cachePath, "Image");
		if (!cacheImageDir.exists()) {
			cacheImageDir.mkdir();
		}
		File cacheDatDir = new File(cachePath, "Dat");
		if (!cacheDatDir.exists()) {
			cacheDatDir.mkdir();
		}
		MySelectedImage mSelectedImages = source.get(0);
		Bitmap backgroundTmp = ImageUtils.decodeBytes(mSelectedImages
				.getThumbnailsByteArray());
		// Scales the thumbnail to currentWidth while keeping its aspect ratio, e.g. a 360x640
		// thumbnail with currentWidth 720 gives rate 2.0 and a 720x1280 background.
		float scalRate = backgroundTmp.getWidth();
		int theWidth = currentWidth;
		float rate = theWidth / scalRate;
		int height = (int) (rate * backgroundTmp.getHeight());
		Bitmap background = Bitmap.createScaledBitmap(backgroundTmp, theWidth,
				height, true);
		// Each field is parsed on its own, so a missing key falls back only for that field:
		// themeID to -1, themeTitle to "App1" and themeUpload to 0.
		int themeId = -1;
		try {
			themeId = new JSONObject(
					mSelectedImages.getThemeInformationJSON()).getInt("themeID");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String themeTitle = "App1";
		try {
			themeTitle = new JSONObject(
					mSelectedImages.getThemeInformationJSON())
					.getString("themeTitle");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		int themeUpload = 0;
		try {
			themeUpload = new JSONObject(
					mSelectedImages.getThemeInformationJSON())
					.getInt("themeUpload");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// A missing or negative themeID is stored as 0 in the file name.
		if (themeId <= 0) {
			themeId = 0;
		}
		// Both names share one stem, xyz_<themeId>_<themeUpload>_<themeTitle>_<millis>, e.g.
		// "xyz_12_1_Sea_12345.jpg" and "xyz_12_1_Sea_12345.dat". deleteCachedFiles depends on this
		// shared stem.
		datFileName.append("xyz");
		datFileName.append("_");
		datFileName.append(themeId);
		datFileName.append("_");
		datFileName.append(themeUpload);
		datFileName.append("_");
		datFileName.append(themeTitle);
		datFileName.append("_");
		datFileName.append(dateTime);
		imageName.append(datFileName.toString());
		datFileName.append(".dat");
		imageName.append(".jpg");
		saveJpeg(background, cacheImageDir.getPath(), imageName.toString());
		File datFile = new File(cacheDatDir.getPath(), datFileName.toString());
		// Error messages are posted to the main looper so that this method may run on a background
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = new FileOutputStream(datFile);
			oos = new ObjectOutputStream(fos);
			fos.flush();
			oos.writeObject(source);
			isSuccess = true;
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
			handler.post(new NoFileMessageTask());
		} catch (final IOException e) {
			e.printStackTrace();
			handler.post(new ReadWriteErrorMessageTask());
		} finally {
			try {
				if (fos != null)
					fos.close();
				if (oos != null)
					oos.close();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		if (isSuccess) {
			return new ThemeFileInfo(cacheDatDir.getPath(),
					cacheImageDir.getPath(), datFileName.toString(),
					imageName.toString());
		} else {
			return null;
		}

	}

	/**
	 * Writes the bitmap to <dataDir>/CharmLockImage/<millis>.png or .jpg and returns the path, or
	 * null on an I/O failure. Two calls in the same millisecond with the same format write to the
	 * same file.
	 */
	public static String saveBitmapToCache(Bitmap map, Context context,
			boolean isPng) {
		String PATH = context.getApplicationInfo().dataDir;
		File cacheFile = new File(PATH, "CharmLockImage");
		if (!cacheFile.exists()) {
			cacheFile.mkdir();
		}
		String time = String.valueOf(System.currentTimeMillis());
		String format = isPng ? ".png" : ".jpg";
		File tempFile = new File(cacheFile.getPath() + "/" + time + format);
		try {
			tempFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(tempFile);
			if (isPng) {
				// PNG is lossless, so the quality argument 0 has no effect there; the JPEG branch
				// uses quality 50.
				map.compress(Bitmap.CompressFormat.PNG, 0, fos);
			} else {
				map.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			}
			String tempFilePath = tempFile.getPath();
			fos.flush();
			fos.close();
			return tempFilePath;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deserializes a list of MySelectedImage from the given file, returning null when the file is
	 * missing, unreadable or holds an unknown class.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<MySelectedImage> readImageList(File objectDir) {
		ArrayList<MySelectedImage> images = null;
		try {
			FileInputStream fis = new FileInputStream(objectDir);
			ObjectInputStream ois = new ObjectInputStream(fis);
			images = (ArrayList<MySelectedImage>) ois.readObject();
			fis.close();
			ois.close();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return images;
	}

	/**
	 * Turns each image's bitmap bytes into a SerializableImageInfo with re-encoded bytes and a
	 * temp-file name, all marked unselected. The mode of the first element picks the branch, so a
	 * non-null list must not be empty; modes other than 1 and 2 return null.
	 */
	public static ArrayList<SerializableImageInfo> convertToLockItems(
			ArrayList<MySelectedImage> mImages) {
		ArrayList<SerializableImageInfo> serializables = null;
		Bitmap bitmap;
		if (mImages != null) {
			int mode = mImages.get(0).getMode();
			switch (mode) {
			case 1:
				serializables = new ArrayList<SerializableImageInfo>();
				for (int i = 0; i < mImages.size(); i++) {
					bitmap = ImageUtils.decodeBytes(mImages.get(i)
							.getBitmapByte());
					SerializableImageInfo refImageInfo = new SerializableImageInfo();
					refImageInfo.setSelected(false);
					refImageInfo.setBitmapBytes(ImageUtils.toByteArray(
							bitmap, false));
					refImageInfo.setName(ImageUtils.saveToTempFile(bitmap, false));
					serializables.add(refImageInfo);
					// Each decoded bitmap is recycled once its bytes and temp file exist, so only
					// one decoded bitmap is held at a time.
					bitmap.recycle();
				}
				break;
			case 2:
				serializables = new ArrayList<SerializableImageInfo>();
				for (int i = 0; i < mImages.size(); i++) {
					bitmap = ImageUtils.decodeBytes(mImages.get(i)
							.getBitmapByte());
					// Unlike mode 1, mode 2 drops the source image's bytes as soon as they are
					// decoded, which leaves the input list without bitmap data afterward.
					mImages.get(i).clearBitmapByte();
					SerializableImageInfo refImageInfo = new SerializableImageInfo();
					refImageInfo.setSelected(false);
					refImageInfo.setBitmapBytes(ImageUtils.toByteArray(
							bitmap, false));
					refImageInfo.setName(ImageUtils.saveToTempFile(bitmap, false));
					serializables.add(refImageInfo);
					bitmap.recycle();
				}
				break;
			}
		}
		return serializables;
	}

	/**
	 * Makes three calls in a fixed order; the last one receives an UpdateListener built from the
	 * activity and the userRequested flag.
	 */
	public static void initAnalytics(Activity context, boolean userRequested) {
		com.umeng.b.b.a(context);
		com.umeng.b.b.a();
		com.umeng.b.b.a(new UpdateListener(context, userRequested));
	}

	/**
	 * Stores the int under IS_SERVICE_RUNING in the "runing" preferences; commit writes
	 * synchronously before returning.
	 */
	public static void saveRunningIndex(Context mContext, int data) {
		System.out.println("保存的Index=" + data);
		SharedPreferences sp = mContext.getSharedPreferences("runing",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("IS_SERVICE_RUNING", data);
		editor.commit();
	}

	/**
	 * Lays out the theme images for a view of vvwidth x vvheight, using the first image's mode to
	 * choose the layout, and saves the result to the internal file "myMode". The input list is
	 * cleared. dp maps coordinates made for a 720-pixel-wide layout, e.g. vvwidth 360 gives dp
	 * 2.0, so a stored x of 200 becomes 100.
	 */
	public static void processThemeImages(Context context,
			ArrayList<MySelectedImage> mImages, int vvwidth, int vvheight) {
		float dp = 720 / (float) vvwidth;
		if (mImages != null) {
			ArrayList<MySelectedImage> mManager = new ArrayList<MySelectedImage>();
			// Mode 3 treats the last element as the wallpaper and every earlier one as a piece cut
			// from it.
			if (mImages.get(0).getMode() == 3) {
				Bitmap mOrigin = ImageUtils.decodeBytes(mImages.get(
						mImages.size() - 1).getBitmapByte());
				Matrix mMatrix = new Matrix();
				float mXScale = vvwidth / (float) (mOrigin.getWidth());
				float mYScale = vvheight / (float) mOrigin.getHeight();
				if (mXScale < mYScale) {
					mMatrix.setScale(mXScale, mXScale);
				} else {
					mMatrix.setScale(mYScale, mYScale);
				}
				Bitmap WallPaper = ImageUtils.scaleAndCrop(mOrigin, vvwidth,
						vvheight);
				int titleHeight = 0;
				for (int i = 0; i < mImages.size() - 1; i++) {
					// Piece position and size are fractions of the cropped wallpaper; the crop's
					// width and height are cut short where they would run past the right or bottom
					// edge.
					int startX = (int) (mImages.get(i).getCircleX() * WallPaper
							.getWidth());
					int startY = (int) (mImages.get(i).getCircleY() * WallPaper
							.getHeight());
					int width = (int) (mImages.get(i).getImageWidth() * WallPaper
							.getWidth());
					int height = (int) (mImages.get(i).getImageHeight() * WallPaper
							.getHeight());
					Bitmap cropBitmap = Bitmap.createBitmap(WallPaper, startX,
							startY, startX + width > WallPaper.getWidth() ? WallPaper
									.getWidth() - startX
									: width,
							startY + height > WallPaper.getHeight() ? WallPaper
									.getHeight() - startY
									: height);
					// Moves the piece by half the gap between the view and the wallpaper, e.g.
					// vvwidth 720 and a 700-wide wallpaper add 10 to x.
					startX = (int) (startX + ((vvwidth - WallPaper.getWidth())) / 2);
					startY = (int) (startY + ((vvheight - WallPaper.getHeight())) / 2);
					titleHeight = (int) (mImages.get(i).getTitleHeight() / dp);
					byte[] data = ImageUtils.toByteArray(cropBitmap, true);
					MySelectedImage image = new MySelectedImage(data, startX,
							startY, 3, titleHeight);
					mManager.add(image);
				}
				// The wallpaper goes last in the output, at 0,0, carrying the title height of the
				// last piece, or 0 when there are no pieces.
				byte[] data = ImageUtils.toByteArray(WallPaper, true);
				MySelectedImage image = new MySelectedImage(data, 0, 0, 3,
						titleHeight);
				mManager.add(image);
			} else if (mImages.get(0).getMode() == 1) {
				// Mode 1 places images into the regions of an ImageGridLayout built from the first
				// image's index array; image i fills region i, so there must be at least as many
				// images as regions.
				int[][] rectIndexArray = mImages.get(0).getRectIndexArray();
				GridConfig mGridConfig = new GridConfig(rectIndexArray, mImages
						.get(0).getMode());
				ImageGridLayout mGridLayout = new ImageGridLayout(vvwidth,
						vvheight, mGridConfig);
				ArrayList<ImageRegion> img_arrays = mGridLayout.getItems();
				// The corner radius comes from "roundedvalue" in the first image's theme JSON and
				// defaults to 50.
				int value = 50;
				try {
					value = new JSONObject(mImages.get(0)
							.getThemeInformationJSON()).getInt("roundedvalue");
				} catch (JSONException e3) {
					e3.printStackTrace();
				}
				for (int i = 0; i < img_arrays.size(); i++) {
					Bitmap mSrcBitmap = ImageUtils.decodeBytes(mImages.get(i)
							.getBitmapByte());
					float scalRate;
					// A region's extent is taken as width - x by height - y. The larger of the two
					// fit rates is used so that the scaled image covers the region, e.g. a 300x200
					// region and a 600x600 image give 0.5 and 0.333, so it scales by 0.5 times the
					// rect proportion.
					float widthRate = (img_arrays.get(i).width - img_arrays.get(i).x)
							/ (float) mSrcBitmap.getWidth();
					float heightRate = (img_arrays.get(i).height - img_arrays.get(i).y)
							/ (float) mSrcBitmap.getHeight();
					if (widthRate > heightRate) {
						scalRate = widthRate * mImages.get(i).getRectProportion();
					} else {
						scalRate = heightRate * mImages.get(i).getRectProportion();
					}
					mSrcBitmap = Bitmap.createScaledBitmap(mSrcBitmap,
							(int) (mSrcBitmap.getWidth() * scalRate),
							(int) (mSrcBitmap.getHeight() * scalRate), true);
					float circleX = mImages.get(i).getCircleX();
					float circleY = mImages.get(i).getCircleY();
					// The crop starts at the circle fractions of the scaled image and is clamped
					// so it ends at the image edge.
					int startX = (int) (circleX * mSrcBitmap.getWidth());
					int startY = (int) (circleY * mSrcBitmap.getHeight());
					int width = img_arrays.get(i).width - img_arrays.get(i).x;
					int height = img_arrays.get(i).height - img_arrays.get(i).y;
					width = (width > (mSrcBitmap.getWidth() - startX)) ? (mSrcBitmap
							.getWidth() - startX) : width;
					height = (height > (mSrcBitmap.getHeight() - startY)) ? (mSrcBitmap
							.getHeight() - startY) : height;
					int rectLeft = img_arrays.get(i).width - img_arrays.get(i).x;
					rectLeft = (rectLeft > mSrcBitmap.getWidth()) ? (mSrcBitmap
							.getWidth()) : rectLeft;
					int rectRight = img_arrays.get(i).height - img_arrays.get(i).y;
					rectRight = (rectRight > mSrcBitmap.getHeight()) ? (mSrcBitmap
							.getHeight()) : rectRight;
					Bitmap applyRectBitmap = Bitmap.createBitmap(mSrcBitmap,
							startX, startY, width, height);
					if (mImages.get(i).isRounded()) {
						applyRectBitmap = ImageUtils.createRoundedBitmap(
								applyRectBitmap, value);
					}
					startX = img_arrays.get(i).x;
					startY = img_arrays.get(i).y;
					// bottom is half the space left by the grid's span, e.g. vvheight 1280, last
					// region height 1100 and first y 80 give 50; each mode-1 output stores it in
					// the title-height slot.
					int bottom = (vvheight - img_arrays.get(img_arrays.size() - 1).height
							- img_arrays.get(0).y) / 2;
					byte[] mData;
					mData = ImageUtils.toByteArray(applyRectBitmap, true);
					MySelectedImage image = new MySelectedImage(mData, startX,
							startY, 1, bottom);
					mManager.add(image);
				}
			} else {
				// Every other mode is written out as mode 2: each image is scaled by vvwidth/720,
				// optionally rounded, then rotated by its angle with filtering, which can enlarge
				// its bounding box.
				Matrix circleMatrix = new Matrix();
				Matrix rotateMatrix = new Matrix();
				float scale = vvwidth / 720f;
				circleMatrix.setScale(scale, scale);
				int value = 50;
				try {
					value = new JSONObject(mImages.get(0)
							.getThemeInformationJSON()).getInt("roundedvalue");
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
				for (int i = 0; i < mImages.size(); i++) {
					Bitmap tempBitmap = ImageUtils.decodeBytes(mImages.get(i)
							.getBitmapByte());
					tempBitmap = Bitmap.createScaledBitmap(tempBitmap,
							(int) (tempBitmap.getWidth() * scale),
							(int) (tempBitmap.getHeight() * scale), true);
					if (mImages.get(i).isRounded()) {
						tempBitmap = ImageUtils.createRoundedBitmap(tempBitmap,
								value);

					}
					rotateMatrix.setRotate(mImages.get(i).getAngle());
					Bitmap rotateBitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
							tempBitmap.getWidth(), tempBitmap.getHeight(),
							rotateMatrix, true);
					// Dividing by dp equals multiplying by scale, so positions and title heights
					// follow the same 720-based mapping as the bitmaps.
					int startX = (int) (mImages.get(i).getX() / dp);
					int startY = (int) (mImages.get(i).getY() / dp);
					int titleHeight = (int) (mImages.get(i).getTitleHeight() / dp);
					byte[] mData = ImageUtils.toByteArray(rotateBitmap, true);
					MySelectedImage image = new MySelectedImage(mData, startX,
							startY, 2, titleHeight);
					mManager.add(image);
				}
			}
			// The background bytes move from the first input image to the first output image, so
			// the output must hold at least one item.
			mManager.get(0).setBackgroundByteArray(
					mImages.get(0).getBackgroundByteArray());
			mImages.clear();
			saveObjectList("myMode", context, mManager);
			mManager.clear();

		}
	}

	/**
	 * Stores the lock on/off flag under "isRuning" in the "runing" preferences, the key that
	 * isLockRunning and restartLockServiceIfNeeded read.
	 */
	public static void saveRunningState(Context context, boolean running) {
		SharedPreferences sp = context.getSharedPreferences("runing",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		System.out.println("保存=" + running);
		editor.putBoolean("isRuning", running);
		editor.commit();
	}

	/**
	 * Writes the bitmap at JPEG quality 100 to path/name, replacing any file with that name;
	 * failures post a message task to the main thread instead of throwing.
	 */
	public static void saveJpeg(final Bitmap bitmap, String path,
			final String name) {
		final File file = new File(path, name);
		final Handler handler = new Handler(Looper.getMainLooper());
		try {
			FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (final FileNotFoundException e2) {
			e2.printStackTrace();
			handler.post(new NoFileMessageTask());
		} catch (final IOException e1) {
			e1.printStackTrace();
			handler.post(new ReadWriteErrorMessageTask());
		}
	}

	// 删除存储文件，根据传入的文件名读取相关文件
	public static void deleteCachedFiles(String name) {
		// Deletes the .dat and .jpg pair written by saveThemeFiles, creating the folders first if
		// they are missing.
		String path = getCacheDirectory();
		File cacheImageDir = new File(path, "Image");
		if (!cacheImageDir.exists()) {
			cacheImageDir.mkdir();
		}
		File cacheDatDir = new File(path, "Dat");
		if (!cacheDatDir.exists()) {
			cacheDatDir.mkdir();
		}
		StringBuffer imageName = new StringBuffer(name);
		// Cuts the name at its last dot, e.g. "xyz_12_1_Sea_12345.dat" becomes the stem
		// "xyz_12_1_Sea_12345"; a name with no dot gives index -1, and delete then throws.
		imageName.delete(imageName.lastIndexOf("."), imageName.length());
		// 两个文件名,一个是以“.dat"结尾命名,一个以".jpg"结尾命名
		String datfileName = new StringBuffer().append(imageName.toString())
				.append(".dat").toString();
		String imagefileName = new StringBuffer().append(imageName.toString())
				.append(".jpg").toString();
		File datFile = new File(cacheDatDir.getPath(), datfileName);
		datFile.delete();
		File imgFile = new File(cacheImageDir.getPath(), imagefileName);
		imgFile.delete();
	}

	/**
	 * Only MEDIA_MOUNTED counts, so read-only media returns false.
	 */
	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Any exception, such as a missing permission, is reported as no network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager cwjManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cwjManager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Looks in <dataDir>/files, the folder openFileOutput writes to; it returns true whenever the
	 * file existed, even if deleting it failed.
	 */
	public static boolean deleteInternalFile(String file, Context context) {
		String PATH = context.getApplicationInfo().dataDir
				+ "/files/" + file;
		File path = new File(PATH);
		if (path.exists()) {
			path.delete();
			return true;
		}
		return false;
	}

	/**
	 * Serializes the list into a private internal file, replacing its contents. On success it
	 * returns true right away; the clearing loop runs only after a failed write, and then the
	 * method returns false.
	 */
	public static boolean saveObjectList(String name, Context context,
			ArrayList<?> data) {
		boolean issuccess = false;
		try {
			FileOutputStream fos = context.openFileOutput(name,
					Activity.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(data);
			oos.flush();
			fos.flush();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The clearing loop casts every element to MySelectedImage, so on failure the list must
		// hold only that type.
		for (int i = 0; i < data.size(); i++) {
			((MySelectedImage) data.get(i)).clearBitmapByte();
			((MySelectedImage) data.get(i)).clearThumbnailsByteArray();
			((MySelectedImage) data.get(i)).clearThumbnailsByteArray2();
		}
		data.clear();

		return issuccess;
	}

	/**
	 * Returns the single object stored in the named internal file, or null on any read or class
	 * failure.
	 */
	public static Object readInternalObject(String name, Context context) {
		try {
			FileInputStream fis = context.openFileInput(name);
			ObjectInputStream ois = new ObjectInputStream(fis);
			Object data = ois.readObject();
			ois.close();
			fis.close();
			return data;
		} catch (StreamCorruptedException e) {
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns <external storage>/.charmLockcache/CharmLock, creating both levels when missing; the
	 * leading dot hides the outer folder from ordinary listings.
	 */
	public static String getCacheDirectory() {
		File dotPath = new File(Environment.getExternalStorageDirectory()
				.toString(), ".charmLockcache");
		if (!dotPath.exists()) {
			dotPath.mkdir();
		}
		File path = new File(dotPath.getPath(), "CharmLock");
		if (!path.exists()) {
			path.mkdir();
		}
		return path.getPath();
	}

	// 得到所有桌面启动器列表
	public static ArrayList<LauncherApp> getHomeLauncherApps(Context context,
			boolean isSysttemCall) {
		// Lists HOME activities, skipping the one whose label matches the set_lunchName_system
		// string. With isSysttemCall true it stops after the first kept entry, so at most one
		// launcher is returned.
		ArrayList<LauncherApp> allHomeApps = new ArrayList<LauncherApp>();
		allHomeApps.clear();
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		PackageManager mPackageManager = context.getPackageManager();
		List<ResolveInfo> allHome = mPackageManager.queryIntentActivities(home,
				11);
		for (int i = 0; i < allHome.size(); i++) {
			LauncherApp launcherApp = new LauncherApp();
			CharSequence charSequence = allHome.get(i).loadLabel(
					mPackageManager);
			launcherApp.setLabel(charSequence.toString());
			if (!charSequence.equals(context.getResources().getString(
					R.string.set_lunchName_system))) {
				launcherApp.setClassName(allHome.get(i).activityInfo.name);
				launcherApp.setPackageName(allHome.get(i).activityInfo.packageName);
				allHomeApps.add(launcherApp);
				if (isSysttemCall) {
					break;
				}
			}
		}
		return allHomeApps;
	}

	// With no launcher saved yet, saves the first other launcher as the user's one
	public static void saveCurrentLauncher(Activity activity,
			boolean isSysttemCall) {
		SharedPreferences sp = activity.getSharedPreferences("name",
				Context.MODE_PRIVATE);
		// The empty-string check means a saved launcher is never replaced here, and nothing is
		// saved when no other launcher is found.
		if (sp.getString("userSetLuncherPackage", "").equals("")) {
			final ArrayList<LauncherApp> allHomes = getHomeLauncherApps(
					activity, isSysttemCall);
			if (allHomes.size() > 0) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("userSetLuncherPackage", allHomes.get(0)
						.getPackageName());
				editor.putString("userSetLuncherName", allHomes.get(0)
						.getClassName());
				editor.commit();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<MySelectedImage> readSerializedList(File listFile) {
		ArrayList<MySelectedImage> selectedImages = null;
		try {
			FileInputStream fis = new FileInputStream(listFile);
			ObjectInputStream ois = new ObjectInputStream(fis);
			selectedImages = (ArrayList<MySelectedImage>) ois.readObject();
			fis.close();
			ois.close();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return selectedImages;
	}

	// 关闭后台程序
	public static void killBackgroundApps(Context context) {
		// Higher importance numbers mean less important processes, so only processes ranked below
		// a running service have their packages killed.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Activity.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager
				.getRunningAppProcesses();
		if (appProcessList != null) {
			for (int i = 0; i < appProcessList.size(); i++) {
				ActivityManager.RunningAppProcessInfo appProcess = appProcessList
						.get(i);
				String[] pkgList = appProcess.pkgList;
				if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
					for (int j = 0; j < pkgList.length; j++) {
						activityManager.killBackgroundProcesses(pkgList[j]);
					}
				}
			}
		}
	}

	/**
	 * Always writes to the fixed file temporaryFile/ayz1app.jpg at JPEG quality 75, so each call
	 * replaces the previous image.
	 */
	public static void saveTemporaryBitmap(Bitmap map) {
		String path = getCacheDirectory();
		File tempDir = new File(path, "temporaryFile");
		if (!tempDir.exists()) {
			tempDir.mkdir();
		}
		File tempFile1 = new File(tempDir.getPath(), "ayz1app.jpg");
		try {
			tempFile1.createNewFile();
		} catch (IOException e1) {
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(tempFile1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		map.compress(Bitmap.CompressFormat.JPEG, 75, fos);
		try {
			fos.flush();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches the exact class name against up to 10000 running services and returns true on the
	 * first match.
	 */
	public static boolean isServiceRunning(Context context, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(10000);
		if (serviceList.size() <= 0) {
			return isRunning;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;

	}

	public static void logMemoryUsage() {
		long maxMemory = Runtime.getRuntime().totalMemory();
		long availMemory = Runtime.getRuntime().freeMemory();
		long totalMemory = Runtime.getRuntime().maxMemory();
		long memory = Debug.getNativeHeapAllocatedSize();
		DecimalFormat df = new DecimalFormat("0.000");
	}

	// 是否开启了锁屏
	public static boolean isLockRunning(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences("runing",
				Context.MODE_PRIVATE);
		boolean running = sp.getBoolean("isRuning", false);
		System.out.println("是否启动" + running);
		return running;
	}

	// 重启
	public static void restartLockServiceIfNeeded(Context context) {
		// Starts LockService only when the saved flag says the lock is on and no running service
		// matches the class name in the serviceName resource.
		boolean running = context.getSharedPreferences("runing",
				Context.MODE_PRIVATE).getBoolean("isRuning", false);
		String LOCKPACKAGENAME = context.getResources().getString(
				R.string.serviceName);
		System.out.println(running
				+ "---"
				+ ThemeImageUtils.isServiceRunning(context,
						LOCKPACKAGENAME));
		if (running) {
			boolean active = ThemeImageUtils.isServiceRunning(context,
					LOCKPACKAGENAME);
			if (active) {

			} else {
				context.startService(new Intent(context, LockService.class));
			}
		}
	}

	/**
	 * 
	 * 获取当前状态栏高度（px）
	 * 
	 * @param context
	 * 
	 * @return int
	 */

	public static int getStatusBarHeight(Context context) {
		// Reads the integer status_bar_height field from the platform's internal dimension class
		// by reflection and uses it as a resource id. It returns 0 when any listed lookup step
		// fails.
		int statusBarHeight = 0;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object o = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height")
					.get(o).toString());
			statusBarHeight = context.getResources()
					.getDimensionPixelSize(height);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * True only if both keys.dat and image.dat exist and begin with a valid serialization header;
	 * no object is read, and an empty file makes it false.
	 */
	public static boolean hasSavedData(Context mContext) {
		boolean result = false;
		try {
			FileInputStream fis = mContext.openFileInput("keys.dat");
			ObjectInputStream ois = new ObjectInputStream(fis);
			ois.close();
			fis.close();
			FileInputStream fis1 = mContext.openFileInput("image.dat");
			ObjectInputStream ois1 = new ObjectInputStream(fis1);
			ois1.close();
			fis1.close();
			result = true;
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isLauncherInForeground(Context context) {
		// Looks only at the fourth most recent task (index 3), so it returns false when fewer than
		// four tasks are reported, or when that task's top activity matches no launcher class.
		boolean isLuncherRunning = false;
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> mRunningTasks = mActivityManager
				.getRunningTasks(4);
		SharedPreferences sp = context.getSharedPreferences("name",
				Activity.MODE_PRIVATE);
		String className = sp.getString("userSetLuncherName",
				"com.bririlix.charmlock.MainActivity");
		final ArrayList<LauncherApp> allHomes = getHomeLauncherApps(context,
				false);
		for (int i = 0; i < allHomes.size(); i++) {
			if (mRunningTasks.size() > 3
					&& allHomes.get(i)
							.getClassName()
							.equals(mRunningTasks.get(3).topActivity
									.getClassName())) {
				isLuncherRunning = true;
				break;
			}
		}
		return isLuncherRunning;
	}

	public static boolean isOtherAppInForeground(Context context) {
		boolean isOtherAppRunning = false;
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> mRunningTasks = mActivityManager
				.getRunningTasks(40);
		getHomeLauncherApps(context, false);
		// Returns false when there are at most one task or when the second task's top activity is
		// in the app's own package. Otherwise it returns true only if some task's top activity is
		// in the app's own package and is not LockActivity2 or a SetLunchActivity variant.
		if (mRunningTasks.size() <= 1) {
			return isOtherAppRunning;
		} else {
			if (!mRunningTasks.get(1).topActivity.getPackageName().equals(
					"com.bririlix.charmlock")) {
				for (int i = 0; i < mRunningTasks.size(); i++) {
					System.out
							.println(mRunningTasks.get(i).topActivity
									.getClassName() + "==");
					if (mRunningTasks.get(i).topActivity.getClassName().equals(
							"com.bririlix.charmlock.LockActivity2") != true
							&& mRunningTasks.get(i).topActivity
									.getClassName().equals(
											"com.bririlix.charmlock.SetLunchActivity") != true
							&& mRunningTasks.get(i).topActivity
									.getClassName().equals(
											"com.bririlix.charmlock.SetLunchActivity1") != true
							&& mRunningTasks.get(i).topActivity
									.getClassName().equals(
											"com.bririlix.charmlock.SetLunchActivity2") != true) {
						if (mRunningTasks.get(i).topActivity
								.getPackageName()
								.equals("com.bririlix.charmlock")) {
							System.out
									.println(mRunningTasks.get(i).topActivity
											.getClassName()
											+ "==============");
							isOtherAppRunning = true;
							break;
						}
					}
				}
			}
		}
		return isOtherAppRunning;
	}

}
