/*
 * Passes the grid's ItemClickListener callback on to SetImage.deleteImage, with the position
 * unchanged.
 */
package com.bririlix.charmlock;

import com.xyz.imageview.view.ItemClickListener;

/**
 * Tapping a picture's overlay in SetImage's grid removes that picture.
 */
final class DeleteImageListener implements ItemClickListener {
	final SetImage activity;

	DeleteImageListener(SetImage activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		activity.deleteImage(position);
	}
}
