/*
 * Callback for a changed float value, passed together with two int arguments.
 */
package com.xyz.imageview.util;

public interface ValueCallback {
	void onValueChanged(float value, int last, int now);
}
