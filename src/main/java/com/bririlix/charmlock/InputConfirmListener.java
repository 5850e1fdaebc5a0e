/*
 * Positive-button handler for TailoringActivity's name dialog. It trims the typed name. An empty
 * name shows a toast and leaves the dialog open. A non-empty name shows a progress dialog, sets
 * rectLoading and starts TemplateBuildThread with the name and the batterypanel bitmap.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.xyz.imageview.util.ThemeImageUtils;

import java.lang.reflect.Field;

final class InputConfirmListener implements DialogInterface.OnClickListener {
  final TailoringActivity activity;
  InputConfirmListener(TailoringActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int paramInt) {
    Field field;
    String name = this.activity.inputField.getText().toString().trim();
    try {
      field = dialogInterface.getClass().getSuperclass()
          .getDeclaredField("mShowing");
      field.setAccessible(true);
      // Clearing the Dialog superclass's private mShowing flag makes the dismiss that follows a
      // button click do nothing, so the dialog stays open; errors are only printed.
      field.set(dialogInterface, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (name.length() > 0) {
      this.activity.progressDialog = ProgressDialog.show(this.activity,
          this.activity.getResources().getString(R.string.mode_create_name), this.activity
          .getResources().getString(R.string.mode_create_create));
      this.activity.progressDialog.setOnKeyListener(new IgnoreKeyListener(this));
      this.activity.rectLoading = true;
      Bitmap localBitmap = ((BitmapDrawable) this.activity.getResources()
          .getDrawable(R.drawable.batterypanel)).getBitmap();
      new TemplateBuildThread(this.activity, name, localBitmap,
          (byte) 0).start();
      try {
        field = dialogInterface.getClass().getSuperclass()
            .getDeclaredField("mShowing");
        field.setAccessible(true);
        // Setting mShowing back to true lets the dialog close once the build thread has started.
        field.set(dialogInterface, true);
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    } else {
      ThemeImageUtils.showToast(this.activity,
          this.activity.getResources().getString(R.string.change_mode_emptery))
          .show();
    }
  }
}
