package com.bririlix.charmlock;

import android.view.View;

import com.xyz.imageview.util.ImageItem;
import com.xyz.imageview.util.RectImageView;
import com.xyz.imageview.view.RectModeImageView;

import java.util.ArrayList;

/**
 * Handles clicks on layout thumbnails. The clicked view must be a RectModeImageView, or the cast
 * throws.
 */
final class TailoringClickListener implements View.OnClickListener {
    final TailoringActivity activity;

    TailoringClickListener(TailoringActivity tailoringactivity) {
        super();
        activity = tailoringactivity;
    }

    public final void onClick(View view) {
        RectModeImageView rectmodeimageview = (RectModeImageView) view;
        // A view with a grid passes its grid and the current image paths to applyRectGrid. The paths come
        // from whichever mode is active.
        if (rectmodeimageview.hasGrid()) {
            ArrayList arraylist = new ArrayList();
            if (activity.modeLayout.isEditMode()) {
                for (int i = 0; i < activity.rectViews.size(); i++) {
                    arraylist.add(((RectImageView) activity.rectViews.get(i)).getImagePath());
                }

            } else {
                for (int j = 0; j < activity.app.getDialogView().items.size(); j++) {
                    arraylist.add(((ImageItem)
                            activity.app.getDialogView().items.get(j)).getPath());
                }

            }
            TailoringActivity.applyRectGrid(activity, rectmodeimageview.getGrid(), arraylist);
        } else {
            // For a view without one, rect mode reloads the same paths. Free mode applies
            // createLayoutSpecs for the current image count and the clicked view's id.
            ArrayList arraylist1 = new ArrayList();
            if (activity.modeLayout.isEditMode()) {
                for (int k = 0; k < activity.rectViews.size(); k++) {
                    arraylist1.add(((RectImageView) activity.rectViews.get(k)).getImagePath());
                }
                view.getId();
                activity.showEditView(arraylist1);
            } else {
                TailoringActivity.applyLayoutSpecs(activity, TailoringActivity.createLayoutSpecs(
                        activity.app.getDialogView().items.size(), view.getId()));
            }
        }
    }
}
