/*
 * Keeps the gallery's selection state in step with the activity: the hint shows the label at the
 * new index, currentIndex records it, and among imageViews only the view at that index is
 * selected.
 */
package com.bririlix.charmlock;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectListener implements AdapterView.OnItemSelectedListener {
	final GalleryOneKeyActivity activity;

	GalleryItemSelectListener(GalleryOneKeyActivity activity) {
		this.activity =activity;
	}

	public final void onItemSelected(AdapterView adapterview, View view,
			int index, long id) {
		activity.hintView.setText(activity.labels.get(index));
		activity.resetImageViews();
		activity.currentIndex = index;
		for (int i = 0; i < activity.imageViews.size(); i++) {

			if (activity.currentIndex == i) {
				// The view's current width and height go to select; left 10 and right 110 give a
				// width of 100.
				activity.imageViews.get(i)
						.select(
								activity.imageViews.get(i)
										.getRight()
										- activity.imageViews.get(i)
												.getLeft(),
								activity.imageViews.get(i)
										.getBottom()
										- activity.imageViews.get(i)
												.getTop());
			}
		}
		// Deselection is a separate pass, so it runs after the chosen view has been marked.
		for (int i = 0; i < activity.imageViews.size(); i++) {

			if (activity.currentIndex != i) {

				activity.imageViews.get(i).deselect();
			}

		}
	}

	public final void onNothingSelected(AdapterView adapterview) {
	}
}
