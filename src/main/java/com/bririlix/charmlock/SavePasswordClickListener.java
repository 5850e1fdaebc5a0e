/*
 * Each click starts a new SaveTemplateThread from the UI thread, so every click runs its own save
 * and that thread's handler posts to the main looper.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

final class SavePasswordClickListener
  implements DialogInterface.OnClickListener
{
  final LocalTemplatePreview preview;
  
  SavePasswordClickListener(LocalTemplatePreview paramLocalTemplatePreview)
  {
    this.preview = paramLocalTemplatePreview;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    new SaveTemplateThread(this.preview).start();
  }
}
