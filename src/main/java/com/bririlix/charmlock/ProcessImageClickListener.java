/*
 * Each click on this dialog button starts a new ImageProcessThread. Because it is built on the UI
 * thread, that thread's handler posts to the main looper.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

final class ProcessImageClickListener
  implements DialogInterface.OnClickListener
{
  final LocalTemplatePreview preview;
  
  ProcessImageClickListener(LocalTemplatePreview paramLocalTemplatePreview)
  {
    this.preview = paramLocalTemplatePreview;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    new ImageProcessThread(this.preview).start();
  }
}
