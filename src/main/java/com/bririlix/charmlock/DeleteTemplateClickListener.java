package com.bririlix.charmlock;

import android.content.DialogInterface;
import android.content.Intent;

import com.xyz.imageview.util.ThemeImageUtils;

final class DeleteTemplateClickListener
  implements DialogInterface.OnClickListener
{
  final LocalTemplatePreview preview;
  
  DeleteTemplateClickListener(LocalTemplatePreview paramLocalTemplatePreview)
  {
    this.preview = paramLocalTemplatePreview;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Deletes the cached files by the template file's name, tells the template grid, then closes
    // the preview.
    ThemeImageUtils.deleteCachedFiles(this.preview.templateFile.getName());
    this.preview.sendBroadcast(new Intent(TemplateActivity2.ACTION_REFRESH));
    this.preview.finish();
  }
}
