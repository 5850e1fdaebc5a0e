/*
 * getView hands each cell's file path to the ImageCacheLoader, which fills the cell; the adapter
 * itself only sizes and tracks cells. Every created cell is also kept in cells so that recycle can
 * free the pictures later. items is the caller's list, kept by reference, so clear empties it for
 * the caller too.
 */
package com.xyz.imageview.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.image.cache.disk.loader.ImageCacheLoader;

import java.util.ArrayList;

/**
 * Grid of the pictures of one local album (ImageGridView). Each holder's name is an image file
 * path; the loader puts the picture into a square cell, 230 px wide at a 720 px base width. The
 * album name is taken but not needed.
 */
public final class LocalImageGridAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList items;
	private ImageCacheLoader loader;
	/**
	 * For example, scale 1.5 gives (int) (230 * 1.5) = 345 px cells; the cast truncates.
	 */
	private float scale = 1.0f;
	private ArrayList cells = new ArrayList();

	public LocalImageGridAdapter(Activity activity, String album, ArrayList items, ImageCacheLoader loader) {
		this.activity = activity;
		this.items = items;
		this.loader = loader;
	}

	/**
	 * Cells already made keep their old layout size, since the size is set only on new cells;
	 * loads use the new size.
	 */
	public final void setScale(float scale) {
		this.scale = scale;
	}

	public final String getImagePath(int position) {
		// items must hold BitmapHolder objects, or this throws ClassCastException.
		return ((BitmapHolder) items.get(position)).getName();
	}

	/**
	 * Empties the grid.
	 */
	public final void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Frees the pictures shown in the cells made so far.
	 */
	public final void recycle() {
		for (int i = 0; i < cells.size(); i++) {
			ImageView cell = (ImageView) cells.get(i);
			Drawable drawable = cell.getDrawable();
			// The drawable is detached before its bitmap is recycled, so the cell does not draw a
			// recycled bitmap.
			cell.setImageDrawable(null);
			if (drawable instanceof BitmapDrawable) {
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
		}
		cells.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int size = (int) (230 * scale);
		ImageViwRect cell = (ImageViwRect) convertView;
		if (cell == null) {
			cell = new ImageViwRect(activity);
			cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cells.add(cell);
		}
		// Cleared first so a reused cell does not show the previous position's picture while the
		// new one loads.
		cell.setImageDrawable(null);
		loader.loadImage(getImagePath(position), cell, 0, size, size, 0, 0);
		return cell;
	}
}
