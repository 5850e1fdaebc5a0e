/*
 * Saves the preview's theme images off the UI thread, then opens SetPasswordActivity with isMode
 * set and finishes the preview. The saving dialog is shown and closed through handler posts,
 * because the work itself runs on this worker thread.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;

import com.xyz.imageview.util.ThemeImageUtils;

final class SaveTemplateThread
  extends Thread
{
  final LocalTemplatePreview preview;
  Handler handler;
  ProgressDialog progressDialog;
  
  SaveTemplateThread(LocalTemplatePreview paramLocalTemplatePreview)
  {
    super();
    this.preview = paramLocalTemplatePreview;
    this.handler = new Handler();
    this.progressDialog = new ProgressDialog(paramLocalTemplatePreview);
  }
  
  @Override
  public final void run()
  {
    this.handler.post(new ShowSavingDialogTask(this));
    // Blocks this thread until processing ends; the next screen starts only afterwards.
    ThemeImageUtils.processThemeImages(this.preview, this.preview.themeImages, this.preview.screenWidth, this.preview.screenHeight);
    Intent localIntent = new Intent(this.preview, SetPasswordActivity.class);
    localIntent.putExtra("isMode", true);
    this.preview.startActivity(localIntent);
    this.preview.finish();
    this.handler.post(new DismissSavingDialogTask(this));
  }
}
