/*
 * Image tile that draws an optional top bitmap in its bottom-left corner and a required bottom
 * bitmap in its top-right corner over its image. A finger release inside the bottom bitmap's area
 * deletes this tile from the application's image list through MyApp. This view's id serves as its
 * index into that list. In modes 1, 2 and 4 the container is then rebuilt from the list, with ids
 * renumbered to match the new positions, and the info text is set to the count followed by the
 * current name. The remaining fields are per-tile data that only the getters and setters touch.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bririlix.charmlock.MyApp;

public class ImageViewBitmap extends ImageView {

	private boolean hasBitmaps;
	private int offsetX, offsetY;
	private Bitmap topBitmap, bottomBitmap;
	private int viewWidth, viewHeight;

	/**
	 * -1 until setMode is called; values other than 1, 2 and 4 skip the container rebuild after a
	 * deletion.
	 */
	private int mode = -1;
	private byte[] imageBytes;
	private String caption;
	private String label;

	private boolean checked;

	private Context context;
	private boolean hasOverlays;

	private MyApp getApp() {
		// The application context must be a MyApp instance, or this cast throws
		// ClassCastException.
		return (MyApp) context.getApplicationContext();
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setOffsetX(int x) {
		this.offsetX = x;
	}

	/**
	 * w and h are the view size used to place both bitmaps. bottomB is drawn with no null check,
	 * so it must not be null; topB may be null.
	 */
	public final void setBitmaps(int w, int h, Bitmap topB, Bitmap bottomB) {
		this.viewWidth = w;
		this.viewHeight = h;
		this.topBitmap = topB;
		this.bottomBitmap = bottomB;
		this.hasBitmaps = true;
		this.postInvalidate();
	}

	public final void setTopBitmap(Bitmap b) {
		this.topBitmap = b;
	}

	public final void setLabel(String l) {
		this.label = l;
	}

	public final void setChecked(boolean c) {
		this.checked = c;
	}

	public final void setImageBytes(byte[] b) {
		this.imageBytes = b;
	}

	public final Bitmap getTopBitmap() {
		return this.topBitmap;
	}

	public final void setOffsetY(int y) {
		this.offsetY = y;
	}

	public final void setCaption(String c) {
		this.caption = c;
	}

	public final Bitmap getBottomBitmap() {
		return this.bottomBitmap;
	}

	public final boolean isChecked() {
		return this.checked;
	}

	public final int getOffsetX() {
		return this.offsetX;
	}

	public final int getOffsetY() {
		return this.offsetY;
	}

	public final byte[] getImageBytes() {
		return this.imageBytes;
	}

	public final boolean hasOverlays() {
		return this.hasOverlays;
	}

	public final void enableOverlays() {
		this.hasOverlays = true;
	}

	public ImageViewBitmap(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ImageViewBitmap(Context context) {
		super(context);
		this.context = context;
	}

	public final void setMode(int m) {
		this.mode = m;
		this.postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// hasBitmaps is only set by setBitmaps, so nothing extra is drawn before that call.
		if (this.hasBitmaps) {
			if (this.topBitmap != null) {
				// The top bitmap's bottom edge sits on viewHeight; for example, with viewHeight
				// 100 and a 30 px tall bitmap it is drawn from y 70.
				canvas.drawBitmap(this.topBitmap, 0, this.viewHeight
						- this.topBitmap.getHeight(), null);
			}

			// The bottom bitmap's right edge sits on viewWidth; for example, with viewWidth 100
			// and a 24 px wide bitmap it is drawn from x 76 at y 0.
			canvas.drawBitmap(this.bottomBitmap, this.viewWidth
					- this.bottomBitmap.getWidth(), 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				float x = event.getX();
				float y = event.getY();

			}

		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			float x = event.getX();
			float y = event.getY();

			// a release on the bottom bitmap's area removes this image
			if (bottomBitmap != null && x > viewWidth - bottomBitmap.getWidth() && x < viewWidth
					&& y > 0 && y < bottomBitmap.getHeight()) {

				// When selected index 0 is active, the matching dialog item is removed too, but
				// only if the dialog's item list is longer than this id.
				switch (getApp().getSelectedIndex()) {
				case 0:
					if (getApp().getDialogView() != null
							&& getApp().getDialogView().items.size() > this
									.getId()) {
						getApp().getDialogView().removeItem(this.getId());
					}
					break;
				default:
					break;
				}

				// This id is used as the list index, so it must still equal this tile's position
				// when the release happens.
				getApp().removeImageAt(this.getId());

				// Renumbering is needed because later items shift down one place; for example,
				// removing id 1 from three tiles leaves ids 0 and 1.
				if (this.mode == 1) {
					getApp().getContainer().removeAllViews();

					for (int i = 0; i < getApp().getImageList().size(); i++) {
						((ImageViewBitmap) getApp().getImageList().get(i)).setId(i);
						getApp().getContainer().addView((View) getApp().getImageList().get(i));
					}

					getApp()
							.getInfoView()
							.setText(
									getApp().getImageList().size()
											+ getApp().getCurrentName());
				} else if (this.mode == 2) {
					getApp().getContainer().removeAllViews();

					for (int i = 0; i < getApp().getImageList().size(); i++) {
						((ImageViewBitmap) getApp().getImageList().get(i)).setId(i);
						getApp().getContainer().addView((View) getApp().getImageList().get(i));
					}

					getApp()
							.getInfoView()
							.setText(
									getApp().getImageList().size()
											+ getApp().getCurrentName());

				} else if (this.mode == 4) {
					getApp().getContainer().removeAllViews();

					for (int i = 0; i < getApp().getImageList().size(); i++) {
						((ImageViewBitmap) getApp().getImageList().get(i)).setId(i);
						getApp().getContainer().addView((View) getApp().getImageList().get(i));
					}

					getApp()
							.getInfoView()
							.setText(
									getApp().getImageList().size()
											+ getApp().getCurrentName());
				}
			}
			break;
		}

		// Returning true for every event, including ACTION_DOWN, keeps this view receiving the
		// rest of the gesture; otherwise ACTION_UP would never reach the hit test above.
		this.postInvalidate();

		return true;
	}
}
