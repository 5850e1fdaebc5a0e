/*
 * Mutable holder for one list item: an index, a title, cover and thumbnail strings, a path, a
 * count and a mode. Every field except mode starts at its default (0 or null). Each setter stores
 * its argument as given, with no range check, so negative, duplicate or null values are kept
 * unchanged.
 */
package com.bririlix.charmlock;

public final class ItemInfo {
	
	/**
	 * A plain stored number that this class never ties to the item's position in any list.
	 */
	private int index;
    private String title;
    /**
     * Starts at 1, so an item whose mode is never set still reports 1 from getMode.
     */
    private int mode = 1;
    private String cover;
    /**
     * Defaults to 0 and is neither counted nor checked against any data here.
     */
    private int count;
    private String thumbnail;
    private String path;
    
    /**
     * 获取索引号
     * @return 索引号
     */
    public final int getIndex() {
    	
    	return index;
    }
    
    /**
     * 设置索引号
     * @param index
     */
    public final void setIndex(int index) {
    	
    	this.index = index;
    }
    
    /**
     * setTitle.
     *
     * @param title String
     */
    public final void setTitle(String title) {
    	
        this.title = title;
    }
    
    /**
     * getTitle.
     *
     * @return String
     */
    public final String getTitle() {
    
        return title;
    }
    
    /**
     * Method setMode.
     *
     * @param mode int
     */
    public final void setMode(int mode) {
    	
        this.mode = mode;
    }
    
    /**
     * setCover.
     *
     * @param cover String
     */
    public final void setCover(String cover) {
    	
        this.cover = cover;
    }
    
    /**
     * getCover.
     *
     * @return String
     */
    public final String getCover() {
    	
        return cover;
    }
    
    /**
     * Method setCount.
     *
     * @param count int
     */
    public final void setCount(int count) {
    	
        this.count = count;
    }
    
    /**
     * Method setThumbnail.
     *
     * @param thumbnail String
     */
    public final void setThumbnail(String thumbnail) {
    	
        this.thumbnail = thumbnail;
    }
    
    /**
     * getThumbnail.
     *
     * @return String
     */
    public final String getThumbnail() {
    	
        return thumbnail;
    }
    
    /**
     * setPath.
     *
     * @param path String
     */
    public final void setPath(String path) {
    	
        this.path = path;
    }
    
    /**
     * getPath.
     *
     * @return String
     */
    public final String getPath() {
    
        return path;
    }
    
    /**
     * getMode.
     *
     * @return int
     */
    public final int getMode() {
    	
        return mode;
    }
    
    /**
     * Method getCount.
     *
     * @return int
     */
    public final int getCount() {
    	
        return count;
    }
}
