/*
 * Background worker that turns the images arranged in SetViewJianQieActivity into saved theme
 * data. run snapshots the activity's root view. For each image view it then encodes a cell-sized
 * render and a small cropped thumbnail as MySelectedImage objects. It attaches the snapshot and a
 * grid array to the first entry of each list and writes both lists and the theme files through
 * ThemeImageUtils. Finally it posts finishTask to the handler, and the OpenUsageRunnable behind it
 * reads fileName.
 */
package com.bririlix.charmlock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.me.bitmap.KillWritePixels;
import android.os.Handler;
import android.view.View;

import com.xyz.imageview.util.GridConfig;
import com.xyz.imageview.util.ImageGridLayout;
import com.xyz.imageview.util.ComposeImageItem;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeFileInfo;
import com.xyz.imageview.util.ThemeImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for building user selection in background thread.
 *
 */
final class BuildSelectionThread extends Thread {
  /**
   * Created on the thread that constructs this object, so it posts to that thread's looper;
   * construction must happen on a looper thread such as the UI thread.
   */
  private Handler handler = new Handler();
  private Runnable finishTask = new OpenUsageRunnable(this);
  /**
   * Filled by run with one MySelectedImage per image view and set to null after saving, so run is
   * single use.
   */
  ArrayList thumbnails = new ArrayList();
  ArrayList images = new ArrayList();
  /**
   * Same bitmap as the local snapshot in run; it is encoded both as images[0]'s background and as
   * its thumbnails array.
   */
  private Bitmap thumbnail;
  /**
   * Null until saveThemeFiles returns a result; OpenUsageRunnable passes it on as the fileName
   * extra.
   */
  String fileName;

  final SetViewJianQieActivity activity;

  private BuildSelectionThread(SetViewJianQieActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * The byte parameter is not read; it only selects this constructor.
   */
  BuildSelectionThread(SetViewJianQieActivity activity, byte ignored) {
    this(activity);
  }

  @Override
  public final void run() {
    super.run();
    // Row 0 holds the first rect's alpha twice, and row i + 1 holds rect i's border width and
    // stroke width, so three image views give a 4 by 2 array. rects needs at least as many entries
    // as imageViews, and both need at least one.
    int[][] currentGridArray = new int[activity.imageViews.size() + 1][2];
    currentGridArray[0][0] = this.activity.rects.get(0).getAlpha();
    currentGridArray[0][1] = this.activity.rects.get(0).getAlpha();
    List<ComposeImageItem> currentItems = new ArrayList<>();
    for (int i = 0; i < this.activity.imageViews.size(); i++) {
      currentGridArray[i + 1][0] = this.activity.rects.get(i).getBorderWidth();
      currentGridArray[i + 1][1] = this.activity.rects.get(i).getStrokeWidth();
      ComposeImageItem item = new ComposeImageItem(null);
      item.setPath(this.activity.imageViews.get(i).getImagePath());
      item.setWidth(this.activity.imageViews.get(i).getBaseBitmap().getWidth());
      item.setHeight(this.activity.imageViews.get(i).getBaseBitmap().getHeight());
      item.setX(this.activity.imageViews.get(i).getOffsetX());
      item.setY(this.activity.imageViews.get(i).getOffsetY());
      item.setColumn(this.activity.imageViews.get(i).getWidth());
      item.setRow(this.activity.imageViews.get(i).getHeight());
      item.setIndex(1);
      item.setSpan(this.activity.imageHeight);
      currentItems.add(item);
    }

    currentItems.get(0).setGrid(currentGridArray);

    // The root view's drawing cache is rendered and passed through KillWritePixels.copy; the
    // result becomes both the local bitmap and the thumbnail field.
    View previewView = this.activity.absoluteLayout.getRootView();
    previewView.setDrawingCacheEnabled(true);
    previewView.buildDrawingCache();
    KillWritePixels m = new KillWritePixels();
    Bitmap bitmap = this.thumbnail = m.copy(previewView.getDrawingCache());

    currentItems.clear();

    // 获取定义好的item 列表
    GridConfig config = new GridConfig(currentGridArray, 1);
    // Cells come from a fixed 720 by 1280 layout built from the same grid array, and the loop
    // takes them by image view position.
    ImageGridLayout layout = new ImageGridLayout(720, 1280, config);
    ArrayList<ImageRegion> items = layout.getItems();

    // 对每张图片进行切图
    for (int i = 0; i < this.activity.imageViews.size(); i++) {
      // Region width and height act as right and bottom edges here: x 10 and width 370 give a 360
      // pixel cell.
      int cellWidth = items.get(i).width - items.get(i).x;
      int cellHeight = items.get(i).height - items.get(i).y;
      Bitmap b = this.activity.imageViews.get(i).getScaledDecodedBitmap(cellWidth, cellHeight);
      int imageWidth = b.getWidth();
      int imageHeight = b.getHeight();
      Bitmap bitmap1 = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(bitmap1);
      Paint paint = new Paint();
      paint.setColor(Color.WHITE);
      // Alpha 1 out of 255 leaves the white overlay almost invisible over the drawn image.
      paint.setAlpha(1);
      canvas.drawBitmap(b, 0, 0, null);
      canvas.drawRect(0, 0, imageWidth, imageHeight, paint);
      canvas.save(Canvas.ALL_SAVE_FLAG);
      canvas.restore();
      // bitmap1 is encoded before it is recycled; encoding a recycled bitmap would throw.
      final byte[] imageBytes = ImageUtils.toByteArray(bitmap1, false);
      bitmap1.recycle();

      // 主界面系统桌面参数
      float ratio = 720.0F / activity.screenWidth; // 相对于主界面系统桌面的宽高缩放比例
      float offsetXRatio = activity.imageViews.get(i).getOffsetXRatio(); // 切图偏移量图片x轴坐标
      float offsetYRatio = activity.imageViews.get(i).getOffsetYRatio(); // 切图偏移量图片y轴坐标
      MySelectedImage image =
          new MySelectedImage(
              imageBytes,
              offsetXRatio,
              offsetYRatio,
              1,
              (int) (activity.imageHeight * ratio));
      float wRatio = activity.imageViews.get(i).getWidthRatio();
      float hRatio = activity.imageViews.get(i).getHeightRatio();
      // The smaller of the two ratios is kept, so wRatio 0.8 and hRatio 0.5 store 0.5.
      if (wRatio > hRatio) {
        image.setRectProportion(hRatio);
      } else {
        image.setRectProportion(wRatio);
      }
      // The rect's alpha is reused as the layout index.
      image.setLayoutIndex(this.activity.rects.get(i).getAlpha());
      images.add(image);

      // 输入保存的小图
      b = this.activity.imageViews.get(i).getCroppedBaseBitmap(50);
      final byte[] thumbnailBytes = ImageUtils.toByteArray(b, true);
      b.recycle();

      int left = this.activity.imageViews.get(i).getLeft();
      int top = this.activity.imageViews.get(i).getTop();

      MySelectedImage thumbnailImg =
          new MySelectedImage(thumbnailBytes, left, top, 1, this.activity.imageHeight);
      this.thumbnails.add(thumbnailImg);
    }

    // 使用缩略图作为背景图
    Bitmap scaledBackground =
        Bitmap.createScaledBitmap(
            bitmap,
            (int) (bitmap.getWidth() * this.activity.scale),
            (int) (bitmap.getHeight() * this.activity.scale),
            true);
    ((MySelectedImage) this.thumbnails.get(0))
        .setBackgroundByteArray(ImageUtils.toByteArray(scaledBackground, false));
    // 主界面系统桌面用背景图
    ((MySelectedImage) images.get(0))
        .setBackgroundByteArray(ImageUtils.toByteArray(bitmap, false));
    ((MySelectedImage) images.get(0))
        .setThumbnailsByteArray(ImageUtils.toByteArray(this.thumbnail, false));
    ((MySelectedImage) images.get(0)).setRectIndexArray(currentGridArray);

    // screenWidth 1080 gives a save size of 360.
    int saveSize = this.activity.screenWidth / 3;
    ThemeFileInfo info = ThemeImageUtils.saveThemeFiles(saveSize, images);
    // A null result leaves fileName null.
    if (info != null) {
      this.fileName = info.getFileName();
    }

    // The old myMode and largeMode files are deleted before the new lists are written under the
    // same names.
    ThemeImageUtils.deleteInternalFile("myMode", this.activity);
    ThemeImageUtils.deleteInternalFile("largeMode", this.activity);
    ThemeImageUtils.saveObjectList("myMode", this.activity, this.thumbnails);
    // Each list is cleared and nulled once it is written.
    this.thumbnails.clear();
    this.thumbnails = null;
    ThemeImageUtils.saveObjectList("largeMode", this.activity, images);
    images.clear();
    images = null;
    // finishTask runs only after every file is written, so OpenUsageRunnable sees the final
    // fileName.
    handler.post(finishTask);
  }
}
