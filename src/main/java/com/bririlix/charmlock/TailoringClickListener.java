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
        // A flagged view passes its grid and the current image paths to access$900. The paths come
        // from whichever mode is active.
        if (rectmodeimageview.isFlag()) {
            ArrayList arraylist = new ArrayList();
            if (activity.modeView.isRectMode()) {
                for (int i = 0; i < activity.rectImageViews.size(); i++) {
                    arraylist.add(((RectImageView) activity.rectImageViews.get(i)).getImagePath());
                }

            } else {
                for (int j = 0; j < activity.freeModeLayout.getCanvasView().images.size(); j++) {
                    arraylist.add(((ImageItem)
                            activity.freeModeLayout.getCanvasView().images.get(j)).getPath());
                }

            }
            TailoringActivity.access$900(activity, rectmodeimageview.getGrid(), arraylist);
        } else {
            // For an unflagged view, rect mode reloads the same paths. Free mode applies
            // createLayout for the current image count and the clicked view's id.
            ArrayList arraylist1 = new ArrayList();
            if (activity.modeView.isRectMode()) {
                for (int k = 0; k < activity.rectImageViews.size(); k++) {
                    arraylist1.add(((RectImageView) activity.rectImageViews.get(k)).getImagePath());
                }
                view.getId();
                activity.loadImages(arraylist1);
            } else {
                TailoringActivity.access$1600(activity, TailoringActivity.createLayout(
                        activity.freeModeLayout.getCanvasView().images.size(), view.getId()));
            }
        }
    }
}
