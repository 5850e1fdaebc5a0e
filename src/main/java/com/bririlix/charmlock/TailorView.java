/*
 * init must run before the view is measured or drawn, because cells is null until then. Touches
 * are mapped to cell indices by cellAt. ACTION_DOWN picks the start cell, moves update the end
 * cell, and ACTION_UP turns the pair into row and column bounds; the rectangle is refused if it
 * meets a kept one and stored as a new ImageRegion otherwise. Cell i sits at row i / columns and
 * column i % columns, so the code expects the cells to be numbered row by row.
 */
package com.bririlix.charmlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.xyz.imageview.util.GridConfig;
import com.xyz.imageview.util.ImageGridLayout;

import java.util.ArrayList;

/**
 * Manual split view of SetViewActivity. It shows the cells of a grid laid out by ImageGridLayout
 * for the screen (number mode 2: 3 columns by 4 rows, mode 1: 4 columns by 5 rows), and a drag from
 * one cell to another marks the rectangle the two span; marked rectangles may not share cells.
 * Each one is kept in rects the way ImageGridLayout builds its items, which TailoringActivity reads
 * back: x and y from the start cell, width and height as the end cell's right and bottom edges,
 * the number mode in alpha, the start cell in borderWidth and the end cell in strokeWidth.
 */
public class TailorView extends View {
	public ArrayList<ImageRegion> rects = new ArrayList<ImageRegion>();
	/**
	 * The size handed to ImageGridLayout; the width is also the measured width.
	 */
	private int viewWidth;
	private int viewHeight;
	/**
	 * Starts at 2, so the first press of SetViewActivity's num button (mode 1) changes the grid.
	 */
	private int numMode = 2;
	/**
	 * Set by init to match numMode, and used to turn cell indices into rows and columns.
	 */
	private int columns;
	/**
	 * One ImageRegion per cell from ImageGridLayout, whose width and height hold the right and
	 * bottom edges.
	 */
	private ArrayList cells;
	/**
	 * -1 while no drag is under way; onDraw draws the drag outline only when it is not -1.
	 */
	private int startCell = -1;
	private int endCell = -1;
	private Paint paint = new Paint();

	public TailorView(Context context, int w, int h) {
		super(context);
		viewWidth = w;
		viewHeight = h;
	}

	/**
	 * Lays out the cells of the current number mode and clears every marked rectangle.
	 */
	public final void init() {
		columns = numMode == 1 ? 4 : 3;
		int count = numMode == 1 ? 20 : 12;
		// One item per cell: row 0 is the mode, then each cell spans only itself.
		int[][] grid = new int[count + 1][2];
		grid[0][0] = numMode;
		grid[0][1] = numMode;
		for (int i = 0; i < count; i++) {
			grid[i + 1][0] = i;
			grid[i + 1][1] = i;
		}
		cells = new ImageGridLayout(viewWidth, viewHeight, new GridConfig(grid, 1)).getItems();
		// The kept rectangles go too, since their cell indices belong to the old grid.
		rects.clear();
		startCell = -1;
		endCell = -1;
		requestLayout();
		invalidate();
	}

	/**
	 * Height of the grid: the last cell's bottom edge plus the first cell's top, so the margin
	 * above the cells is counted again below them.
	 */
	public final int getImageHeight() {
		// Cells that start at y 10, with the last ending at bottom 810, give a height of 820.
		return ((ImageRegion) cells.get(cells.size() - 1)).height + ((ImageRegion) cells.get(0)).y;
	}

	/**
	 * Switches between the 4x5 grid (1) and the 3x4 grid (2); the marked rectangles are cleared.
	 */
	public final void setNumMode(int mode) {
		numMode = mode;
		init();
	}

	/**
	 * Shows the split view again, as it was, after something covered it.
	 */
	public final void restore() {
		setVisibility(View.VISIBLE);
		invalidate();
	}

	/**
	 * Returns the cell under the point, or -1 for a point between or outside the cells.
	 */
	private int cellAt(int x, int y) {
		for (int i = 0; i < cells.size(); i++) {
			ImageRegion cell = (ImageRegion) cells.get(i);
			// width and height are the right and bottom edges, so a point on a cell's right or
			// bottom edge belongs to the next cell or to none.
			if (x >= cell.x && x < cell.width && y >= cell.y && y < cell.height) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * A kept rectangle's row and column ranges come from its start cell (borderWidth) and end cell
	 * (strokeWidth), and two rectangles overlap when both ranges intersect. This relies on
	 * onTouchEvent storing the top-left and bottom-right cells. With 3 columns, kept cells 0 to 4
	 * span rows 0-1 and columns 0-1, so a drag over rows 1-2 and columns 1-2 meets it at cell 4
	 * and is refused.
	 */
	private boolean overlaps(int top, int left, int bottom, int right) {
		for (int i = 0; i < rects.size(); i++) {
			int start = rects.get(i).getBorderWidth();
			int end = rects.get(i).getStrokeWidth();
			if (top <= end / columns && start / columns <= bottom
					&& left <= end % columns && start % columns <= right) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's specs are ignored: the view always takes the given width and the grid's
		// height.
		setMeasuredDimension(viewWidth, getImageHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.LTGRAY);
		// Cells are drawn first, then the kept rectangles over them in half-transparent blue with
		// a blue outline, then the drag outline on top.
		for (int i = 0; i < cells.size(); i++) {
			ImageRegion cell = (ImageRegion) cells.get(i);
			canvas.drawRect(cell.x, cell.y, cell.width, cell.height, paint);
		}
		for (int i = 0; i < rects.size(); i++) {
			ImageRegion rect = rects.get(i);
			// Fill is set again for each rectangle, because the outline below leaves the paint in
			// stroke mode.
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(128, 0, 0, 255));
			canvas.drawRect(rect.x, rect.y, rect.width, rect.height, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.BLUE);
			canvas.drawRect(rect.x, rect.y, rect.width, rect.height, paint);
		}
		if (startCell != -1) {
			// The rectangle being dragged, from the start cell to the cell under the finger.
			ImageRegion first = (ImageRegion) cells.get(startCell);
			ImageRegion last = (ImageRegion) cells.get(endCell);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.WHITE);
			// The smaller x and y with the larger right and bottom edges cover drags in any
			// direction, for example up and to the left.
			canvas.drawRect(Math.min(first.x, last.x), Math.min(first.y, last.y),
					Math.max(first.width, last.width), Math.max(first.height, last.height), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// cellAt gives -1 off the cells, so a press there leaves startCell at -1 and the whole
		// drag is ignored.
		int cell = cellAt((int) event.getX(), (int) event.getY());
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			startCell = cell;
			endCell = cell;
			break;
		case MotionEvent.ACTION_MOVE:
			// Between cells the last cell passed over stays the end.
			if (startCell != -1 && cell != -1) {
				endCell = cell;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (startCell != -1) {
				// With 3 columns, a drag from cell 7 (row 2, column 1) to cell 3 (row 1, column 0)
				// gives rows 1-2 and columns 0-1, stored as cells 3 to 7.
				int top = Math.min(startCell / columns, endCell / columns);
				int bottom = Math.max(startCell / columns, endCell / columns);
				int left = Math.min(startCell % columns, endCell % columns);
				int right = Math.max(startCell % columns, endCell % columns);
				if (!overlaps(top, left, bottom, right)) {
					// The top-left and bottom-right cells give the rectangle's edges, whichever
					// corners the drag used.
					ImageRegion first = (ImageRegion) cells.get(top * columns + left);
					ImageRegion last = (ImageRegion) cells.get(bottom * columns + right);
					ImageRegion rect = new ImageRegion();
					rect.setX(first.x);
					rect.setY(first.y);
					rect.setWidth(last.width);
					rect.setHeight(last.height);
					rect.setAlpha(numMode);
					rect.setBorderWidth(top * columns + left);
					rect.setStrokeWidth(bottom * columns + right);
					rect.setColorBlue();
					rects.add(rect);
				}
			}
			// Cleared whether or not a rectangle was added, so a refused drag leaves no outline.
			startCell = -1;
			endCell = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			startCell = -1;
			endCell = -1;
			break;
		}
		invalidate();
		// Returning true keeps the moves and the up of the same gesture coming to this view.
		return true;
	}
}
