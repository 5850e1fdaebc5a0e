/*
 * Callbacks for a countdown: one when it finishes, one on reset.
 */
package com.xyz.imageview.util;

public abstract interface CountdownListener {

    public abstract void onFinished();

    public abstract void onReset();
}
