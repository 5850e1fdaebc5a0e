/*
 * Background step that turns the preview's chosen images into the next screen, chosen by the mode
 * of the first image. Mode 1 lays the images out on a grid computed from the screen size and
 * passes the rects to SetImage. Mode 2 passes only the images to SetImage. Mode 3 hands the last
 * image to the crop activity through the app object, and other modes start nothing. In every case
 * the preview then finishes and the progress dialog, shown and dismissed through the handler, is
 * closed.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.xyz.imageview.util.GridConfig;
import com.xyz.imageview.util.ImageGridLayout;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;

import java.util.ArrayList;

final class ImageProcessThread
  extends Thread
{
  final LocalTemplatePreview preview;
  Handler handler;
  ProgressDialog progressDialog;
  
  /**
   * ProcessImageClickListener builds this inside a dialog click on the UI thread, so the Handler
   * and the ProgressDialog are created there.
   */
  ImageProcessThread(LocalTemplatePreview paramLocalTemplatePreview)
  {
    super();
    this.preview = paramLocalTemplatePreview;
    this.handler = new Handler();
    this.progressDialog = new ProgressDialog(paramLocalTemplatePreview);
  }
  
  @Override
  public final void run()
  {
    this.handler.post(new ShowProcessingDialogTask(this));
    Intent localIntent = new Intent();
    // themeImages must not be empty, because the mode is read from element 0.
    switch (((MySelectedImage)this.preview.themeImages.get(0)).getMode())
    {
    case 1: 
    {
      int[][] arrayOfInt = ((MySelectedImage)this.preview.themeImages.get(0)).getRectIndexArray();
      GridConfig localGridConfig = new GridConfig(arrayOfInt, ((MySelectedImage)this.preview.themeImages.get(0)).getMode());
      ArrayList localArrayList = new ImageGridLayout(this.preview.screenWidth, this.preview.screenHeight, localGridConfig).getItems();
      localIntent.setClass(this.preview, SetImage.class);
      localIntent.putExtra("bitmapList", ThemeImageUtils.convertToLockItems(this.preview.themeImages));
      localIntent.putExtra("imagesize", this.preview.themeImages.size());
      localIntent.putExtra("rect", localArrayList);
      localIntent.putExtra("isMode", true);
      localIntent.putExtra("isFreeMode", true);
      this.preview.startActivity(localIntent);
      break;
    }
    case 2: 
    {
      localIntent.setClass(this.preview, SetImage.class);
      localIntent.putExtra("bitmapList", ThemeImageUtils.convertToLockItems(this.preview.themeImages));
      localIntent.putExtra("isFreeMode", true);
      localIntent.putExtra("isMode", true);
      this.preview.startActivity(localIntent);
      break;
    }
    case 3: 
    {
      // Mode 3 uses the last image, not the first, and decodes it from its stored bytes.
      Bitmap localBitmap = ImageUtils.decodeBytes(((MySelectedImage)this.preview.themeImages.get(this.preview.themeImages.size() - 1)).getBitmapByte());
      this.preview.app.setScreenshot(localBitmap);
      localIntent.setClass(this.preview, CircleDiagramCropImageActivity.class);
      this.preview.startActivity(localIntent);
      this.preview.setResult(Activity.RESULT_OK, localIntent);
      break;
    }
    default: 
      break;
    }
    this.preview.finish();
    this.handler.post(new DismissProcessingDialogTask(this));
  }
}
