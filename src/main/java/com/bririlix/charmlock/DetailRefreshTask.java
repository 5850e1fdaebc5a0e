/*
 * Pushes a finished DownloadLoadThread's data into the views of the task's activity. Unless the
 * task is cancelled, it derives a result code from info, or -1 when info is null, and stores it in
 * detailResult. It then branches on that code: -8 fills four text views from info, and -10 returns
 * an isExist=false result and finishes. Next it draws the rating summary from themeInfo when that
 * is present. The comment list is rebuilt from items whether or not the task was cancelled, and
 * since all of this changes views it must run on the thread that owns them.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.Intent;

import com.xyz.imageview.util.ImageSimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DetailRefreshTask implements Runnable {
	final DownloadLoadThread task;
	
	DetailRefreshTask(DownloadLoadThread task) {
		this.task = task;
	}
	
	public final void run() {
		if(!task.cancelled) {
			if (task.info == null) {
				// A null info maps to -1, which matches neither case below, so no text view or
				// result intent is touched in that branch.
				task.activity.detailResult = -1;
			} else {
				task.activity.detailResult = task.info.getHeight();
			}
			
			switch (task.activity.detailResult) {
			case -8:
				// Only reached with a non-null info, since a null info yields -1; width and file
				// path are shown as plain decimal or string text.
				task.activity.downloadCountText.setText(new StringBuilder().append(task.info.getWidth()).toString());
				task.activity.authorText.setText(task.info.getFileName());
				task.activity.statusText.setText(new StringBuilder().append(task.info.getFilePath()).toString());
				task.activity.headerText.setText("By:" + task.info.getChecksum());
				break;
			case -10:
				// The theme no longer exists: report it back to the caller
				Intent tIntent = new Intent();
				tIntent.putExtra("isExist", false);
				tIntent.putExtra("id", task.activity.themeId);
				task.activity.setResult(Activity.RESULT_OK, tIntent);
				task.activity.finish();
				break;
			}
			
			if (task.activity.themeInfo != null) {
				// Bar bitmaps are 505 by 25 units scaled by screen density and truncated, so
				// density 1.5 gives 757 by 37 pixels.
				final int pixel = (int)(505F * task.activity.density);
				final int pixel1 = (int)(25F * task.activity.density);
				
				task.activity.featureLabel1.setText(new StringBuilder().append(task.activity.themeInfo.getAverageRating()).toString());
				task.activity.featureLabel2.setText(new StringBuilder().append(task.activity.themeInfo.getTotalCount()).toString());
				task.activity.featureLabel3.setText(new StringBuilder().append(task.activity.themeInfo.getFiveStarCount()).toString());
				task.activity.featureLabel4.setText(new StringBuilder().append(task.activity.themeInfo.getFourStarCount()).toString());
				task.activity.featureLabel5.setText(new StringBuilder().append(task.activity.themeInfo.getThreeStarCount()).toString());
				task.activity.featureLabel6.setText(new StringBuilder().append(task.activity.themeInfo.getTwoStarCount()).toString());
				task.activity.featureLabel7.setText(new StringBuilder().append(task.activity.themeInfo.getOneStarCount()).toString());
				task.activity.ratingBar.setRating(task.activity.themeInfo.getAverageRating());
				// Bars show each count's share of the total
				task.activity.featureIcon4.setImageBitmap(com.xyz.imageview.util.ImageUtils.createProgressBitmap(pixel, pixel1, (float) task.activity.themeInfo.getFiveStarCount() / task.activity.themeInfo.getTotalCount()));
				task.activity.featureIcon5.setImageBitmap(com.xyz.imageview.util.ImageUtils.createProgressBitmap(pixel, pixel1, (float) task.activity.themeInfo.getFourStarCount() / task.activity.themeInfo.getTotalCount()));
				task.activity.featureIcon1.setImageBitmap(com.xyz.imageview.util.ImageUtils.createProgressBitmap(pixel, pixel1, (float) task.activity.themeInfo.getThreeStarCount() / task.activity.themeInfo.getTotalCount()));
				task.activity.featureIcon2.setImageBitmap(com.xyz.imageview.util.ImageUtils.createProgressBitmap(pixel, pixel1, (float) task.activity.themeInfo.getTwoStarCount() / task.activity.themeInfo.getTotalCount()));
				task.activity.featureIcon3.setImageBitmap(com.xyz.imageview.util.ImageUtils.createProgressBitmap(pixel, pixel1, (float) task.activity.themeInfo.getOneStarCount() / task.activity.themeInfo.getTotalCount()));
			}
		}
		
		// This block sits outside the cancelled check and runs whenever items is non-null.
		if (task.items != null) {
			List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
			
			for (int i = 0; i < task.items.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Each element must be an ItemInfo or the cast throws ClassCastException.
				ItemInfo info = (ItemInfo) task.items.get(i);
				
				map.put("commentTitleText", info.getPath());
				map.put("userNameText", info.getTitle());
				map.put("commentTimeText", info.getThumbnail());
				map.put("commentText", info.getCover());
				map.put("ratingbar", info.getIndex());
				
				list.add(map);
			}
			// The key array and the view-id array pair up by position, so each map key above lands
			// in the view with the same index; reordering one array without the other swaps fields
			// on screen.
			ImageSimpleAdapter adapter = new ImageSimpleAdapter(task.activity, list, 
					new String[]{"commentTitleText", "userNameText", "commentTimeText", "commentText", "ratingbar"}, 
					new int[]{R.id.commentTitleText, R.id.userNameText,R.id.commentTimeText,R.id.commentText, R.id.ratingbar});
			DownloadModeActivity.resetCommentPage(task.activity);
			task.activity.commentList.setAdapter(adapter);
		}
	}   
}
