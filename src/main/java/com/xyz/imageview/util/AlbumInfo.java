/*
 * Plain holder with public, unchecked fields; count is kept as text and images is a raw List.
 */
package com.xyz.imageview.util;

import java.util.List;

/**
 * One image folder found by the album scan: its name, image count, folder path, the "id&path"
 * entries of its images and the thumbnail shown as its cover.
 */
public final class AlbumInfo {
	public String name;
	public String count;
	public String folder;
	public String imagePath;
	public List images;
	public ThumbnailInfo thumbnail;
}
