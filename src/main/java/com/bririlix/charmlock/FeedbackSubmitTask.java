/*
 * Submits the feedback form in the three AsyncTask steps. onPreExecute shows a progress dialog on
 * the UI thread. doInBackground sends the name, contact and content fields to
 * ServerClient.submitIdea and keeps the result in pendingCount. onPostExecute toasts the outcome
 * and dismisses the dialog.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.xyz.imageview.util.ServerClient;

final class FeedbackSubmitTask extends
		AsyncTask {
	FeedbackSubmitTask(UserFeedbackActivity userfeedbackactivity) {
		super();
		activity = userfeedbackactivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		activity.pendingCount = ServerClient.submitIdea(
				activity.nameEdit.getText().toString(), activity.contactEdit
						.getText().toString(), activity.contentEdit
						.getText().toString());
		return activity.pendingCount;
	}

	protected final void onPostExecute(Object obj) {
		Integer integer = (Integer) obj;
		if (integer != null) {
			// Only a result of exactly -8 shows the success message; null or any other value shows
			// the failure message.
			if (integer.intValue() == -8) {
				Toast.makeText(activity, "返回意见成功", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(activity, "返回意见失败", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Toast.makeText(activity, "返回意见失败", Toast.LENGTH_LONG).show();
		}
		if (activity.progressDialog.isShowing() && activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("温馨提示");
		activity.progressDialog.setMessage("上传用户信息中......");
		activity.progressDialog.show();
	}

	final UserFeedbackActivity activity;
}
