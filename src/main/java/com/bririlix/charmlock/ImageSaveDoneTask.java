/*
 * Runs on the handler thread of ImageSaveThread after saving ends and sends the saved results to
 * one of the activity's display paths. It then clears and nulls both of the thread's lists and
 * refreshes the dialog view and the mode. Fewer than three saved images finish the activity, but
 * the cleanup below still runs.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.util.ThemeImageUtils;

final class ImageSaveDoneTask implements Runnable {
	final ImageSaveThread task;

	ImageSaveDoneTask(ImageSaveThread imagesavethread) {
		super();
		task = imagesavethread;
	}

	public final void run() {
		if (task.savedImages.size() < 3) {
			ThemeImageUtils.showToast(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.template_tip_image5)).show();
			task.activity.finish();
		} else if (task.activity.rectRegions != null) {
			// Regions from the "rect" extra (a manual split or a reopened grid theme) place the
			// images.
			task.activity.buildRects(task.savedImages);
		} else if (task.activity.modeLayout.isEditMode()) {
			TailoringActivity.buildLayoutFromPaths(task.activity, task.savedImages);
		} else if (task.activity.previousImages == null || ((task.activity.previousImages != null) && task.savedImages.size() > task.activity.previousImages.size())) {
			task.activity.showEditView(task.savedImages);
		} else {
			task.activity.updateImages(task.savedImages);
		}
		task.savedImages.clear();
		task.savedImages = null;
		task.activity.app.getDialogView().postInvalidate();
		task.activity.app.getDialogView().postInvalidate();
		if (task.activity.cropProgress != null && task.activity.cropProgress.isShowing()) {
			task.activity.cropProgress.dismiss();
			TailoringActivity.clearCropProgress(task.activity);
		}
		task.imageInfos.clear();
		task.imageInfos = null;
		task.activity.app.getDialogView().postInvalidate();
		task.activity.refreshMode();
	}
}
