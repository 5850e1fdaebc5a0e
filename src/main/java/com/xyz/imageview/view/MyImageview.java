/*
 * An ImageView that creates an ImageViewHelper when it is built and passes re-attachment, a press
 * listener and a loaded signal on to it.
 */
package com.xyz.imageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xyz.imageview.util.ImageViewHelper;

public class MyImageview extends ImageView{
	/**
	 * Created during field initialisation, before the constructor body runs, with this view as its
	 * target.
	 */
	private ImageViewHelper helper = new ImageViewHelper(this);
	private PressListener pressListener;
	private boolean loaded;

	public MyImageview(Context context) {
		super(context);
	}

	public MyImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void attachHelper() {
		if (helper != null) {
			helper.setImageView(this);
		}
	}

	public final void setPressListener(PressListener pressListener) {
		// The listener is kept on the view as well as handed to the helper.
		this.pressListener = pressListener;
		if (helper != null) {
			helper.setPressListener(pressListener);
		}

	}

	public final void markLoaded() {
		// The flag is set before the helper is asked to refresh.
		loaded = true;
		if (helper != null) {
			helper.refresh();
		}

	}
}
