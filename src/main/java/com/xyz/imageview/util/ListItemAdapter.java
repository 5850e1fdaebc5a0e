/*
 * Builds every row afresh from four caller-held inputs: labels fixes the row count, checkedStates
 * the CheckBoxes, colors the text colours and options the Spinners. The setters change those
 * inputs; only setHighlightColor and setItemValue redraw the list themselves.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.bririlix.charmlock.R;

import java.util.HashMap;

/**
 * Rows of the settings lists: a label, a CheckBox where the row's state is a Boolean (null shows
 * none) and a Spinner where setOptions asks for one. Row 1 depends on row 0 and can be greyed.
 */
public final class ListItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private String[] labels;
	/**
	 * The caller's map is kept, not copied, so changes on either side show on the next getView.
	 */
	private HashMap<Integer, Object> checkedStates;
	/**
	 * Text colour per row; 0 keeps the layout's own colour.
	 */
	private int[] colors;
	/**
	 * Per row: {has spinner, entries array, prompt string, selected index}.
	 */
	private Integer[][] options;

	public ListItemAdapter(Context context, String[] labels,
			HashMap<Integer, Object> checkedStates) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.labels = labels;
		this.checkedStates = checkedStates;
	}

	public final void setColors(int[] colors) {
		this.colors = colors;
	}

	public final void setOptions(Integer[][] options) {
		this.options = options;
	}

	/**
	 * Only records the state; callers flip the row's CheckBox themselves or refresh the list.
	 */
	public final void setItemChecked(int position, boolean checked) {
		checkedStates.put(position, checked);
	}

	/**
	 * Colours the dependent row 1, e.g. Color.GRAY while row 0 is off, and redraws.
	 */
	public final void setHighlightColor(int color) {
		// colors must already hold at least two entries, or this throws.
		colors[1] = color;
		notifyDataSetChanged();
	}

	public final void setItemValue(int position, int index) {
		// options must be set and hold a four-entry row for position.
		options[position][3] = index;
		notifyDataSetChanged();
	}

	@Override
	public final Object getItem(int position) {
		return labels[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getCount() {
		return labels.length;
	}

	/**
	 * A new row is inflated on every call, as in LabelAdapter.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.listviewspinner, null);
		TextView label = (TextView) view.findViewById(R.id.onetext);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.oneCheckBox);
		Spinner spinner = (Spinner) view.findViewById(R.id.spinner);

		label.setText(labels[position]);
		// When set, colors needs an entry per row; 0 is read as no colour, so fully transparent
		// black cannot be chosen.
		if (colors != null && colors[position] != 0) {
			label.setTextColor(colors[position]);
		}

		// Any non-Boolean state hides the box, for example null or a String.
		Object checked = checkedStates.get(position);
		if (checked instanceof Boolean) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setChecked((Boolean) checked);
		} else {
			checkBox.setVisibility(View.GONE);
		}

		// When set, options needs a row per label; entries are unboxed, so a null in an entry that
		// is read throws. Entries 1 and 2 must be valid array and string resource ids, as in {1,
		// R.array.x, R.string.y, 0}.
		if (options != null && options[position][0] == 1) {
			ArrayAdapter<String> entries = new ArrayAdapter<String>(context,
					android.R.layout.simple_spinner_item, context.getResources()
							.getStringArray(options[position][1]));
			entries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// The spinner is rebuilt on each call, so a user's pick survives a redraw only if it
			// was written back with setItemValue.
			spinner.setAdapter(entries);
			spinner.setPrompt(context.getResources().getString(options[position][2]));
			spinner.setSelection(options[position][3]);
			spinner.setVisibility(View.VISIBLE);
		} else {
			spinner.setVisibility(View.GONE);
		}
		return view;
	}
}
