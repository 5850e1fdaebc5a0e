/*
 * Plain Serializable bean with no logic beyond its fields. The two getters for the list entry
 * return mark and endId under other names, and content has no getter here.
 */
package com.xyz.imageview.util;

import java.io.Serializable;

/**
 * A theme from the server's theme list (getThemes.action): id and title per theme. The list's own
 * entry carries the reply's mark, endId and content instead. Serializable to travel as an extra.
 */
public class ImageTemplate implements Serializable {

	/**
	 * Kept fixed so serialized extras still read after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String content;
	/**
	 * mark and endId are only meaningful on the list's own entry; for a theme they stay 0 unless
	 * set.
	 */
	private int mark;
	private int endId;

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public void setEndId(int endId) {
		this.endId = endId;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The list's mark, which the template grid keeps as its load-more limit (-1 stops loading).
	 */
	public int getSavedIndex() {
		return mark;
	}

	/**
	 * The list's endId, where the next page of the theme list starts.
	 */
	public int getLastPosition() {
		return endId;
	}
}
