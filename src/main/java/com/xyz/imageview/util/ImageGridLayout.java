/*
 * Lays out a grid of coloured cell regions sized to the given width and height, then builds
 * highlight regions that each span a start and an end cell. The constructor stores the size and
 * config and runs layoutGrid before buildItems; that order is required because buildItems reads
 * cells through currentCells, which layoutGrid fills. Grid cell [0][0] chooses the layout: 1 gives
 * 5 rows of 4 cells, 2 gives 4 rows of 3. Any other value leaves currentCells empty, so a config
 * with more than one grid row then fails with an index error.
 */
package com.xyz.imageview.util;

import android.graphics.Color;

import com.bririlix.charmlock.ImageRegion;

import java.util.ArrayList;

public final class ImageGridLayout 
{
	private int width;  
    private int height; 
    private ArrayList gridListTwo = new ArrayList();
    private ArrayList gridListOne = new ArrayList();
    private ArrayList items = new ArrayList(); 
    private ArrayList currentCells = new ArrayList(); 
    private int gap; 
    private int marginLeft; 
    private int marginTop; 
    private int cellWidth; 
    private int cellHeight;
    private int offsetX;            
    private int offsetY;            
    private int rowStep;            
    private GridConfig config; 
    
    public ImageGridLayout(int width, int height, GridConfig config) 
    {
        this.width = width;
        this.height = height;
        this.config = config;
        this.layoutGrid(config.getGrid()[0][0]); 
        this.buildItems();
        
    }
    
    private void layoutGrid(int layoutMustChose)
    {
    	// Sizes derive from the view size; for 480x800 this gives MARGIN_TOP 4, IMAGE_FILL_WIDTH
    	// 12, GRID_TIPS_HEIGHT 80, imageFillHeight (int)(800-109.36)=690 and IMAGE_PADDING
    	// (int)11.04=11.
    	final int MARGIN_TOP = (int)(height / 200);
    	final int IMAGE_FILL_WIDTH = (int) (width * 0.025);
    	final int GRID_TIPS_HEIGHT = height / 10;
    	int imageFillHeight = (int) (height - GRID_TIPS_HEIGHT * 1.367);
    	final int IMAGE_PADDING = (int) (width * 0.023f);
    	
    	if(layoutMustChose == 1){
    		marginLeft =  IMAGE_FILL_WIDTH; 
    		marginTop =  (int)(width * 0.025); 
    		gap = (int)(height * 0.008f); 
    		
    		// For 480x800: gap (int)6.4=6, cellHeight (690-22-24)/5=128 and cellWidth
    		// (480-18)/4=115, so rowStep is 134.
    		cellHeight = (imageFillHeight - IMAGE_PADDING*2 - gap * 4) / 5;
    		cellWidth = (width - gap * 3) / 4;
    		rowStep = cellHeight + gap;
    		// After this, cellWidth is the column pitch (121 in the example), so subtracting gap
    		// from each right edge leaves a gap between columns.
    		cellWidth += gap;
			offsetX = marginLeft - gap;
			offsetX = 0;
			offsetY = marginTop - gap;
    		
    		// Both lists are cleared so a second layout pass does not append cells after the old
    		// ones.
    		gridListOne.clear();
    		currentCells.clear();
    		
    		for ( int index = 0, row = 0; index < 5; row++, index++) {
    			// The size() argument numbers cells 0 to 19 row by row, and those numbers are what
    			// the config rows refer to; in the example the first cell gets 0, 12, 115, 140.
    			gridListOne.add(new ImageRegion(cellWidth*0+offsetX , row*rowStep+gap+offsetY, offsetX+cellWidth*1-gap, row*rowStep+rowStep+offsetY, gridListOne.size(), layoutMustChose, Color.YELLOW));
    			gridListOne.add(new ImageRegion(cellWidth*1+offsetX , row*rowStep+gap+offsetY, offsetX+cellWidth*2-gap, row*rowStep+rowStep+offsetY, gridListOne.size(), layoutMustChose, Color.CYAN));
    			gridListOne.add(new ImageRegion(cellWidth*2+offsetX , row*rowStep+gap+offsetY, offsetX+cellWidth*3-gap, row*rowStep+rowStep+offsetY, gridListOne.size(), layoutMustChose, Color.DKGRAY));
    			gridListOne.add(new ImageRegion(cellWidth*3+offsetX , row*rowStep+gap+offsetY, offsetX+cellWidth*4-gap, row*rowStep+rowStep+offsetY, gridListOne.size(), layoutMustChose, Color.RED));
    		}
    		
    		// currentCells now refers to the same list object as gridListOne, not a copy.
    		currentCells = gridListOne;
    		
    	}else if(layoutMustChose == 2){
    		marginLeft =  IMAGE_FILL_WIDTH; 
    		marginTop =  MARGIN_TOP; 
    		gap = (int)(height * 0.008f); 
    		// For 480x800: cellHeight (690-22-18)/4=162, cellWidth (480-12)/3=156 then 162 after
    		// adding gap, and offsetY 4-6=-2, so the first row starts at y 4.
    		cellHeight = (imageFillHeight - IMAGE_PADDING*2 - gap * 3) / 4;
    		cellWidth = (width - gap * 2) / 3;
    		rowStep = cellHeight + gap;
    		cellWidth += gap;
			offsetX = 0;
			offsetY = marginTop - gap;
    		
    		gridListTwo.clear();
    		currentCells.clear();
    		
    		// Twelve cells numbered 0 to 11 row by row.
    		for ( int index = 0, row = 0; index < 4; row++, index++) {
    			gridListTwo.add(new ImageRegion(cellWidth*0 , row*rowStep+gap+offsetY, offsetX+cellWidth*1-gap, row*rowStep+rowStep+offsetY, gridListTwo.size(), layoutMustChose, Color.YELLOW));
    			gridListTwo.add(new ImageRegion(cellWidth*1+offsetX , row*rowStep+gap+offsetY, offsetX+cellWidth*2-gap, row*rowStep+rowStep+offsetY, gridListTwo.size(), layoutMustChose, Color.CYAN));
    			gridListTwo.add(new ImageRegion(cellWidth*2+offsetX , row*rowStep+gap+offsetY, offsetX+cellWidth*3-gap, row*rowStep+rowStep+offsetY, gridListTwo.size(), layoutMustChose, Color.DKGRAY));
    		}
    		
    		currentCells = gridListTwo;
    		
    	}
    }
    
    /**
     * The grid needs at least two rows, because the alpha set at the end reads item 0; the alpha
     * value is the layout mode taken from grid[0][0].
     */
    private void buildItems() 
    { 
        // Clearing keeps index i aligned with row, so items.get(i) is the region just added.
        items.clear(); 
        config.getGrid();
        
        // row 0 of the grid holds the layout mode, each following row a start and an end cell index
        for (int row = 0, i = 0, count = config.getGrid().length; row < count - 1;i++, row++)	
        {  
        	// Each item takes x, y and border width from the start cell and width, height and
        	// stroke width from the end cell; with grid {{1},{0,5}}, item 0 copies position from
        	// cell 0 and size from cell 5.
        	ImageRegion imageItem = new ImageRegion();
        	items.add(imageItem);
        	
        	((ImageRegion)items.get(i)).setColorBlue();
        	
        	((ImageRegion)items.get(i)).setX(((ImageRegion)currentCells.get(config.getGrid()[row+1][0])).getX());
        	((ImageRegion)items.get(i)).setY(((ImageRegion)currentCells.get(config.getGrid()[row+1][0])).getY());
        	((ImageRegion)items.get(i)).setWidth(((ImageRegion)currentCells.get(config.getGrid()[row+1][1])).getWidth());
        	((ImageRegion)items.get(i)).setHeight(((ImageRegion)currentCells.get(config.getGrid()[row+1][1])).getHeight());
        	((ImageRegion)items.get(i)).setBorderWidth(((ImageRegion)currentCells.get(config.getGrid()[row+1][0])).getBorderWidth());
        	((ImageRegion)items.get(i)).setStrokeWidth(((ImageRegion)currentCells.get(config.getGrid()[row+1][1])).getStrokeWidth());
        }  
        
        ((ImageRegion)items.get(0)).setAlpha(config.getGrid()[0][0]);
    } 
    
    /**
     * Returns the internal list itself, so changes by the caller affect this layout.
     */
    public final ArrayList getItems()
    {
    	return items;
    }
}
