/*
 * Immutable value of four strings set once in the constructor. The constructor's parameters map to
 * the fields as datDir to fileDir, imageDir to previewDir, datName to fileName and imageName to
 * previewName.
 */
package com.xyz.imageview.util;

/**
 * Where ThemeImageUtils.saveThemeFiles wrote a theme: the .dat file with the image list and the
 * .jpg preview, each as a directory and a file name.
 */
public class ThemeFileInfo {
	private String fileDir;
	private String previewDir;
	private String fileName;
	private String previewName;

	public ThemeFileInfo(String datDir, String imageDir, String datName,
			String imageName) {
		this.fileDir = datDir;
		this.previewDir = imageDir;
		this.fileName = datName;
		this.previewName = imageName;
	}

	public String getFileDir() {
		return fileDir;
	}

	public String getPreviewDir() {
		return previewDir;
	}

	public String getFileName() {
		return fileName;
	}

	public String getPreviewName() {
		return previewName;
	}
}
