/*
 * getView reuses the cell it is handed, so size, scale type and background are set only on a new
 * cell, while info, tag and picture are reset on every call. The count and items come straight
 * from activity.bitmaps, so the grid follows that list each time it refreshes. Because ResultCell
 * writes each bitmap it shows back to its current info, a later getView for that result takes the
 * quick path with no new load.
 */
package com.bririlix.charmlock;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xyz.imageview.util.ImageInfo;
import com.xyz.imageview.util.ImageViewRext;

/**
 * Grid of the search results in NetWorkBitmapActivity.bitmaps, one ImageViewRext cell of the given
 * size each, over image_item_bg. A result whose thumbnail is loaded shows it; the others get it
 * from the image loader, and the cell keeps it on the result once shown, which is what
 * hasLoadedImage checks before a picture can be picked.
 */
final class SearchResultAdapter extends BaseAdapter {
	private Context context;
	final NetWorkBitmapActivity activity;
	private int cellWidth;
	private int cellHeight;
	private com.a.a.a.a.o loader;

	SearchResultAdapter(Context context, NetWorkBitmapActivity activity, int cellWidth, int cellHeight,
			com.a.a.a.a.o loader) {
		this.context = context;
		this.activity = activity;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.loader = loader;
	}

	@Override
	public int getCount() {
		return activity.bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position in activity.bitmaps.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views come only from this adapter, so the cast expects a ResultCell.
		ResultCell cell = (ResultCell) convertView;
		if (cell == null) {
			cell = new ResultCell(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.setBackgroundResource(R.drawable.image_item_bg);
		}
		ImageInfo info = (ImageInfo) activity.bitmaps.get(position);
		// info is set before any picture, so setImageBitmap below stores on this result, not on
		// the one the cell showed before.
		cell.info = info;
		if (info.getBitmap() != null) {
			// A load still on its way for the result this cell showed before is dropped.
			cell.setTag(null);
			cell.setImageBitmap(info.getBitmap());
		} else {
			// Blanked first, so a reused cell does not show the last result's picture while it
			// waits.
			cell.setImageDrawable(null);
			loader.a(info.getUrl(), cell, 0, cellWidth, cellHeight, 0, 0);
		}
		return cell;
	}

	/**
	 * A result cell that keeps the thumbnail it is given on its result.
	 */
	static final class ResultCell extends ImageViewRext {
		ImageInfo info;

		ResultCell(Context context) {
			super(context);
		}

		@Override
		public void setImageBitmap(Bitmap bm) {
			super.setImageBitmap(bm);
			// A cell with no result bound yet stores nothing.
			if (info != null) {
				info.setBitmap(bm);
			}
		}
	}
}
