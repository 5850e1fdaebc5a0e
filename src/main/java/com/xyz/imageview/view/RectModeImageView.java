/*
 * An ImageView that carries a grid array and a separate flag saying whether it has one. Neither
 * value affects drawing in this class.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RectModeImageView extends ImageView{
	
	private boolean hasGrid;
	private int[][] grid;
	
	
	public RectModeImageView(Context context) {
		super(context);
	}

	public RectModeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setHasGrid(boolean hasGrid){
		this.hasGrid = hasGrid;
	}
	
	public final void setGrid(int [][]grid){
		// The array is stored as given, and getGrid returns that same reference. The hasGrid flag
		// is set on its own and is not checked against a null grid.
		this.grid = grid;
	}
	
	public final int[][] getGrid(){
		return this.grid;
	}
	
	public final boolean hasGrid(){
		return this.hasGrid;
	}

}
