package com.bririlix.charmlock;

import android.content.DialogInterface;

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
    // Deletes the cached files by the template file's name, then closes the preview.
    ThemeImageUtils.deleteCachedFiles(this.preview.templateFile.getName());
    this.preview.finish();
  }
}
