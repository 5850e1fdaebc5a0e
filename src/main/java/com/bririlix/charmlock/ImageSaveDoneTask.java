package com.bririlix.charmlock;

import com.xyz.imageview.util.ThemeImageUtils;

/**
 * Runs on the UI thread after ImageSaveThread finishes and decides how the saved images are shown.
 */
final class ImageSaveDoneTask implements Runnable {
	final ImageSaveThread task;

	ImageSaveDoneTask(ImageSaveThread imagesavethread) {
		super();
		task = imagesavethread;
	}

	public final void run() {
		// Fewer than 3 saved images ends the activity with a tip instead of showing anything.
		if (task.savedImages.size() < 3) {
			ThemeImageUtils.showToast(task.activity.getApplicationContext(), task.activity.getResources().getString(R.string.template_tip_image5)).show();
			task.activity.finish();
		} else if (task.activity.modeView.isRectMode()) {
			TailoringActivity.access$700(task.activity, task.savedImages);
		} else if (task.activity.previousImages == null || ((task.activity.previousImages != null) && task.savedImages.size() > task.activity.previousImages.size())) {
			task.activity.loadImages(task.savedImages);
		} else {
			task.activity.updateImages(task.savedImages);
		}
		task.savedImages.clear();
		// Both lists are nulled here, so this task must run only once per thread.
		task.savedImages = null;
		task.activity.freeModeLayout.getCanvasView().postInvalidate();
		task.activity.freeModeLayout.refresh();
		if (task.activity.loadingDialog != null && task.activity.loadingDialog.isShowing()) {
			task.activity.loadingDialog.dismiss();
			TailoringActivity.access$2700(task.activity);
		}
		task.imageInfos.clear();
		task.imageInfos = null;
		task.activity.freeModeLayout.refresh();
		task.activity.onImagesReady();
	}
}
