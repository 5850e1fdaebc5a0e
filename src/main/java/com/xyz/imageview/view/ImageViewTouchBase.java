/*
 * Abstract ImageView that shows one bitmap through a display matrix built as baseMatrix followed
 * by suppMatrix. baseMatrix rotates the bitmap by its BitmapRotator angle, fits it to the view at
 * no more than twice its size and centers it; suppMatrix carries zoom and pan, so getScale returns
 * 1 at the fitted size. Setting an image before the view has a width is put off until onLayout.
 * Subclasses override translateBy and zoomAround to move their own content with the image.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.BitmapRotator;

public abstract class ImageViewTouchBase extends ImageView {
	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	protected final BitmapRotator imageHolder = new BitmapRotator(null);
	/**
	 * View size from the last onLayout, -1 until then; maxScale is computed from these.
	 */
	int viewWidthCache = -1;
	int viewHeightCache = -1;
	float maxScale;
	protected int doubleTapMode = 0;
	protected Handler handler = new Handler();
	private ImageCallback touchListenerHelper;
	private Runnable pendingRunnable = null;

	public ImageViewTouchBase(Context context) {
		super(context);
		initialize();
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private void setBitmapInternal(Bitmap bitmap, int rotation) {
		super.setImageBitmap(bitmap);

		Drawable drawable = getDrawable();
		if (drawable != null) {
			drawable.setDither(true);
		}

		Bitmap old = imageHolder.getBitmap();
		imageHolder.setBitmap(bitmap);
		imageHolder.setRotation(rotation);

		if (old != null && old != bitmap && touchListenerHelper != null) {
			ImageCallback callback = touchListenerHelper;
		}
	}

	private void matchMatrix(BitmapRotator holder, Matrix matrix) {
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		float w = holder.getRotatedWidth();
		float h = holder.getRotatedHeight();

		matrix.reset();

		// resize image to the initial drawing area
		float scaleFactor = Math.min(Math.min(viewWidth / w, 2), Math.min(
				viewHeight / h, 2));
		// The rotation applies before the scale and the centering offset.
		matrix.postConcat(holder.buildMatrix());
		matrix.postScale(scaleFactor, scaleFactor);
		matrix.postTranslate((viewWidth - w * scaleFactor) / 2F,
				(viewHeight - h * scaleFactor) / 2F);
	}

	private void initialize() {
		// When AppConfig.multiCropOpen is set, the scale type is left as configured.
		if (!AppConfig.multiCropOpen) {
			setScaleType(ImageView.ScaleType.MATRIX);
		}
	}

	private Matrix getDisplayMatrix() {
		// Reuses one Matrix, so each call overwrites the previous result.
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	public final void center() {
		if (imageHolder.getBitmap() == null) {
			return;
		}

		Matrix m = getDisplayMatrix();

		// The unrotated bitmap bounds go through the display matrix, which includes the rotation,
		// giving the on-screen bounds.
		RectF rect = new RectF(0, 0, imageHolder.getBitmap().getWidth(),
				imageHolder.getBitmap().getHeight());

		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;
		int viewHeight = getHeight();
		// On each axis a smaller image is centered; otherwise a gap at the top or left is closed
		// before one at the bottom or right: height 600 in an 800 view with top 50 gives (800 -
		// 600) / 2 - 50 = 50.
		if (height < viewHeight) {
			deltaY = (viewHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = getHeight() - rect.bottom;
		}

		int viewWidth = getWidth();
		if (width < viewWidth) {
			deltaX = (viewWidth - width) / 2 - rect.left;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
		}

		// Goes through translateBy so that a subclass override moves along with the image.
		translateBy(deltaX, deltaY);
		setImageMatrix(getDisplayMatrix());
	}

	protected void translateBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
	}

	protected void zoomAround(float scale, float centerX, float centerY) {
		final float oldScale = getScale();
		if (scale > maxScale) {
			scale = maxScale;
		}

		// Scales by the ratio so that the new suppMatrix scale equals scale: going from 2 to 3
		// posts 1.5 around the given point. No lower bound is applied.
		suppMatrix.postScale(scale / oldScale, scale / oldScale, centerX,
				centerY);
		setImageMatrix(getDisplayMatrix());
		center();
	}

	public final void setBitmap(Bitmap bitmap) {
		setImageHolder(new BitmapRotator(bitmap), true);
	}

	public final void setImageHolder(BitmapRotator holder, boolean needReset) {
		// Before the first layout, the call is stored and replayed by onLayout.
		if (getWidth() <= 0) {
			pendingRunnable = new ImageSetRunnable(this, holder, needReset);
			return;
		}

		if (holder.getBitmap() != null) {
			matchMatrix(holder, baseMatrix);
			setBitmapInternal(holder.getBitmap(), holder.getRotation());
		} else {
			baseMatrix.reset();
			setImageBitmap(null);
		}

		// Without needReset, the current zoom and pan carry over to the new image.
		if (needReset) {
			suppMatrix.reset();
		}

		setImageMatrix(getDisplayMatrix());

		// Four times the larger ratio of image size to view size: a 2000x1500 image in a 1000x800
		// view gives max(2, 1.875) * 4 = 8. A null bitmap gives 1.
		maxScale = imageHolder.getBitmap() == null ? 1
				: Math.max((float) imageHolder.getRotatedWidth()
						/ viewWidthCache,
						(float) imageHolder.getRotatedHeight()
								/ viewHeightCache) * 4;
	}

	public final float getScale() {
		// Reads only the horizontal scale entry of suppMatrix, leaving out baseMatrix.
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	protected final void panBy(float dx, float dy) {
		translateBy(dx, dy);
		setImageMatrix(getDisplayMatrix());
	}

	protected final void zoomAnimated(final float targetScale,
			final float centerX, final float centerY) {
		// The difference is divided by 300 and passed with the start time in milliseconds to
		// ZoomRunnable: going from 1 to 3 gives 2 / 300, about 0.0067.
		final float deltaScale = (targetScale - getScale()) / 300;
		final float currentScale = getScale();
		final long startTime = System.currentTimeMillis();
		handler.post(new ZoomRunnable(this, startTime, currentScale,
				deltaScale, centerX, centerY));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while zoomed in returns to scale 1 around the view center and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && getScale() > 1.0f) {
			zoomAround(1f, getWidth() / 2f, getHeight() / 2f);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidthCache = right - left;
		viewHeightCache = bottom - top;
		// The field is cleared before running, so the runnable can store a new one without it
		// being lost.
		Runnable r = pendingRunnable;
		if (r != null) {
			pendingRunnable = null;
			r.run();
		}
		if (imageHolder.getBitmap() != null) {
			// Refits baseMatrix to the new size, while suppMatrix keeps the current zoom.
			matchMatrix(imageHolder, baseMatrix);
			setImageMatrix(getDisplayMatrix());
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Bitmaps set directly also go through imageHolder, with no rotation.
		setBitmapInternal(bitmap, 0);
	}
}
