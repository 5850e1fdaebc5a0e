/*
 * Dialog button handler that uses reflection to set the mShowing field declared in the dialog's
 * superclass to true; any reflection failure is only printed.
 */
package com.bririlix.charmlock;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class CropDialogShowClickListener implements android.content.DialogInterface.OnClickListener {
	final CircleDiagramCropImageActivity activity;
	
	
	
	CropDialogShowClickListener(CircleDiagramCropImageActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为true，使对话框可以正常关闭
			field.set(dialog, true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
