/*
 * Gives a Gallery one ImageView per resource id in the activity's imageIds, and uses the position
 * itself as both the item and its id. Passed-in views are reused, and every call sets the image
 * for position i.
 */
package com.bririlix.charmlock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

final class GalleryImageAdapter extends BaseAdapter {

    final ComeHelpGalleryActivity activity;

    public GalleryImageAdapter(ComeHelpGalleryActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
	public final int getCount() {
        // The count is read from imageIds on each call, so it always matches the array's current
        // length.
        return activity.imageIds.length;
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ImageView imageview;
        // A new view is built only when there is none to reuse; it fills its cell and fits the
        // image inside without cropping.
        if (view == null) {
            imageview = new ImageView(context);
            // -1 is MATCH_PARENT for both width and height.
            imageview.setLayoutParams(new Gallery.LayoutParams(-1, -1));
            imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageview = (ImageView) view;
        }
        imageview.setImageResource(activity.imageIds[i]);
        imageview.setAdjustViewBounds(true);
        return imageview;
    }

    private Context context;
}
