/*
 * Serializable holder for an int grid and a mode; only the grid is read back, and its cell [0][0]
 * selects the layout ImageGridLayout builds.
 */
package com.xyz.imageview.util;

import java.io.Serializable;

public final class GridConfig implements Serializable
{
	private int[][] grid; 
	private int[] weights;
	private float[] scales; 
	private int mode; 
	private int[] offsets = null;
	
	public GridConfig(int[][] grid, int mode)
	{
		this.grid = grid;
		this.weights = null;
		this.scales = null;
		this.mode = mode;
	}
	
	public final int[][] getGrid()
	{
		return grid;
	}
}
