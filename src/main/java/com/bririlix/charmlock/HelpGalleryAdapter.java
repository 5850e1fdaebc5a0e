/*
 * Supplies HelpGalleryActivity's imageIds to a Gallery as full-size ImageViews. The count equals
 * the array length, and both item and id equal the position.
 */
package com.bririlix.charmlock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

final class HelpGalleryAdapter extends BaseAdapter {
	final HelpGalleryActivity activity;
	 private Context context;
	public HelpGalleryAdapter(HelpGalleryActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	public final int getCount() {
		return activity.imageIds.length;
	}

	public final Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}
	public final View getView(int position, View paramView,ViewGroup paramViewGroup) {
		ImageView localImageView = null;
		
		if (paramView == null) {
			localImageView = new ImageView(this.context);
	 
			// Recycled views keep this size and scale type, so only
			// the image is reset.
			localImageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
	 
			localImageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
				
		} else {
			localImageView = (ImageView) paramView;
		}
		
		// position must lie within imageIds; on each call, whether the view is new or recycled,
		// the image for that position is swapped in.
		localImageView.setImageResource(activity.imageIds[position]);
 
		// Lets the view's bounds follow the drawable's aspect ratio inside the MATCH_PARENT cell.
		localImageView.setAdjustViewBounds(true);
		
		return localImageView;
	}

}
