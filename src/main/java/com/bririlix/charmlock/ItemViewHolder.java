/*
 * Holds a grid cell's title view and image view so ImageGridAdapter can keep them in the cell's
 * tag.
 */
package com.bririlix.charmlock;

import android.widget.TextView;

import com.xyz.imageview.util.ImageViwRect;

final class ItemViewHolder {
	TextView title;
	ImageViwRect image;
}
