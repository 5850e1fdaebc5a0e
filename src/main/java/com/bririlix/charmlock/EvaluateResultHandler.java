/*
 * Submits a review when any message arrives, building it from the stored user name, the infoId
 * extra (-1 if absent) and the activity's title, rating and content inputs. The server's reply
 * picks the success or failure toast, and on success the activity returns isRefreshComments true.
 * In every case the progress dialog is dismissed if still showing and the activity finishes.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xyz.imageview.util.ServerClient;
import com.xyz.imageview.util.ThemeImageUtils;

final class EvaluateResultHandler extends Handler{
	 final EvaluateActivity activity;
	public EvaluateResultHandler(EvaluateActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		activity.accountPrefs = activity.getSharedPreferences("account", 0);
		
		// The server answers "1" on success
		switch(Integer.parseInt(ServerClient.submitReview(activity.accountPrefs.getString("userName", null), activity.getIntent().getIntExtra("infoId", -1), activity.titleInput.getText().toString(), (int)activity.ratingBar.getRating(), activity.contentInput.getText().toString()))) {
		// The reply goes through Integer.parseInt, so a non-numeric reply throws
		// NumberFormatException; the rating is cast to int, so 3.5 stars are sent as 3.
		case 1:
			ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.submitsuccess)).show();
			Intent resultIntent = new Intent();
			resultIntent.putExtra("isRefreshComments", true);
			activity.setResult(Activity.RESULT_OK, resultIntent);
			activity.finish();
			break;
		default:
			ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.submitfail)).show();
			break;
		}
		// clearProgressDialog runs only if the dialog was still showing.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
			EvaluateActivity.clearProgressDialog(activity);
		}
		activity.finish();
	}
}
