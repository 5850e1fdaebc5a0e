/*
 * Keeps one crop rectangle in image coordinates (imageRect), maps it through imageMatrix to a
 * screen rect (cropRect), hit-tests touches against it, moves or resizes it inside bounds, and
 * draws the overlay, outline and handles on the host view. The constructor stores the host view,
 * and setup must run next, because hit-testing, moving and drawing read the matrix, rects and
 * handle drawables it sets. Static state is shared by all instances: hostView, the edges that draw
 * saves for pushRect, and rectStack, which undo, pushRect and clearHistory keep in step with the
 * four AppConfig region lists.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bririlix.charmlock.R;
import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.ThemeImageUtils;

import java.util.ArrayList;

/**
 * Highlighted crop area drawn over an image view.
 */
public final class CropHighlightView {
	/**
	 * Set only by lock(); once it is set, draw paints nothing.
	 */
	boolean locked;
	/**
	 * Static, so every instance invalidates and loads resources through the view passed to the
	 * most recent constructor.
	 */
	static View hostView;
	/**
	 * Holds Rect entries in screen coordinates. Each push or pop here is matched by one on each
	 * AppConfig region list, so their sizes must stay equal.
	 */
	@SuppressWarnings("rawtypes")
	public static ArrayList rectStack=new ArrayList();
	private EditMode mode = EditMode.None;
	private boolean fixAspectRatio = false;
	private boolean circleMode = false;
	public boolean focused;

	private final Paint focusedPaint = new Paint();
	private final Paint unfocusedPaint = new Paint();
	private final Paint outlinePaint = new Paint();

	/**
	 * Crop width divided by height, taken at setup; it is used only while fixAspectRatio is true,
	 * to tie dy to dx.
	 */
	private float aspectRatio;
	public Matrix imageMatrix;

	// The image rect is the rectangle of the original image
	// (not the view) in image space.
	public RectF imageRect;

	// The last crop rect that was set or resized.
	public static RectF originalRect=null;

	/**
	 * Image-space limits that the crop rect is clamped into on every move or resize.
	 */
	private RectF bounds;
	
	// The crop rect in screen coordinates.
	public Rect cropRect;
    
	/**
	 * Drawn only in Grow mode and loaded in setup, so setup must run before draw in that mode.
	 */
	private Drawable sideHandle;
	private Drawable edgeHandle;
	private Drawable cornerHandle;

	/**
	 * @return Returns the list of blocked positions
	 */
	@SuppressWarnings("rawtypes")
	public static ArrayList getRectStack() {
		return rectStack;
	}

	
	/**
	 * Drops the newest entry from rectStack and from each AppConfig region list; an empty stack
	 * shows the nomore toast instead. If a region list is shorter than rectStack, remove(size-1)
	 * throws.
	 */
	public static void undo(Context c)
	{
		if(rectStack.size()>0)
		{
			rectStack.remove(rectStack.size()-1);
			AppConfig.regionLefts.remove(AppConfig.regionLefts.size()-1);
			AppConfig.regionRights.remove(AppConfig.regionRights.size()-1);
			AppConfig.regionTops.remove(AppConfig.regionTops.size()-1);
			AppConfig.regionBottoms.remove(AppConfig.regionBottoms.size()-1);
		}
		else
		{
			ThemeImageUtils.showToast(c, c.getResources().getString(R.string.nomore)).show();
		}
	}

		// Edges of the crop rect as last drawn on screen.
		public static int savedLeft;
		public static int savedRight;
		public static int savedTop;
		public static int savedBottom;
		/**
		 * Only records the view in the static hostView; call setup before any other instance
		 * method.
		 */
		public CropHighlightView(View view) {
			hostView = view;
		}
		
		/**
		 * Working copy of imageRect during a resize in handleMove; it is static, so all instances
		 * share it.
		 */
		public static RectF tempRect;
		
		/**
		 * Adds the last drawn crop rect to the list of blocked positions,
		 * dropping it again when it overlaps an earlier one.
		 */
		public static void pushRect()
		{
			// Built from the edges saved by the last focused draw. When it is dropped for
			// overlapping, the last entry of each AppConfig region list is dropped with it.
			rectStack.add(new Rect(savedLeft,savedTop,savedRight,savedBottom));
			for(int i=0;i<rectStack.size()-1;i++)
			{
				if(((Rect)rectStack.get(rectStack.size()-1)).intersect(((Rect)rectStack.get(i))))
				{
					rectStack.remove(rectStack.size()-1);
					
					AppConfig.regionLefts.remove(AppConfig.regionLefts.size()-1);
					AppConfig.regionRights.remove(AppConfig.regionRights.size()-1);
					AppConfig.regionTops.remove(AppConfig.regionTops.size()-1);
					AppConfig.regionBottoms.remove(AppConfig.regionBottoms.size()-1);
				}
			}
		}
		
		/**
		 * Empties rectStack and all four region lists together, so their sizes stay equal at zero.
		 */
		public static void clearHistory()
		{
			rectStack.clear();
			AppConfig.regionLefts.clear();
			AppConfig.regionRights.clear();
			AppConfig.regionTops.clear();
			AppConfig.regionBottoms.clear();
		}

	// Maps imageRect into screen coordinates.
	private Rect getScreenRect() {
		// Copies imageRect so the mapping leaves it unchanged. For example, with a matrix scaling
		// by 2, (10, 10, 60, 40) maps to (20, 20, 120, 80), and then each edge is rounded.
		final RectF r = new RectF(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);

		imageMatrix.mapRect(r);
		
		return new Rect( Math.round(r.left),
						 Math.round(r.top),
						 Math.round(r.right),
						 Math.round(r.bottom) );
	}

	// Determines which edges are hit by touching at (x, y).
	// @param x the x-coordinate of the touch point
	// @param y the y-coordinate of the touch point
	// @return the hit flags, can be HIT_NONE, HIT_TOP, HIT_LEFT,
	// 		HIT_RIGHT, HIT_BOTTOM, or MOVE_BOX_INSIDE
	public int getHitFlags(float x, float y) {
		
		final Rect r = getScreenRect();
		final int HIT_NONE = 1;
		final int MOVE_BOX_INSIDE = 32;
        final int HIT_LEFT = 2;
        final int HIT_RIGHT = 4;
        final int HIT_TOP = 8;
        final int HIT_BOTTOM = 16;
        
        if(circleMode)
        {
        	return  getCircleHitFlag(x, y,r);
        }
        else
        {
        	// The touch tolerance is 20 px. hi is true when y lies in the rect's vertical span
        	// widened by 20 px, and vi likewise for x, so an edge counts only near its own extent.
        	final boolean hi = y >= r.top - 20 && y < r.bottom + 20;
    		final boolean vi = x >= r.left - 20 && x < r.right + 20;
    		
    		final int c1 = Math.abs(r.left - x) < 20 && hi ? HIT_LEFT   : HIT_NONE;
    		final int c2 = Math.abs(r.right - x) < 20 && hi ? HIT_RIGHT  : HIT_NONE;
    		final int c3 = Math.abs(r.top - y) < 20 && vi ? HIT_TOP    : HIT_NONE;
    		final int c4 = Math.abs(r.bottom - y) < 20 && vi ? HIT_BOTTOM : HIT_NONE;

    		// HIT_NONE is 1, so it is ORed into every result. A touch near only the left edge
    		// gives 2|1|1|1 = 3, and near the top-left corner gives 2|8|1|1 = 11. The value equals
    		// HIT_NONE only when no edge is near.
    		int result = c1 | c2 | c3 | c4;

    		if (result == HIT_NONE) {
    			// With no edge near, a point inside the rect moves the whole box; a point outside
    			// stays HIT_NONE.
    			if (r.contains((int)x, (int)y)) {
                    result = MOVE_BOX_INSIDE;
                }
    		}
    		return result;
        }
		
	}

	
	
	// Hit flags for the circular crop area on screen rect r.
	private int getCircleHitFlag(float x,float y,Rect r)
	{
		int HIT_NONE = 1;
		int HIT_LEFT = 2;
        int HIT_RIGHT = 4;
        int HIT_TOP = 8;
        int HIT_BOTTOM = 16;
        int MOVE_BOX_INSIDE = 32;
        
        // Distance from the center decides the result: within 20 px of the radius is an edge hit,
        // picked by the larger of |dx| and |dy|. For example, radius 100 with dx 10 and dy -95
        // gives hypo 95 and |95-100| = 5; since |dy| > |dx| and dy < 0, the result is HIT_TOP.
        // Closer to the center is a move, farther out is none, and only single flags are returned
        // here.
        float dx=x-r.centerX();
		float dy=y-r.centerY();
		int  hypo= (int) Math.sqrt((dx*dx)+(dy*dy));
		int tapVariance=20;
		int radius=cropRect.width()/2;
		if(Math.abs(hypo-radius)<=tapVariance)
		{
			if(Math.abs(dy)>Math.abs(dx))
			{
				if(dy<0)
				{
					return HIT_TOP;
				}
				else
				{
					return HIT_BOTTOM;
				}
			}
			else
			{
				if(dx<0)
				{
					return HIT_LEFT;
				}
				else
				{
					return HIT_RIGHT;
				}
			}
		}
		else if(hypo<radius)
		{
			return MOVE_BOX_INSIDE;
		}
		else
		{
			return HIT_NONE;	
        }
	}

	
	
	// Handles motion (dx, dy) in screen space.
	// The "edit" parameter specifies which edges the user is dragging.
	public void handleMove(int edit, float dx, float dy) {

		final Rect r = getScreenRect();
		 final int HIT_NONE = 1;
		 final int HIT_LEFT = 2;
		 final int HIT_RIGHT = 4;
		 final int HIT_TOP = 8;
		 final int HIT_BOTTOM = 16;
		 final int MOVE_BOX_INSIDE = 32;
		 
		if(edit==HIT_NONE)
		{
			// Nothing was hit, so nothing moves.
		}
		else if(edit==MOVE_BOX_INSIDE)
		{

			// Screen deltas are scaled to image space by the image-to-screen size ratio: an
			// imageRect 100 wide shown 200 px wide turns dx 10 into 5.
			float lastx=(imageRect.width()/r.width())*dx;
			float lasty=(imageRect.height()/r.height())*dy;
			Rect invalRect=new Rect(cropRect);
			imageRect.offset(lastx, lasty);
			// The first offset pushes the rect right or down when its left or top passes bounds;
			// the second pulls it left or up when its right or bottom does. The rect keeps its
			// size.
			imageRect.offset( Math.max(0, bounds.left - imageRect.left),
					Math.max(0, bounds.top  - imageRect.top) );
			imageRect.offset( Math.min(0, bounds.right  - imageRect.right),
					Math.min(0, bounds.bottom - imageRect.bottom) );
			cropRect = getScreenRect();
			invalRect.union(cropRect);
			// The repaint area is the union of the old and new screen rects grown by 10 px per
			// side, so both positions and the pixels just outside them are redrawn.
			invalRect.inset(-10, -10);
			hostView.invalidate(invalRect);
		}
		else
		{
			// Edge drags arrive here with any mix of flags. Bit tests, not equality, pick the
			// axes, so the HIT_NONE bit carried in the value is ignored.
			if ((edit & (HIT_LEFT | HIT_RIGHT)) == 0)
				dx = 0;
			if ((edit & (HIT_TOP | HIT_BOTTOM)) == 0)
				dy = 0;

			// Convert to image space
			dx *= imageRect.width() / r.width();
			dy *= imageRect.height() / r.height();

			// Dragging the left or top edge grows the rect the other way
			if ((edit & HIT_LEFT) != 0)
				dx = -dx;
			if ((edit & HIT_TOP) != 0)
				dy = -dy;

			if (fixAspectRatio) {
				// With a fixed ratio the horizontal delta wins and dy follows it; dx is derived
				// from dy only when dx is zero.
				if (dx != 0) {
					dy = dx / aspectRatio;
				} else if (dy != 0) {
					dx = dy * aspectRatio;
				}
			}

			// Move the appropriate side(s)
			tempRect = new RectF (imageRect);
			// Growth is applied to both sides, so it is capped at half the spare room. With bounds
			// 300 wide, a rect 280 wide and dx 15, the width would reach 310, so dx becomes 10 and
			// the width 300.
			if (dx > 0 && tempRect.width() + 2 * dx > bounds.width()) {
				dx = (bounds.width() - tempRect.width()) / 2;
				if (fixAspectRatio){
					dy = dx / aspectRatio;
				}
			}
			if (dy > 0 && tempRect.height() + 2 * dy > bounds.height()) {
				dy = (bounds.height() - tempRect.height()) / 2;
				if (fixAspectRatio) {
					dx = dy * aspectRatio;
				}
			}

			// Insetting by the negated deltas moves both opposite sides, so the rect grows or
			// shrinks around its center rather than only at the dragged edge.
			tempRect.inset(-dx, -dy);
		
	// Don't let the cropping rectangle shrink too much
			final float widthCap = 25;
			// A rect narrower than 25 image units is widened back to 25 around its center. Height
			// gets the same floor, scaled by the ratio when the ratio is fixed.
			if (tempRect.width() < widthCap){
				tempRect.inset(-(widthCap - tempRect.width()) / 2, 0);
			}
			float heightCap = fixAspectRatio ? (widthCap / aspectRatio) : widthCap;
			if (tempRect.height() < heightCap){
				tempRect.inset(0, -(heightCap - tempRect.height()) / 2);
			}

			// Put the cropping rectangle inside the image rectangle
			if (tempRect.left < bounds.left) {
				tempRect.offset(bounds.left - tempRect.left, 0);
			} else if (tempRect.right > bounds.right) {
				tempRect.offset(-(tempRect.right - bounds.right), 0);
			}
			if (tempRect.top < bounds.top) {
				tempRect.offset(0, bounds.top - tempRect.top);
			} else if (tempRect.bottom > bounds.bottom) {
				tempRect.offset(0, -(tempRect.bottom - bounds.bottom));
			}

			imageRect.set(tempRect);
			// originalRect now refers to this same RectF, so later changes to imageRect show
			// through it.
			CropHighlightView.originalRect=imageRect;
			// cropRect is refreshed from the clamped rect before the full-view invalidate repaints
			// it.
			cropRect = getScreenRect();
			hostView.invalidate();

		}
	}
	
	public void draw(Canvas canvas) {
		
		
		// A locked highlight draws nothing, and an unfocused one draws nothing either; only the
		// focused branch paints.
		if (!locked) {
            Paint ellipsePaint = null;

			float radius=0;
			RectF tempRect = null;
			canvas.save();
			Path path;
			
			
				path = new Path();
			
			if (!focused) {
				ellipsePaint = new Paint();
				ellipsePaint.setColor(Color.BLUE);
				ellipsePaint.setStyle(Paint.Style.STROKE);
	
			} else {
				final Rect r = new Rect();
				// r is the whole visible area of the host view, which is shaded below.
				hostView.getDrawingRect(r);

					
					if(circleMode)
					{
						
						
						// The circle's center is the center of cropRect and its radius is half the
						// width.
						final float width = cropRect.width();
						final float height = cropRect.height();
						radius=width/2;
						final float cx = cropRect.left + width / 2;
						final float cy = cropRect.top + height / 2;
						path.addCircle(cx,  cy, radius, Path.Direction.CW);
						outlinePaint.setColor(0xFFEF04D6);
						
					}
					else
					{
						if(AppConfig.enabled)
						{

							tempRect = new RectF(cropRect);
							path.addRect(tempRect, Path.Direction.CW);
							AppConfig.enabled=false;
						}
						else
						{
							tempRect = new RectF(cropRect);
							path.addRect(tempRect, Path.Direction.CW);
						}

						// AppConfig.counter picks the outline color. A value of 1 sets the first
						// color; 2 flips between the two colors once and then moves counter to 3,
						// so later draws keep the last color. Any other value leaves the color as
						// it is.
						if(AppConfig.counter==1)
						{
							outlinePaint.setColor(0xFFFF8A00);
						}
						else
							if(AppConfig.counter==2)
							{
								
								if(outlinePaint.getColor()==0xFFFF8A00)
								{
									outlinePaint.setColor(0xFFFF0000);
								}
								else
								{
									outlinePaint.setColor(0xFFFF8A00);
								}
								AppConfig.counter=3;
							}
					}
				
				// The fill covers the host's entire drawing rect, crop area included. The restore
				// balances the earlier save before the outline is stroked.
				canvas.drawRect(r, focused ? focusedPaint : unfocusedPaint);
				canvas.restore();
				canvas.drawPath(path, outlinePaint);

				// These static edges are written on every focused draw and are what pushRect
				// records, so pushRect reflects the last drawn position.
				savedLeft=cropRect.left;
				savedRight=cropRect.right;
				savedTop=cropRect.top;
				savedBottom=cropRect.bottom;
				if (mode == EditMode.Grow) {
					
					if(circleMode)
					{
						int width  = cornerHandle.getIntrinsicWidth();
						int height = cornerHandle.getIntrinsicHeight();
						// The single circle handle sits at 45 degrees toward the top right. A
						// width of 200 gives x = round(100 × 0.7071) = 71, so the handle's center
						// is 71 px right of and 71 px above the circle's center.
						int x = (int) Math.round(cropRect.width()  / 2.0 * Math.cos(Math.PI/4));
						final int left = cropRect.left + cropRect.width() / 2 + x - width/2;
						final int top  = cropRect.top + cropRect.height() / 2 - x - height/2;
						cornerHandle.setBounds(left, top, left + cornerHandle.getIntrinsicWidth(), top + cornerHandle.getIntrinsicHeight());
					    cornerHandle.draw(canvas);	
					}
					
					else
					{
						savedLeft=cropRect.left;
						savedRight=cropRect.right;
						savedTop=cropRect.top;
						savedBottom=cropRect.bottom;
					
					
					// Halved intrinsic sizes center each handle on its point: side handles on the
					// left and right edges at midY, and edge handles on the top and bottom edges
					// at midX.
					final int widthSide = sideHandle.getIntrinsicWidth()/2;
					final int heightSide   = sideHandle.getIntrinsicHeight()/2;
					final int heightEdge = edgeHandle.getIntrinsicHeight()/2;
					final int widthEdge  = edgeHandle.getIntrinsicWidth()/2;
					final int midX = cropRect.left + (cropRect.right - cropRect.left)/2;
					final int midY = cropRect.top + (cropRect.bottom - cropRect.top)/2;
					sideHandle.setBounds(savedLeft-widthSide, midY-heightSide, savedLeft+widthSide, midY+heightSide);
					sideHandle.draw(canvas);



				sideHandle.setBounds(savedRight-widthSide, midY-heightSide, savedRight+widthSide, midY+heightSide);
				sideHandle.draw(canvas);
				
				edgeHandle.setBounds(midX-widthEdge,  savedTop-heightEdge, midX+widthEdge,  savedTop+heightEdge);
				edgeHandle.draw(canvas);
			
				edgeHandle.setBounds(midX-widthEdge,  savedBottom-heightEdge, midX+widthEdge,  savedBottom+heightEdge);
				edgeHandle.draw(canvas);
			}}	}	}
	}

	public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean fixAspectRatio) {
		
		// The matrix is copied, so later changes to m do not move this highlight until setup runs
		// again.
		imageMatrix = new Matrix(m);

		// The cropRect argument, already in image space, becomes imageRect by reference, so
		// handleMove edits the caller's RectF directly.
		this.imageRect = cropRect;
		// originalRect is set only once, only when AppConfig.multiCropOpen is true, and it shares
		// this RectF.
		if(CropHighlightView.originalRect==null)
		{
			if(AppConfig.multiCropOpen)
			{
				CropHighlightView.originalRect=this.imageRect;
			}
		}
		
		// bounds is a float copy of the image rect argument and limits all later moves.
		this.bounds = new RectF(imageRect);
		this.fixAspectRatio = fixAspectRatio;
		this.circleMode = false;
		// For example, a 300 × 200 crop gives 1.5, so a fixed-ratio drag with dx 30 sets dy to 20.
		aspectRatio = this.imageRect.width() / this.imageRect.height();
		this.cropRect = getScreenRect();

		focusedPaint.setARGB(125, 50, 50, 50); //inner area color
		unfocusedPaint.setARGB(125, 50, 50, 50);
		
		outlinePaint.setStrokeWidth(3F);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setAntiAlias(true);
		mode = EditMode.None;

		// Handles are loaded through the static hostView, so the constructor must have run first.
		Resources resources = hostView.getResources();
		sideHandle = resources.getDrawable(R.drawable.icon_corner_handle);
		edgeHandle = resources.getDrawable(R.drawable.icon_side_handle);
		cornerHandle = resources.getDrawable(R.drawable.icon_side_handle);
		
	}

	public void setMode(EditMode mode) {
		// Repaints only when the mode actually changes, since Grow adds or removes the handles.
		if (mode != this.mode) {
			this.mode = mode;
			hostView.invalidate();
		}
	}

	public void setFocus(boolean focus) {
		this.focused = focus;
	}

	public boolean isFocus() {
		return focused;
	}

	public void lock() {
		locked = true;
	}

	public Rect getRoundedImageRect() {
		// Casting truncates toward zero, unlike the rounding in getScreenRect, so 10.7 becomes 10
		// here.
		return new Rect((int) imageRect.left, (int) imageRect.top,
				(int) imageRect.right, (int) imageRect.bottom);
	}

	public void updateScreenRect() {
		// Recomputes the screen rect. This is needed after imageMatrix or imageRect change outside
		// handleMove, since draw and the circle hit test read cropRect.
		cropRect = getScreenRect();
	}
}
