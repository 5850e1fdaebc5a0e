/*
 * Adapts a list of ThumbnailInfo items and their titles, paired by position, to grid cells
 * inflated from item_hot. Each new cell's image is sized from the value set with setScale, and
 * every call hands the item's path, the cell's image view and the screen size to imageLoader.a.
 * titles needs at least as many entries as items, since getCount follows items but getView reads
 * titles at the same position.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xyz.imageview.util.ThumbnailInfo;
import com.xyz.imageview.util.ImageViwRect;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
	/**
	 * Raw list of ThumbnailInfo; these empty lists are replaced by the constructor's arguments.
	 */
	private ArrayList items = new ArrayList();
	private ArrayList titles = new ArrayList();
	LayoutInflater inflater;
	private Context context;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Stays 0 until setScale is called, and a cell created before then gets a 0 by 0 image.
	 */
	private float scale;
	private com.a.a.a.a.o imageLoader;

	public ImageGridAdapter(Activity activity, ArrayList paramItems,
			ArrayList paramTitles) {
		this.items = paramItems;
		this.titles = paramTitles;
		this.context = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = new com.a.a.a.a.o(activity);
		this.imageLoader.b();

		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		// Screen size in pixels, read once here and passed with every image request in getView.
		this.screenWidth = localDisplayMetrics.widthPixels;
		this.screenHeight = localDisplayMetrics.heightPixels;
	}

	public final void setScale(float paramFloat) {
		this.scale = paramFloat;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int position, View paramView,
			ViewGroup paramViewGroup) {
		// With no items the incoming paramView is returned as given, with no holder tag set.
		if (!this.items.isEmpty()) {

			ItemViewHolder holder;
			if (paramView == null) {
				paramView = this.inflater.inflate(R.layout.item_hot, null);

				holder = new ItemViewHolder();

				holder.title = ((TextView) paramView
						.findViewById(R.id.item_detail_title));
				holder.image = ((ImageViwRect) paramView
						.findViewById(R.id.item_imageView));

				holder.title.setText((CharSequence) this.titles.get(position));
				// Cell size comes from scale and is truncated: scale 1.5 gives 390 by 367 pixels,
				// since 245 × 1.5 is 367.5.
				int i = (int) (260.0F * this.scale);
				int j = (int) (245.0F * this.scale);

				holder.image.setRectSize(i, j);
				holder.image.setLayoutParams(new RelativeLayout.LayoutParams(i,
						j));

				// The cell is as wide as the image and as tall as its
				// content.
				paramView.setLayoutParams(new AbsListView.LayoutParams(i, AbsListView.LayoutParams.WRAP_CONTENT));
			} else {

				// A recycled view gets a fresh holder looked up from its children, not the one
				// stored in its tag, and keeps the size it was given when created.
				holder = new ItemViewHolder();

				holder.title = ((TextView) paramView
						.findViewById(R.id.item_detail_title));

				holder.image = ((ImageViwRect) paramView
						.findViewById(R.id.item_imageView));

				holder.title.setText((CharSequence) this.titles.get(position));
			}

			if (this.imageLoader != null) {
				this.imageLoader = new com.a.a.a.a.o(this.context);
				this.imageLoader.b();
			}

			this.imageLoader.a(
					((ThumbnailInfo) this.items.get(position)).getPath(),
					holder.image, 0, this.screenWidth, this.screenHeight, 0, 0);
			// The tag is set on every call, so getTag on any returned view yields its current
			// holder.
			paramView.setTag(holder);
		}
		return paramView;
	}
}
