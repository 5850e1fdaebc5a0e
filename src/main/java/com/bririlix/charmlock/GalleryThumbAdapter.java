/*
 * Feeds the one-key gallery one SelectableImageView per entry in the activity's iconIds, with item
 * and id both equal to the position. getView also collects views into the activity's imageViews
 * list, which GalleryItemSelectListener uses to select and deselect. It configures and returns the
 * imageViews element at the position rather than the local view, and when the activity's ready
 * flag is set it selects the first view on every call.
 */
package com.bririlix.charmlock;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xyz.imageview.util.SelectableImageView;

final class GalleryThumbAdapter extends BaseAdapter {
	final GalleryOneKeyActivity activity;
	 private Context context;

	public GalleryThumbAdapter(GalleryOneKeyActivity activity, Context paramContext) {
		this.activity = activity;
		this.context = paramContext;
	}

	public final int getCount() {
		return activity.iconIds.length;
	}

	public final Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int position, View paramView,
			ViewGroup paramViewGroup) {
	 
		 
		SelectableImageView localImageView = null;
		if (paramView == null) {
			localImageView = new SelectableImageView(this.context);
		} else {
			// A recycled view is reused as it is; it must be a SelectableImageView or the cast
			// fails.
			localImageView = (SelectableImageView) paramView;
		}
		
		// Only the first three views are kept
		if (activity.imageViews.size() < 3) {
			activity.imageViews.add(localImageView);
		}
		
		// The icon at the same position in iconIds goes onto the stored view, so imageViews must
		// already hold an element at this position.
		activity.imageViews.get(position).setImageResource(
				activity.iconIds[position]);
		
		activity.imageViews.get(position).setScaleType(
				android.widget.ImageView.ScaleType.FIT_CENTER);

		new Matrix();

		((BitmapDrawable) activity.getResources()
				.getDrawable(activity.iconIds[position])).getBitmap();
		
		if (activity.ready == true) {
			// select receives the first view's current width and height; before that view has been
			// laid out both are 0.
			activity.imageViews
					.get(0)
					.select(
							activity.imageViews
									.get(0)
									.getRight()
									- activity.imageViews
											.get(0)
											.getLeft(),
							activity.imageViews
									.get(0)
									.getBottom()
									- activity.imageViews
											.get(0)
											.getTop());
		}
		
		activity.imageViews.get(position)
				.setAdjustViewBounds(true);
		
		return activity.imageViews.get(position);
	}
}
