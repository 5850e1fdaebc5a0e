/*
 * Defines a single callback that receives a changed boolean value.
 */
package com.bririlix.charmlock;

public interface BooleanCallback {
	public void onChanged(boolean temp);
}
