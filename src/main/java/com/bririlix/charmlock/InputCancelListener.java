/*
 * Negative-button handler for TailoringActivity's name dialog that sets the Dialog superclass's
 * private mShowing flag back to true through reflection, so the click's normal dismiss closes the
 * dialog; a failure is only printed.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class InputCancelListener implements DialogInterface.OnClickListener {
  final TailoringActivity activity;

  InputCancelListener(TailoringActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int paramInt) {
    Field field;
    try {
      field = dialogInterface.getClass().getSuperclass()
          .getDeclaredField("mShowing");
      field.setAccessible(true);
      field.set(dialogInterface, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
