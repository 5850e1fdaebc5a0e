/*
 * AbsoluteLayout that stores an edit-mode flag for other code to set and read; the flag changes
 * nothing in layout or drawing here.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

public class ModeAbsoluteLayout extends AbsoluteLayout {
	private boolean editMode;

	public ModeAbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setEditMode(boolean mode) {
		this.editMode = mode;
	}

	public final boolean isEditMode() {
		return editMode;
	}
}
