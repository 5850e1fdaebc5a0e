/*
 * Image view that keeps a list of CropHighlightView overlays aligned with the image as it is
 * panned and zoomed, and feeds touches to them. While touchState.cropping is set, touches choose
 * which highlight has focus and lifting the finger confirms it; otherwise a touch grabs a
 * highlight and drags it in Move or Grow mode. The regions in CropHighlightView.rectStack are
 * mapped back through the image matrix to cut pieces out of a full-size bitmap. setTouchState must
 * be called before the first touch, since onTouchEvent reads touchState without a check.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.ImageCropper;

import java.util.ArrayList;

public class CropImageView extends ImageViewTouchBase {
	public static boolean guidesEnabled = false;
	private ImageCropper touchState;
	/**
	 * Raw list of CropHighlightView entries in the order added; selection and hit tests walk it
	 * front to back.
	 */
	public ArrayList highlights = new ArrayList();
	/**
	 * The highlight grabbed on ACTION_DOWN; downX and downY hold the last touch point and
	 * handleType its hit flags.
	 */
	CropHighlightView pressedHighlight = null;
	float downX, downY;
	int handleType;
	private Context context;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Clears every highlight's focus first, so at most one ends up focused: the first in list
	 * order whose getHitFlags result is not 1.
	 */
	private void updateSelection(MotionEvent event) {
		int i;

		for (i = 0; i < highlights.size(); i++) {
			CropHighlightView hv = (CropHighlightView) highlights.get(i);
			hv.setFocus(false);
			hv.updateScreenRect();
		}

		for (i = 0; i < highlights.size(); i++) {
			CropHighlightView hv = (CropHighlightView) highlights.get(i);
			if (hv.getHitFlags(event.getX(), event.getY()) == 1) {
				continue;
			}
			if (hv.isFocus() == false) {
				hv.setFocus(true);
				hv.updateScreenRect();
			}
			break;
		}
		invalidate();
	}

	private void keepInside(CropHighlightView hv) {
		Rect cropRect = hv.cropRect;
		// Each value is how far the crop rect sticks out past the view's bounds on one side: a
		// left edge at -30 with getLeft() 0 gives panDeltaX1 30.
		int panDeltaX1 = Math.max(0, this.getLeft() - cropRect.left);
		int panDeltaX2 = Math.min(0, this.getRight() - cropRect.right);

		int panDeltaY1 = Math.max(0, this.getTop() - cropRect.top);
		int panDeltaY2 = Math.min(0, this.getBottom() - cropRect.bottom);

		// When both sides stick out, the left and top corrections win.
		int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
		int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

		if (panDeltaX != 0 || panDeltaY != 0) {
			panBy(panDeltaX, panDeltaY);
		}
	}

	private void zoomToHighlight(final CropHighlightView hv) {
		Rect r = hv.cropRect;
		final float width = r.width(), height = r.height();
		final float viewWidth = getWidth(), viewHeight = getHeight();
		// Zoom at which the crop rect fills 60% of the view on its tighter axis: a 200x100 rect in
		// a 1000x800 view at scale 1 gives min(3, 4.8) = 3.
		final float resultZoom = Math.min(viewWidth / width * 0.6f,
				viewHeight / height * 0.6f) * getScale();
		// Never zooms below 1, and skips the animation when the target is within 10% of the
		// current scale.
		final float targetZoom = Math.max(1, resultZoom);
		if ((Math.abs(targetZoom - getScale()) / targetZoom) > 0.1) {
			float[] coordinates = new float[] { hv.imageRect.centerX(),
					hv.imageRect.centerY() };
			// Maps the highlight's image-space center to screen coordinates, used as the zoom
			// pivot.
			getImageMatrix().mapPoints(coordinates);
			zoomAnimated(targetZoom, coordinates[0], coordinates[1]);
		}
		// Runs right after the animation is posted, not when it ends.
		keepInside(hv);
	}

	@Override
	protected final void translateBy(float dx, float dy) {
		super.translateBy(dx, dy);
		for (int i = 0; i < highlights.size(); i++) {
			CropHighlightView hv = (CropHighlightView) highlights.get(i);
			// Overlays shift by the same offset as the image so they stay on it.
			hv.imageMatrix.postTranslate(dx, dy);
			hv.updateScreenRect();
		}
	}

	@Override
	protected final void zoomAround(float scale, float centerX, float centerY) {
		super.zoomAround(scale, centerX, centerY);
		for (Object obj : highlights) {
			CropHighlightView hv = (CropHighlightView) obj;
			// After a zoom the whole image matrix is copied, since a scale cannot be replayed as a
			// plain offset.
			hv.imageMatrix.set(getImageMatrix());
			hv.updateScreenRect();
		}
	}

	public final void setTouchState(ImageCropper ts) {
		touchState = ts;
	}

	public final void addHighlight(CropHighlightView hv) {
		highlights.add(hv);
		invalidate();
	}

	/**
	 * The applied regions (CropHighlightView.rectStack, view coordinates) mapped through the
	 * inverse image matrix onto original, which may be larger than the shown bitmap.
	 */
	public ArrayList<Rect> getCropRects(Bitmap original) {
		Bitmap shown = imageHolder.getBitmap();
		Matrix toOriginal = new Matrix();
		// The inverse takes view points to shown-bitmap points, and postScale stretches them to
		// the original's size: shown 500 wide and original 2000 gives a factor of 4, so x 100..200
		// becomes 400..800.
		getImageMatrix().invert(toOriginal);
		toOriginal.postScale((float) original.getWidth() / shown.getWidth(),
				(float) original.getHeight() / shown.getHeight());
		ArrayList<Rect> rects = new ArrayList<Rect>();
		for (Object obj : CropHighlightView.rectStack) {
			RectF r = new RectF((Rect) obj);
			toOriginal.mapRect(r);
			Rect rect = new Rect(Math.round(r.left), Math.round(r.top),
					Math.round(r.right), Math.round(r.bottom));
			// Rounding can push a rect past the edges, so each is clipped to the original's
			// bounds.
			rect.intersect(0, 0, original.getWidth(), original.getHeight());
			rects.add(rect);
		}
		return rects;
	}

	/**
	 * One piece of original per applied region, in the order of getCropRects.
	 */
	public ArrayList<Bitmap> getCroppedBitmaps(Bitmap original) {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (Rect r : getCropRects(original)) {
			bitmaps.add(Bitmap.createBitmap(original, r.left, r.top, r.width(), r.height()));
		}
		return bitmaps;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		// Opaque blue outline for the AppConfig regions, drawn beneath the highlights.
		paint.setColor(0xff0000ff);
		paint.setStyle(Style.STROKE);
		// The four lists are read in parallel as left, top, right and bottom, so each must hold
		// Integers and be at least as long as regionLefts.
		if (AppConfig.regionLefts != null) {
			for (int i = 0; i < AppConfig.regionLefts.size(); i++) {
				canvas.drawRect(AppConfig.regionLefts.get(i).intValue(),
						AppConfig.regionTops.get(i).intValue(),
						AppConfig.regionRights.get(i).intValue(),
						AppConfig.regionBottoms.get(i).intValue(), paint);
			}
		}
		for (int i = 0; i < highlights.size(); i++) {
			((CropHighlightView) highlights.get(i)).draw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Copies the image matrix set during the base class layout into each highlight, and zooms
		// to any that has focus.
		if (imageHolder.getBitmap() != null) {
			for (Object obj : highlights) {
				CropHighlightView hv = (CropHighlightView) obj;
				hv.imageMatrix.set(getImageMatrix());
				hv.updateScreenRect();
				if (hv.focused) {
					zoomToHighlight(hv);
				}
			}
		}
	}

	public boolean onTouchEvent(MotionEvent event) {

		// Once a crop is done, the view returns false without handling the event.
		if (touchState.hasCropped) {
			return false;
		}
		int i;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (touchState.cropping) {
				updateSelection(event);
				break;
			} else {
				for (i = 0; i < highlights.size(); i++) {
					CropHighlightView hv = (CropHighlightView) highlights
							.get(i);
					int hitFlags = hv.getHitFlags(event.getX(), event.getY());
					// A hit result of 1 is passed over; the first other highlight is grabbed, with
					// 32 choosing Move and any other value Grow.
					if (hitFlags == 1) {
						continue;
					}
					handleType = hitFlags;
					pressedHighlight = hv;
					downX = event.getX();
					downY = event.getY();

					pressedHighlight
							.setMode((hitFlags == 32) ? EditMode.Move
									: EditMode.Grow);
					break;
				}
				break;
			}
		case MotionEvent.ACTION_UP:
			// With multiCropOpen set, ACTION_UP only confirms a selection and leaves
			// pressedHighlight as it is.
			if (AppConfig.multiCropOpen) {
				if (touchState.cropping) {
					for (i = 0; i < highlights.size(); i++) {
						CropHighlightView hv = (CropHighlightView) highlights
								.get(i);
						// The focused highlight becomes touchState.cropOverlay, all others are
						// locked, and the early return skips the recentering below.
						if (hv.isFocus()) {
							touchState.cropOverlay = hv;
							for (int j = 0; j < highlights.size(); j++) {
								if (j != i) {
									((CropHighlightView) highlights.get(j))
											.lock();
								}
							}

							zoomToHighlight(hv);
							touchState.cropping = false;
							return true;
						}
					}
				}
				break;
			} else {
				if (touchState.cropping) {
					for (i = 0; i < highlights.size(); i++) {
						CropHighlightView hv = (CropHighlightView) highlights
								.get(i);
						if (hv.isFocus()) {
							touchState.cropOverlay = hv;
							for (int j = 0; j < highlights.size(); j++) {
								if (j != i) {
									((CropHighlightView) highlights.get(j))
											.lock();
								}
							}

							zoomToHighlight(hv);
							touchState.cropping = false;
							return true;
						}
					}
				} else if (pressedHighlight != null) {
					// Ending a drag zooms to the edited highlight and returns it to EditMode.None.
					zoomToHighlight(pressedHighlight);
					pressedHighlight.setMode(EditMode.None);
				}
				
				pressedHighlight = null;
				break;
			}
		case MotionEvent.ACTION_MOVE:
			if (touchState.cropping) {
				updateSelection(event);
				break;
			} else {
				if (pressedHighlight != null) {
					// Deltas are taken from the previous event and the point is reset afterwards,
					// so each move applies only the step since the last one.
					pressedHighlight.handleMove(handleType, event.getX()
							- downX, event.getY() - downY);
					downX = event.getX();
					downY = event.getY();
					keepInside(pressedHighlight);
				}
				break;
			}
		default:
			break;
		}

		// Reached only when the first switch did not return: recenters after any lift, and during
		// a move only at a scale of exactly 1.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			center();
			break;
		case MotionEvent.ACTION_MOVE:
			if (getScale() == 1F) {
				center();
			}
			break;
		}

		return true;
	}

}
