/*
 * Shows a stack of ImageItem bitmaps and lets the user select, drag, resize and rotate them by
 * touch. Items are drawn in list order, so the last element is on top. A touch-down hit tests from
 * the end backwards, moves the touched item to the end and stores its index in AppConfig.unsetId;
 * onDraw uses that index to outline the item and draw the rotate handle. Each rotate or pinch step
 * rebuilds the displayed bitmap from the item's original bitmap: scale it, round or border it
 * through ImageUtils, then rotate it with rotateMatrix. The same step recomputes the item's
 * position, its anchor and its three corner points, which the outline and the handle hit test
 * read.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.ImageItem;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MemoryUtil;
import com.bririlix.charmlock.BooleanCallback;
import com.bririlix.charmlock.R;

import java.util.ArrayList;

/**
 * A View that works directly on the caller's ImageItem list and on the static AppConfig.unsetId,
 * so changes made here are seen by whoever else holds them.
 */
public final class BitmapEditView extends View {
	private BooleanCallback selectionListener;
	private View hintView;
	/**
	 * Values for touchMode; scaleUpMode and scaleDownMode are never stored in touchMode and are
	 * only passed to scaleItem as its direction.
	 */
	private final int modeIdle = 0;
	private final int modeDrag = 1;
	private final int modeZoom = 2;
	private final int scaleUpMode = 3;
	private final int scaleDownMode = 4;
	private final int modeRotate = 5;
	/**
	 * Set to modeDrag or modeRotate on the first finger down, to modeZoom on a second finger down,
	 * and back to modeIdle when any finger lifts.
	 */
	private int touchMode = modeIdle;
	/**
	 * A reference to the image that's currently selected/touched (or null if
	 * the touch didn't take place on an image).
	 */
	private ImageItem selectedItem = null;

	/**
	 * Shared by refreshItem and both rotate paths through setRotate; rotate mode replaces it with
	 * a fresh Matrix on every move.
	 */
	private Matrix rotateMatrix = new Matrix();
	/**
	 * Degrees copied from the selected item after each rotation step; rotate mode reads it to pick
	 * the quadrant before the new angle of that step is computed, so it holds the previous step's
	 * value there.
	 */
	private float rotation;
	/**
	 * The touch offset within the selected image.
	 */
	private int grabDeltaX, grabDeltaY;
	/**
	 * Finger position at the last applied drag step; a drag moves the item only once the finger is
	 * at least 5 whole pixels away on either axis, then this is advanced.
	 */
	private int downX, downY;
	/**
	 * The fraction by which to increase/decrease the image being edited by
	 * touch gestures
	 */
	private float scaleStep = 0.04f;
	/**
	 * Used for pinch zoom
	 */
	private float lastPointerDistance, currentPointerDistance;
	/**
	 * Two-finger angle from angleBetween at the last processed zoom step; its difference from the
	 * current angle is added to the item's rotation.
	 */
	private float startPointerAngle;
	/**
	 * With maxHeight, limits handle resizing: setWidth and setHeight are updated only while both
	 * new sizes stay below these, or when the image shrinks.
	 */
	private int maxWidth;
	private int maxHeight;
	/**
	 * Logical width divided by original bitmap width, recomputed on each zoom step and passed to
	 * setScale.
	 */
	float scaleRatio = 1;
	/**
	 * Same list object the constructor receives; index order is the z order, so the last element
	 * is drawn last and hit first.
	 */
	public ArrayList<ImageItem> items = new ArrayList<ImageItem>();
	/**
	 * Drawn centred on the selected item's anchor; its half width and half height give the
	 * handle's hit box.
	 */
	private Bitmap rotateHandle;
	/**
	 * Clears no paint flags and sets anti-aliasing and bitmap filtering for everything drawn on
	 * the canvas.
	 */
	private PaintFlagsDrawFilter drawFilter;
	/** Records the last time a scale event has triggered a redraw of the screen */
	private long lastZoomTime = 0;

	/**
	 * Fields used for scaling and rotating
	 */
	private float touchStartX = 0;
	/**
	 * Finger position of the previous rotate step; it is the reference for both the distance ratio
	 * and the angle change, and it advances after each applied step.
	 */
	private float touchStartY = 0;
	private Context context;
	/**
	 * Receives every touch event before the switch in onTouchEvent handles it.
	 */
	private ScaleGestureDetector scaleDetector;
	/**
	 * The offset of anchor in this item
	 */
	private int anchorOffsetX;
	/**
	 * Fixed at touch-down; during a drag the anchor follows the finger at this same offset.
	 */
	private int anchorOffsetY;
	/**
	 * The offset of the three corner points in this item
	 */
	private int cornerOffsetX2;
	private int cornerOffsetY2;
	private int cornerOffsetX3;
	private int cornerOffsetY3;
	/**
	 * Offset of corner point 1; together with cornerOffsetX2/Y2 and cornerOffsetX3/Y3 it lets all
	 * three corners move by exactly the finger's movement.
	 */
	private int cornerOffsetX;
	private int cornerOffsetY;
	/**
	 * Working bitmap of the rotate path: starts as the original, is replaced by the scaled and
	 * then the rounded or bordered copy, and is recycled and nulled after a successful step.
	 */
	private Bitmap scaledBitmap;



	/**
	 * The listener is called on every touch-down that hits an item without a null check, so it
	 * must be non-null; hintView may be null and is then ignored.
	 */
	public BitmapEditView(Context context, ArrayList<ImageItem> items,int maxWidth,int maxHeight, BooleanCallback listener, View hintView) {
		super(context);
		this.items = items;
		this.context = context;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.selectionListener = listener;
		this.hintView = hintView;
		scaleDetector = new ScaleGestureDetector(context,
                new ImageViewScaleListener(this));
		// The rotate handle image is read once from the drawable resource and reused for every
		// draw and hit test.
		drawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// drawable of the rotate handle
		this.rotateHandle = ((BitmapDrawable) (getResources().getDrawable(
				R.drawable.rotate))).getBitmap();
	}
	/**
	 * Returns the distance between two points in 2d plane
	 */
	private static float distance(float x1, float y1, float x2, float y2) {
		// Euclidean distance; used to compare the finger's distance from the item centre before
		// and after a move.
		float x = x1 - x2;
		float y = y1 - y2;
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Returns the direction of the line through the two points in degrees, with screen y flipped.
	 * Both offsets are integer-divided by 5, so coordinates count in 5-pixel steps truncated
	 * toward zero. For offectX >= 0 the atan result is shifted by 180, giving 90 to 270; otherwise
	 * the result lies between -90 and 90. Example: (10,0) and (0,0) give offectX 2 and offectY 0,
	 * so 0 + 180 = 180. If both offsets are 0, the float division is 0/0 and the result is NaN.
	 */
	private static float angleBetween(int x1,int y1,int x2,int y2){
		float angle = 0;
		int offectX = (x1-x2)/5;
		int offectY = (y2-y1)/5;
		if (offectX>=0) {
			angle = (float)((float)(Math.atan((offectY*1.0f)/offectX)*180)/Math.PI+180);
		}else {
			angle = (float)((float)Math.atan((offectY*1.0f)/offectX)*180/Math.PI);
		}
		return angle;
	}

	/**
	 * Returns the distance between two points on screen, using finger of index 0
	 * and 1 as reference
	 */
	private static float pointerDistance(MotionEvent ev) {
		// Needs at least two pointers in the event, since it reads pointer indices 0 and 1.
		float x = ev.getX(0) - ev.getX(1);
		float y = ev.getY(0) - ev.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	/**
	 * Walks from the topmost item down and returns the first one whose bitmap pixel under the
	 * touch is non-zero and whose bounds strictly contain the point. Example: an item at (100,50)
	 * that is 200x100, touched at (150,60), is tested at pixel (50,10). When the point falls
	 * outside the bitmap, getPixel throws; the catch leaves touched false so that item is skipped.
	 * Fully transparent pixels (value 0) never count as a hit.
	 */
	private ImageItem hitTestItem(int touchEventX, int touchEventY) {
		// Hit test each item
		for (int iterator = items.size() - 1; iterator >= 0; iterator--)

		{
			Bitmap bitmap = items.get(iterator).getBitmap();
			int image_x = (int) items.get(iterator).getX();
			int image_y = (int) items.get(iterator).getY();
			boolean touched = false;
			try {
				touched = (bitmap.getPixel(touchEventX - image_x,
						touchEventY - image_y) == 0 ? false : true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if ((touchEventX > image_x
					&& touchEventX < (image_x + bitmap.getWidth())
					&& touchEventY > image_y
					&& touchEventY < (image_y + bitmap.getHeight()) && touched)) {
				return items.get(iterator);
			}
		}
		return null;
	}
	/**
	 * Changes the logical width and height by twice scaleBy each, leaving the bitmap itself
	 * unchanged. With 0.04, 200x100 grows to 216x108. Growth is applied only if the width fits the
	 * view and the height fits 90 percent of it (getHeight minus getHeight/10); shrinking has no
	 * lower bound. Int truncation means a side under 13 px does not change (12 * 0.08 = 0.96
	 * becomes 0).
	 */
	private void scaleItem(float scaleBy, int scaleMode) {
		// Using scaleBy such that increasing width by x also increases height
		// by x
		int width = selectedItem.getWidth();
		int height = selectedItem.getHeight();
		if (scaleMode == scaleUpMode) {
			width += (int) (width * scaleBy * 2);
			height += (int) (height * scaleBy * 2);
			if (width <= getWidth()
					&& height <= (getHeight() - getHeight() / 10)) {
				selectedItem.setWidth(width);
				selectedItem.setHeight(height);
			}
		} else if (scaleMode == scaleDownMode) {
			width -= (int) (width * scaleBy * 2);
			height -= (int) (height * scaleBy * 2);
			selectedItem.setWidth(width);
			selectedItem.setHeight(height);
		}
	}
	/**
	 * Hit test the rotate handle of the selected ImageItem for collision with
	 * specified coordinates
	 */
	private ImageItem hitTestHandle(int touchEventX, int touchEventY) {
		// we are processing touch events in the decreasing order of 'z' value.
		int halfHandleWidth = rotateHandle.getWidth() / 2;
		// Only the item at index AppConfig.unsetId, the current selection, is tested, so a handle
		// can be grabbed only on an already selected item.
		int halfHandleHeight = rotateHandle.getHeight() / 2;
		for (int iterator = (items.size() - 1); iterator >= 0; iterator--) {
			// Overwrites selectedItem with each visited item as a side effect; ACTION_DOWN
			// replaces it with this method's return value straight after.
			selectedItem = items.get(iterator);
			if (AppConfig.unsetId == iterator) {
				if (touchEventX > (selectedItem.getAnchorX() - halfHandleWidth)
						&& touchEventX < (selectedItem.getAnchorX() + halfHandleWidth)
						&& touchEventY > (selectedItem.getAnchorY() - halfHandleHeight)
						&& touchEventY < (selectedItem.getAnchorY() + halfHandleHeight)) {
					// a handle was touched
					return items.get(iterator);
				}

			}
		}
		return null;
	}
	/**
	 * Recycles every item's bitmaps and then asks for garbage collection; onDraw skips recycled
	 * bitmaps afterwards.
	 */
	public final void recycleBitmaps() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).recycle();
		}
		System.gc();
	}
	/**
	 * Clears the selection, so the next draw shows no frame or rotate handle.
	 */
	public final void reset() {
		// -1 matches no list index, so onDraw draws no outline or handle.
		AppConfig.unsetId = -1;
		postInvalidate();
	}
	/**
	 * Removes by position only; AppConfig.unsetId is not changed and no redraw is posted here.
	 */
	public final void removeItem(int index) {
		items.remove(index);
	}
	/**
	 * Mirrors the item's original bitmap through ImageUtils.flip in the direction isVertical
	 * selects and stores the result as the new original. It then rebuilds the displayed bitmap at
	 * the current logical width and rotation, keeping its centre. The anchor and corner points are
	 * not recomputed.
	 */
	public final void refreshItem(int index, boolean isVertical) {
		float rotation = items.get(index).getRotation();
		// flip the bitmap
		items.get(index).loadOriginal();
		Bitmap t = ImageUtils.flip(items.get(index).getOriginalBitmap(), isVertical);
		// add the flipped bitmap to items
		items.get(index).setOriginalBitmap(t, context);
		// Loads the original again after setOriginalBitmap, before it is released at the end of
		// this method.
		items.get(index).loadOriginal();
		// rotate the image to its original angle
		rotateMatrix.setRotate(rotation);
		// Scales the flipped original to the logical width; for example a width of 300 and an
		// original 1200 wide give 0.25, and the height follows the same ratio.
		float scaleRatio = (float) items.get(index).getWidth() / t.getWidth();
		// The scaled copy is made as a mutable ARGB_4444 bitmap before rounding or bordering.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(t,
				(int) (t.getWidth() * scaleRatio),
				(int) (t.getHeight() * scaleRatio), true).copy(
				Bitmap.Config.ARGB_4444, true);
		if (items.get(index).isRounded()) {
			scaledBitmap = ImageUtils.createRoundedBitmap(scaledBitmap, 50);
		} else {
			scaledBitmap = ImageUtils.createBorderedBitmap(scaledBitmap);
		}
		Bitmap rotatedbitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
				scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotateMatrix,
				true);
		items.get(index).releaseOriginal();
		int touchPointX = (int) items.get(index).getX();
		int touchPointY = (int) items.get(index).getY();
		// Centres the new bitmap on the old one, for example old 300x200 at (100,100) and new
		// 320x240 give (90,80); the old bitmap is read here, so its recycle must come after.
		float new_x = touchPointX
				+ ((items.get(index).getBitmap().getWidth() - rotatedbitmap.getWidth()) / 2);
		float new_y = touchPointY
				+ ((items.get(index).getBitmap().getHeight() - rotatedbitmap.getHeight()) / 2);
		// keep the image centered on its previous position
		items.get(index).setX(new_x);
		items.get(index).setY(new_y);
		items.get(index).getBitmap().recycle();
		items.get(index).setBitmap(rotatedbitmap);
		postInvalidate();
	}
	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(drawFilter);
		// Iterate and draw all the items
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		for (int i = 0; i < items.size(); i++) {
			Bitmap bitmap = items.get(i).getBitmap();
			float x = items.get(i).getX();
			float y = items.get(i).getY();
			if (bitmap != null) {
				if (!bitmap.isRecycled()) {
					canvas.drawBitmap(bitmap, x, y, paint);
					if (i == AppConfig.unsetId) {
						int cornerX1 = items.get(i).getCornerX1();
						int cornerY1 = items.get(i).getCornerY1();
						int cornerX2 = items.get(i).getCornerX2();
						int cornerY2 = items.get(i).getCornerY2();
						int cornerX3 = items.get(i).getCornerX3();
						int cornerY3 = items.get(i).getCornerY3();
						final Paint rectPaint = new Paint();
						rectPaint.setAntiAlias(true);
						rectPaint.setStyle(Paint.Style.STROKE);
						rectPaint.setStrokeWidth(5);
						Path path = new Path();
						path.moveTo(cornerX1, cornerY1);
						path.lineTo(cornerX2, cornerY2);
						path.lineTo(items.get(i).getAnchorX(), items.get(i).getAnchorY());
						path.lineTo(cornerX3, cornerY3);
						path.close();
						canvas.drawPath(path, rectPaint);
						// draw the rotate handler too
						canvas.drawBitmap(rotateHandle, items.get(i).getAnchorX()
								- rotateHandle.getWidth() / 2, items.get(i)
								.getAnchorY()
								- rotateHandle.getHeight() / 2, paint);
					}
				}
			}
		}
	}
	@Override
	public final boolean onTouchEvent(MotionEvent mEvent) {
		// Let the ScaleGestureDetector inspect all events.
		scaleDetector.onTouchEvent(mEvent);
		// Masking removes the pointer index bits, so second-finger down and up arrive as
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (mEvent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) mEvent.getX();
			downY = (int) mEvent.getY();
			// Fades the hint out over 500 ms while a finger is down; ACTION_UP shows it again.
			if (hintView != null) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
				alphaAnimation.setDuration(500);
				hintView.setAnimation(alphaAnimation);
				hintView.setVisibility(View.GONE);
			}
			int touchEventX = (int) mEvent.getX();
			int touchEventY = (int) mEvent.getY();
			// The handle is tested first, so touching the selected item's handle starts rotating
			// even when another item lies on top at that point.
			selectedItem = hitTestHandle(touchEventX, touchEventY);

			if (selectedItem != null) {
				touchMode = modeRotate;
				touchStartX = mEvent.getX();
				touchStartY = mEvent.getY();
			} else {
				// Hit test the items, in reverse order - so as to travel from
				// top to bottom, in the Z order.
				selectedItem = hitTestItem(touchEventX, touchEventY);
				if (selectedItem != null) {
					// put the selected item on top of the items stack
					items.add(selectedItem);
					items.remove(items.indexOf(selectedItem));
					touchMode = modeDrag;
					// compute the touch offset in the touched item
					grabDeltaX = (int) (touchEventX - selectedItem.getX());
					grabDeltaY = (int) (touchEventY - selectedItem.getY());
					// 计算点击点到定位点的偏移量
					anchorOffsetX = touchEventX - selectedItem.getAnchorX();
					anchorOffsetY = touchEventY - selectedItem.getAnchorY();
					cornerOffsetX = touchEventX - selectedItem.getCornerX1();
					cornerOffsetY = touchEventY - selectedItem.getCornerY1();
					cornerOffsetX2 = touchEventX - selectedItem.getCornerX2();
					cornerOffsetY2 = touchEventY - selectedItem.getCornerY2();
					cornerOffsetX3 = touchEventX - selectedItem.getCornerX3();
					cornerOffsetY3 = touchEventY - selectedItem.getCornerY3();
				}
			}
			if (selectedItem != null) {
				// remember the index of the selected item
				AppConfig.unsetId = items.lastIndexOf(selectedItem);
				selectionListener.onChanged(selectedItem.isRounded());
			} else {
				AppConfig.unsetId = -1;
			}
			// forcing a redraw since with every new touch the z-order of items
			// is changed which must be reflected on screen
			postInvalidate();
			break;
		case MotionEvent.ACTION_UP:
			if (hintView != null) {
				hintView.setVisibility(View.VISIBLE);
			}

			// The selection is cleared, but AppConfig.unsetId is kept, so the outline and handle
			// stay on screen after the finger lifts.
			if (selectedItem != null) {
				selectedItem.releaseOriginal();
			}

			selectedItem = null;
			touchMode = modeIdle;
			break;
		case MotionEvent.ACTION_MOVE:

			if (selectedItem != null) {
				// pointer_x1,pointer_y1是当触屏有两个手指的时候，有时也会先取其中一个手指的位置，因为也可以旋转所以就先固定在这里
				// 其他逻辑可以使用两个手指的坐标
				int pointer_x1 = (int) mEvent.getX(0);
				int pointer_y1 = (int) mEvent.getY(0);
				if (touchMode == modeDrag) {

					// Translate this ImageItem
					if (Math.abs(pointer_x1 - downX) > 4
							|| Math.abs(pointer_y1 - downY) > 4) {

						// The top-left follows the finger minus the grab offset taken at
						// touch-down.
						int pos_x = pointer_x1 - grabDeltaX;
						int pos_y = pointer_y1 - grabDeltaY;

						selectedItem.setX(pos_x);
						selectedItem.setY(pos_y);
						postInvalidate();
						int anchorX = pointer_x1 - anchorOffsetX;
						int anchorY = pointer_y1 - anchorOffsetY;
						selectedItem.setAnchorX(anchorX);
						selectedItem.setAnchorY(anchorY);

						// 设置图三个点的坐标位置
						int cornerX = pointer_x1 - cornerOffsetX;
						int cornerY = pointer_y1 - cornerOffsetY;
						selectedItem.setCornerX1(cornerX);
						selectedItem.setCornerY1(cornerY);

						int cornerX2 = pointer_x1 - cornerOffsetX2;
						int cornerY2 = pointer_y1 - cornerOffsetY2;
						selectedItem.setCornerX2(cornerX2);
						selectedItem.setCornerY2(cornerY2);

						int cornerX3 = pointer_x1 - cornerOffsetX3;
						int cornerY3 = pointer_y1 - cornerOffsetY3;
						selectedItem.setCornerX3(cornerX3);
						selectedItem.setCornerY3(cornerY3);
						downX = (int) mEvent.getX(0);
						downY = (int) mEvent.getY(0);
					}
				} else if (touchMode == modeRotate) {
					rotateMatrix = new Matrix();
					System.out.println("0000000000000");
					// Centre of the currently displayed (rotated) bitmap, which serves as the
					// pivot for both the distance ratio and the angle.
					float original_center_x = selectedItem.getX()
							+ selectedItem.getBitmap().getWidth() / 2;
					float original_center_y = selectedItem.getY()
							+ selectedItem.getBitmap().getHeight() / 2;
					float current_dist = distance(pointer_x1, pointer_y1,
							original_center_x, original_center_y);
					float original_dist = distance(touchStartX, touchStartY,
							original_center_x, original_center_y);
					// Distance ratio from the previous to the current finger position, for example
					// 100 px to 110 px gives 1.1; each step compounds on the last.
					float scaleBy = current_dist / original_dist;
					scaledBitmap = selectedItem.getOriginalBitmap();
					// Maps the original bitmap to the new size: width 300, original 1200 and
					// scaleBy 1.1 give 0.275, so the new image is 330 px wide.
					float resizeRatio = (scaleBy * ((float) selectedItem.getWidth()) / ((float) scaledBitmap
							.getWidth()));


					int newscaled_image_width = (int) (scaledBitmap.getWidth() * resizeRatio);
					int newscaled_image_height = (int) (scaledBitmap.getHeight() * resizeRatio);
					boolean oom = false;
					if ((newscaled_image_width < maxWidth && newscaled_image_height < maxHeight)|| resizeRatio < 1) {
						selectedItem.setWidth(newscaled_image_width);
						selectedItem.setHeight(newscaled_image_height);


						System.out.println("1111111111");
					}else {

						System.out.println("222222222222");
					}
					// Each stage catches OutOfMemoryError, calls MemoryUtil.hasEnoughMemory and
					// requests a collection, and skips the remaining stages, so the item keeps its
					// previous bitmap for this event.
					try {
						scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap,
								newscaled_image_width, newscaled_image_height,
								true);
					} catch (OutOfMemoryError outOfMemoryError) {
						oom = true;
						MemoryUtil.hasEnoughMemory();
						System.gc();
					}


					if (!oom) {
						try {
							if (selectedItem.isRounded()) {
								scaledBitmap = ImageUtils.createRoundedBitmap(
										scaledBitmap, 50);
							} else {
								scaledBitmap = ImageUtils
										.createBorderedBitmap(scaledBitmap);
							}
							oom = false;
						} catch (OutOfMemoryError outOfMemoryError) {
							oom = true;
							MemoryUtil.hasEnoughMemory();
							System.gc();
						}
						if (!oom) {
							float oldImageX = selectedItem.getX();
							int oldImageWidth = selectedItem.getBitmap().getWidth();
							int newImageWidth = scaledBitmap.getWidth();
							float oldImageY = selectedItem.getY();
							int oldImageHeight = selectedItem.getBitmap().getHeight();
							int newImageHeight = scaledBitmap.getHeight();

							// Applies the item's rotation from before this step; the new angle is
							// computed only after the position update below.
							rotateMatrix.setRotate(selectedItem.getRotation());
							Bitmap bitmap = null;
							try {
								bitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
										scaledBitmap.getWidth(),
										scaledBitmap.getHeight(),
										rotateMatrix, true);
							} catch (OutOfMemoryError outOfMemoryError) {
								oom = true;
								MemoryUtil.hasEnoughMemory();
								System.gc();
							}
							if (!oom) {
								selectedItem.setBitmap(bitmap);
								/**
								 * 计算四个定位点坐标变化公式中需要使用的各个值
								 */
								int divisor = (int) (rotation / 90);
								float newAngle = rotation - divisor * 90;
								double cosNewAngle = Math
										.cos((newAngle * Math.PI) / 180);
								double sinNewAngle = Math
										.sin((newAngle * Math.PI) / 180);
								int anchorX0 = (int) mEvent.getX();
								int anchorY0 = (int) mEvent.getY();
								int newX1 = 0, newX2 = 0, newX3 = 0;
								int newY1 = 0, newY2 = 0, newY3 = 0;
								/**
								 * 根据图片选定的位置计算另外的三个点的坐标位置
								 */
								switch (divisor) {
								case 0:
									selectedItem.setX((float) (anchorX0 - (int) (scaledBitmap
											.getWidth() * cosNewAngle)));
									selectedItem.setY((float) (anchorY0 - bitmap
											.getHeight()));
									newX1 = (int) (selectedItem.getX()
											+ bitmap.getWidth() - cosNewAngle * scaledBitmap
											.getWidth());
									newY1 = (int) selectedItem.getY();
									newX2 = (int) (selectedItem.getX() + bitmap
											.getWidth());
									newY2 = (int) (selectedItem.getY() + sinNewAngle * scaledBitmap
											.getWidth());
									newX3 = (int) selectedItem.getX();
									newY3 = (int) (selectedItem.getY() + cosNewAngle * scaledBitmap
											.getHeight());

									break;
								case 1:
									selectedItem.setX((float) anchorX0);
									selectedItem.setY((float) anchorY0
											- (float) (scaledBitmap.getWidth() * cosNewAngle));
									newX1 = (int) selectedItem.getX() + bitmap.getWidth();
									newY1 = (int) (selectedItem.getY() + bitmap
											.getHeight() - cosNewAngle * scaledBitmap
											.getWidth());
									newX2 = (int) (selectedItem.getX() + cosNewAngle * scaledBitmap
											.getHeight());
									newY2 = (int) (selectedItem.getY() + bitmap
											.getHeight());
									newX3 = (int) (selectedItem.getX() + sinNewAngle * scaledBitmap
											.getWidth());
									newY3 = (int) selectedItem.getY();
									break;
								case 2:
									selectedItem.setX((float) anchorX0
											- (float) (sinNewAngle * scaledBitmap.getHeight()));
									selectedItem.setY((float) anchorY0);
									newX1 = (int) (selectedItem.getX() + cosNewAngle * scaledBitmap
											.getWidth());
									newY1 = (int) selectedItem.getY() + bitmap
											.getHeight();
									newX2 = (int) selectedItem.getX();
									newY2 = (int) (selectedItem.getY() + cosNewAngle * scaledBitmap
											.getHeight());
									newX3 = (int) (selectedItem.getX()
											+ bitmap.getWidth());
									newY3 = (int) (selectedItem.getY() + sinNewAngle * scaledBitmap
											.getWidth());

									break;
								case 3:
									selectedItem.setX((float) (anchorX0
											- bitmap.getWidth()));
									selectedItem.setY((float) anchorY0
											- (float) (sinNewAngle * scaledBitmap.getHeight()));
									newX1 = (int) selectedItem.getX();
									newY1 = (int) (selectedItem.getY() + cosNewAngle * scaledBitmap
											.getWidth());
									newX2 = (int) (selectedItem.getX() + sinNewAngle * scaledBitmap
											.getWidth());
									newY2 = (int) selectedItem.getY();
									newX3 = (int) (selectedItem.getX() + cosNewAngle * scaledBitmap
											.getHeight());
									newY3 = (int) (bitmap.getHeight() + selectedItem.getY());

									break;
								default:
									break;
								}
								
								scaledBitmap.recycle();
								scaledBitmap = null;

								selectedItem.setAnchorX(anchorX0);
								selectedItem.setAnchorY(anchorY0);
								// 四角点坐标位置
								selectedItem.setCornerX1(newX1);
								selectedItem.setCornerY1(newY1);

								selectedItem.setCornerX2(newX2);
								selectedItem.setCornerY2(newY2);

								selectedItem.setCornerX3(newX3);
								selectedItem.setCornerY3(newY3);

								float centerX = selectedItem.getX()
										+ selectedItem.getBitmap().getWidth() / 2;
								float centerY = selectedItem.getY()
										+ selectedItem.getBitmap().getHeight() / 2;
								float currentAngle = selectedItem.getRotation();
								float previousX = touchStartX;
								float previousY = touchStartY;
								float fingerX = pointer_x1;
								float fingerY = pointer_y1;
					            // Worked example around a centre at the origin: previous (100,0)
					            // is 0 degrees and finger (0,100) is 90, so angle is -90 and
					            // becomes 270. A current rotation of 0 then gives b = -270, which
					            // wraps to 90. No finger motion gives 0, which becomes 360 and
					            // then returns to 0.
					            double angle = Math.toDegrees(Math.atan2(previousY - centerY, previousX - centerX));
					            angle -= Math.toDegrees(Math.atan2(fingerY - centerY, fingerX - centerX));
					            if (angle <= 0) {
					                angle += 360;
					            }
					            if (angle >= 360) {
					                angle -= 360;
					            }
					            float b = currentAngle -(float) angle;
					            if (b > 360) {
					            	b = b-360;
								}else if (b<0) {
									b = b+360;
								}
								selectedItem.setRotation(b);
								rotation = selectedItem.getRotation();
								rotateMatrix.setRotate(rotation);
								// Advancing the reference makes each move measure only the change
								// since the last applied step.
								touchStartX = fingerX;
								touchStartY = fingerY;
							}
						}
					}
				} else if (touchMode == modeZoom) {


				    long time1 = System.currentTimeMillis(); 
				    // Zoom steps less than 50 ms apart are dropped; the break leaves the outer
				    // switch, but the redraw after it still runs.
				    if (Math.abs(time1 - lastZoomTime) < 50) { // less than 50ms since the last redraw
				        break; // then discard this scale event
				    } else { // record the time of this redraw
				        lastZoomTime = time1; 
				    }
					System.out.println("333333333333333");
					int pointer_x2 = (int) mEvent.getX(1);
					int pointer_y2 = (int) mEvent.getY(1);
					selectedItem.loadOriginal();
					Bitmap scaled_bitmap = selectedItem.getOriginalBitmap();
					// Rotate according to the finger angle.
					float currentFingerAngle = angleBetween(pointer_x1,
							pointer_y1, pointer_x2, pointer_y2);
					currentPointerDistance = pointerDistance(mEvent);
					final float distanceDelta = currentPointerDistance
							- lastPointerDistance;
					// An unchanged finger distance skips both scaling and rotation for this event.
					if (distanceDelta != 0) {
						// Zoom
						if (Math.abs(distanceDelta) > 5) {
							if (distanceDelta > 0) {
								// Image zoom in
								scaleItem(scaleStep, scaleUpMode);
							} else {
								// Image zoom out
								scaleItem(scaleStep, scaleDownMode);
							}
						}

						// rotate
						float currentAngle = selectedItem.getRotation();
						// Adds the change in finger angle, for example 180 to 170 gives plus 10
						// degrees, then wraps into 0 to 360.
						float currentAngle2 = startPointerAngle
								- currentFingerAngle
								+ currentAngle;

						if (currentAngle2 >= 360) {
							currentAngle2 = currentAngle2 - 360;

						} else if (currentAngle2 < 0) {
							currentAngle2 = currentAngle2 + 360;

						}
						selectedItem.setRotation(currentAngle2);
						rotation = selectedItem.getRotation();
						lastPointerDistance = currentPointerDistance;
						// zoom gesture detected.
						rotation = selectedItem.getRotation();
						int width = selectedItem.getWidth();
						int height = selectedItem.getHeight();
						rotateMatrix.setRotate(rotation);
						int bitmap_w = scaled_bitmap.getWidth();
						int bitmap_h = scaled_bitmap.getHeight();
						// Scales the original to the logical width while keeping the aspect ratio:
						// 1200x800 with width 330 gives 0.275, so 330x220.
						scaleRatio = (float) width / bitmap_w;
						int newscaled_image_width = (int) (bitmap_w * scaleRatio);
						int newscaled_image_height = (int) (bitmap_h * scaleRatio);
						boolean oom = false;
						Bitmap bitmap = null;
						try {
							// When no resize is needed the original itself is used as the input to
							// rounding or bordering.
							if (newscaled_image_width == scaled_bitmap.getWidth()
									&& newscaled_image_height == scaled_bitmap
											.getHeight()) {
								bitmap = scaled_bitmap;
							} else {
								bitmap = Bitmap.createScaledBitmap(
										scaled_bitmap, newscaled_image_width,
										newscaled_image_height, true);
							}
						} catch (OutOfMemoryError outOfMemoryError) {
							oom = true;
							MemoryUtil.hasEnoughMemory();
							System.gc();
						}
						if (!oom) {
							try {
								if (selectedItem.isRounded()) {
									bitmap = ImageUtils.createRoundedBitmap(bitmap,
											50);
								} else {
									bitmap = ImageUtils.createBorderedBitmap(
											bitmap);
								}
								oom = false;
							} catch (OutOfMemoryError outOfMemoryError) {
								oom = true;
								MemoryUtil.hasEnoughMemory();
								System.gc();
							}
							if (!oom) {
								selectedItem.setScale(scaleRatio);

								int scaledHeight = bitmap.getHeight();
								int scaledWidth = bitmap.getWidth();
								Bitmap rotatedBitmap;
								try {
									rotatedBitmap = Bitmap
											.createBitmap(bitmap, 0, 0,
													scaledWidth,
													scaledHeight,
													rotateMatrix, true);
									System.out.println("宽="+rotatedBitmap.getWidth()+"--"+rotatedBitmap.getHeight());
									bitmap.recycle();
								} catch (OutOfMemoryError outOfMemoryError) {
									// On failure the current displayed bitmap stays in place and
									// oom skips the repositioning.
									rotatedBitmap = selectedItem.getBitmap();
									oom = true;
									System.gc();
								}
								if (!oom) {
									// Re-centres the new bitmap on the old one by half the size
									// difference on each axis.
									int X = (int) selectedItem.getX();
									int bitX = (selectedItem
											.getBitmap().getWidth() - rotatedBitmap.getWidth()) / 2;
									X += bitX;
									int Y = (int) selectedItem.getY();
									Y += (selectedItem.getBitmap().getHeight() - rotatedBitmap
											.getHeight()) / 2;
									selectedItem.setX(X);
									selectedItem.setY(Y);
									selectedItem.setBitmap(rotatedBitmap);
									System.out.println("是否回收="+selectedItem.getBitmap().isRecycled()+"--"+oom);
									selectedItem.setScale(scaleRatio);
									// Uses the rotation just set in this step, unlike the rotate
									// path; at 0 degrees case 0 gives the same layout, with the
									// anchor at bottom-right and corner 1 at top-left.
									int divisor = (int) (rotation / 90);
									float newAngle = rotation - divisor * 90;
									double cosNewAngle = Math
											.cos((newAngle * Math.PI) / 180);
									double sinNewAngle = Math
											.sin((newAngle * Math.PI) / 180);
									int anchorX0 = 0, anchorY0 = 0;
									int newX1 = 0, newX2 = 0, newX3 = 0;
									int newY1 = 0, newY2 = 0, newY3 = 0;
									switch (divisor) {
									case 0:

										anchorX0 = (int) (rotatedBitmap.getWidth() + X - sinNewAngle
												* scaledHeight);
										anchorY0 = Y + rotatedBitmap.getHeight();
										newX1 = (int) (rotatedBitmap.getWidth() + X - cosNewAngle
												* scaledWidth);
										newY1 = Y;
										newX2 = X + rotatedBitmap.getWidth();
										newY2 = (int) (Y + sinNewAngle * scaledWidth);

										newX3 = X;
										newY3 = (int) (Y + cosNewAngle * scaledHeight);

										break;
									case 1:

										anchorX0 = X;
										anchorY0 = (int) (rotatedBitmap.getHeight() + Y - sinNewAngle
												* scaledHeight);
										newX1 = X + rotatedBitmap.getWidth();
										newY1 = (int) (rotatedBitmap.getHeight() + Y - cosNewAngle
												* scaledWidth);
										newX2 = (int) (scaledHeight * cosNewAngle + X);
										newY2 = Y + rotatedBitmap.getHeight();

										newX3 = (int) (X + sinNewAngle * scaledWidth);
										newY3 = Y;

										break;
									case 2:

										anchorX0 = (int) (X + sinNewAngle * scaledHeight);
										anchorY0 = Y;
										newX1 = (int) (X + cosNewAngle * scaledWidth);
										newY1 = Y + rotatedBitmap.getHeight();
										newX2 = X;
										newY2 = (int) (scaledHeight * cosNewAngle + Y);

										newX3 = X + rotatedBitmap.getWidth();
										newY3 = (int) (Y + sinNewAngle * scaledWidth);
										break;
									case 3:
										anchorX0 = X + rotatedBitmap.getWidth();
										anchorY0 = (int) (Y + sinNewAngle * scaledHeight);
										newX1 = X;
										newY1 = (int) (Y + cosNewAngle * scaledWidth);
										newX2 = (int) (X + sinNewAngle * scaledWidth);
										newY2 = Y;

										newX3 = (int) (scaledHeight * cosNewAngle + X);
										newY3 = rotatedBitmap.getHeight() + Y;

										break;
									default:
										break;

									}

									selectedItem.setAnchorX(anchorX0);
									selectedItem.setAnchorY(anchorY0);
									selectedItem.setCornerX1(newX1);
									selectedItem.setCornerY1(newY1);
									selectedItem.setCornerX2(newX2);
									selectedItem.setCornerY2(newY2);
									selectedItem.setCornerX3(newX3);
									selectedItem.setCornerY3(newY3);
								}

							}
							// Reached only when the first scaling stage did not run out of memory;
							// it sets the angle baseline for the next step.
							startPointerAngle = angleBetween(pointer_x1, pointer_y1,
									pointer_x2, pointer_y2);
						}
					}

				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN: // second finger
			if (selectedItem != null) {
				// Resetting the timestamp means the first zoom move after the second finger lands
				// is never throttled.
				lastZoomTime = 0;
				selectedItem.loadOriginal();
				int pointer_x1 = (int) mEvent.getX(0);
				int pointer_y1 = (int) mEvent.getY(0);
				int pointer_x2 = (int) mEvent.getX(1);
				int pointer_y2 = (int) mEvent.getY(1);
				// Zoom starts only when the fingers are more than 10 px apart; otherwise the mode
				// set on touch-down stays.
				if (pointerDistance(mEvent) > 10f) {
					touchMode = modeZoom;
					lastPointerDistance = pointerDistance(mEvent);
					startPointerAngle = angleBetween(pointer_x1, pointer_y1,
							pointer_x2, pointer_y2);

				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP: // second finger lifted
			// Any extra finger lifting ends the gesture; the remaining finger does nothing until a
			// new touch-down, though the selection is kept.
			touchMode = modeIdle;

			if (selectedItem != null) {
				selectedItem.releaseOriginal();
			}

			break;
		}
		// forcing a redraw
		postInvalidate();


		return true;
	}



}
