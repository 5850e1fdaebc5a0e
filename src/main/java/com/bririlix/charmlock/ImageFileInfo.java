/*
 * Mutable holder for one image file's path, name, size, pixel width and height, and checksum. Each
 * field starts as null or 0 and changes only through its setter.
 * DownloadModeActivity.loadThemeDetail returns one, and the download threads read its size,
 * treating 0 as not yet known.
 */
package com.bririlix.charmlock;

/**
 * 该类为保存图片文件的信息类
 */
public final class ImageFileInfo {
	
	private String filePath;
	private String fileName;
	/**
	 * Kept as a long, and copied into the activity's themeFileSize by both download threads.
	 */
	private long size;
	private int height;
	private int width;
	/**
	 * Stays null until setChecksum is called; nothing in this class computes or compares it.
	 */
	private String checksum;
	
	/**
	 * 获取图片文件的校验值
	 * @return String 图片文件的校验值
	 */
	public final String getChecksum() {
		return checksum;
	}

	/**
	 * 设置图片的宽度
	 * @param width 图片的宽度
	 */
	public final void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 设置图片的文件大小
	 * @param size 图片的文件大小
	 */
	public final void setSize(long size) {
		this.size = size;
	}

	/**
	 * 设置图片文件的校验值
	 * @param checksum 图片文件的校验值
	 */
	public final void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	/**
	 * 获取图片文件的文件大小
	 * @return long 图片文件的文件大小
	 */
	public final long getSize() {
		return size;
	}

	/**
	 * 设置图片的高度
	 * @param height int
	 */
	public final void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Method setFileName.
	 * @param fileName String
	 */
	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * getFileName.
	 * @return String
	 */
	public final String getFileName() {
		return fileName;
	}
	
	/**
	 * 设置图片文件的路径
	 * @param filePath String 图片文件的路径
	 */
	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	/**
	 * 获取图片文件的路径
	 * @return String 图片文件的路径
	 */
	public final String getFilePath() {
		return filePath;
	}
	
	/**
	 * 获取图片的宽度
	 * @return int 图片的宽度
	 */
	public final int getWidth() {
		return width;
	}
	
	/**
	 * 获取图片的高度
	 * @return int 图片的高度
	 */
	public final int getHeight() {
		return height;
	}
}
