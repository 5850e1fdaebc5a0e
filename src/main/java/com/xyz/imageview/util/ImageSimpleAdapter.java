/*
 * Binds each map in a list to the views of R.layout.distribute_view, pairing fromKeys[i] with the
 * view whose id is toIds[i]. Child views are looked up once per inflated row and cached as a View
 * array in its tag. A ViewBinder set through the superclass gets each value first; otherwise the
 * view's type decides how the value is applied. isEnabled returns false for every row.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bririlix.charmlock.R;

import java.util.List;
import java.util.Map;

public final class ImageSimpleAdapter extends SimpleAdapter {

    private List items;
    private int layoutRes;
    private String[] fromKeys;
    private int[] toIds;
    private ViewBinder viewBinder;
    private int defaultLayout;
    private int selection = 0;
    private LayoutInflater inflater;

    public ImageSimpleAdapter(Context context, List items, String[] fromKeys,
            int[] toIds) {
        super(context, items, R.layout.distribute_view, fromKeys, toIds);
        this.items = items;
        this.defaultLayout = R.layout.distribute_view;
        this.layoutRes = R.layout.distribute_view;
        this.fromKeys = fromKeys;
        this.toIds = toIds;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

    @Override
    public final void setViewImage(ImageView view, int value) {
        view.setImageResource(value);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // layoutRes is fixed to the constructor's layout, so every row uses the same layout and a
        // recycled row's cached array stays valid.
        final int resource = layoutRes;

        View view;

        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
            final int toLength = toIds.length;
            // Holds one slot per entry of toIds; a null slot means the layout lacks that id, and
            // the pair is skipped below.
            final View[] holder = new View[toLength];
            for (int i = 0; i < toLength; i++) {
                holder[i] = view.findViewById(toIds[i]);
            }
            view.setTag(holder);
        } else {
            view = convertView;
        }

        final Map dataSet = (Map) items.get(position);

        // A null map leaves the row showing whatever a recycled view last held.
        if (dataSet == null) {
            return view;
        }

        final int size;
        Object data;
        String text;
        ImageView imageView;
        Bitmap bitmap;
        ViewBinder binder = getViewBinder();

        final View[] holder = (View[]) view.getTag();
        final String[] from = fromKeys;
        size = toIds.length;

        // fromKeys must be at least as long as toIds, since each index reads both arrays.
        for (int i = 0; i < size; i++) {
            final View v = holder[i];
            if (v != null) {
                boolean bound = false;
                data = dataSet.get(from[i]);
                if (data == null) {
                    text = "";
                } else {
                    text = data.toString();
                }
                // toString may itself return null, so the text is normalised again.
                if (text == null) {
                    text = "";
                }
                if (binder != null) {
                    bound = binder.setViewValue(v, data, text);
                }
                if (!bound) {
                    // Checked before TextView because a CheckBox is both; such views accept only
                    // Boolean values.
                    if (v instanceof Checkable) {
                        if (data instanceof Boolean) {
                            ((Checkable) v).setChecked((Boolean) data);
                        } else {
                            throw new IllegalStateException(v.getClass()
                                    .getName()
                                    + " should be bound to a Boolean, not a "
                                    + data.getClass());
                        }
                    } else if (v instanceof TextView) {
                        // 如果是TextView直接setText.0
                        ((TextView) v).setText(text);
                    } else if (v instanceof ImageView) {
                        // 如果是ImageView设为ResourceId或byte[].0
                        if (data instanceof Integer) {
                            // Values that are neither Integer nor byte[] leave the image
                            // unchanged.
                            setViewImage((ImageView) v, (Integer) data);
                        } else if (data instanceof byte[]) {
                            byte[] b = ((byte[]) data);
                            // An empty array skips the view, so a recycled row keeps its previous
                            // image.
                            if (b.length == 0) {
                                continue;
                            } else {
                                // decodeByteArray returns null for bytes it cannot decode, which
                                // clears the image.
                                bitmap = BitmapFactory.decodeByteArray(b, 0,
                                        b.length);
                                ((ImageView) v).setImageBitmap(bitmap);
                            }
                        }
                    } else if (v instanceof RatingBar) {
                        // A null value gives 0; text that is not a number throws
                        // NumberFormatException.
                        float rating = data == null ? 0 : Float.parseFloat(data.toString());
                        ((RatingBar) v).setRating(rating);
                    } else {
                        // Any other view type is rejected rather than ignored.
                        throw new IllegalStateException(v.getClass().getName()
                                + " is not a "
                                + " view that can be bounds by this SimpleAdapter");
                    }
                }
            }
        }
        return view;
    }
}
