/*
 * Keeps a row's label TextView together with the adapter that made it.
 */
package com.xyz.imageview.util;

import android.widget.TextView;

public final class LabelViewHolder {

    final LabelAdapter adapter;
    public TextView label;

    public LabelViewHolder(LabelAdapter adapter) {
        this.adapter = adapter;
    }
}
