/*
 * Shows one row of R.layout.edit_label_item per string in labels, with that string as the row's
 * text.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririlix.charmlock.R;

public final class LabelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private String[] labels;

    public LabelAdapter(Context context, String[] labels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
    }

    /**
     * No item object or stable id is provided: getItem always gives null and getItemId always
     * gives 0.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getCount() {
        return labels.length;
    }

    /**
     * Inflates a new row on every call and ignores convertView, so no row is reused. The holder is
     * stored as the tag but not read back here.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        LabelViewHolder holder = new LabelViewHolder(this);
        view = inflater.inflate(R.layout.edit_label_item, null);
        holder.label = (TextView) view.findViewById(R.id.label);
        view.setTag(holder);

        holder.label.setText(labels[position]);

        return view;
    }
}
