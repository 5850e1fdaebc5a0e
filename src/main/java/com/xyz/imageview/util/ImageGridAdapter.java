/*
 * Feeds a grid with ImageEntry rows, loading each thumbnail through an ImageLoader, tagging
 * downloaded entries with a badge and asking a LoadMoreListener for more rows near the end. The
 * entry list is shared by reference with the caller and with ImageGridDownloadListener, which the
 * constructor can register with the application so that downloads update entries. Mutators other
 * than removeItem, uncheckById and removeById do not call notifyDataSetChanged, so callers must
 * call it. A load request sets loadingMore, and no further request is made until
 * setLoadingMore(false) is called.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.core.cache.ImageLoader;
import com.xyz.imageview.view.NetworkTemplateImageView;
import com.bririlix.charmlock.MyApp;
import com.bririlix.charmlock.R;

import java.io.File;
import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Package-visible so the download listener can edit entries in place. The constructor's list
     * is used as given, not copied, and may be null until addItem or clearItems creates one;
     * getCount and the loops require it to be non-null.
     */
    ArrayList items;
    private Context context;
    private NetworkTemplateImageView thumbView;
    private ImageView normalBadge;
    private ImageView selectedBadge;
    private ImageLoader imageLoader;
    private int itemWidth;
    private int itemHeight;
    private TextView titleView;
    private LoadMoreListener loadMoreListener;
    /**
     * Set when a load request is made and cleared only through setLoadingMore, so at most one
     * request is outstanding.
     */
    private boolean loadingMore;
    /**
     * -1 disables load requests; any other value, including the default 0, allows them.
     */
    private int limit;
    private boolean dirty = false;

    public ImageGridAdapter(Context context, ArrayList items,
            boolean needListener, ImageLoader imageLoader) {

        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;

        // This adapter receives download results, through ImageGridDownloadListener set on the
        // application, only when needListener is true.
        if (needListener) {
            DownloadListener listener = new ImageGridDownloadListener(this);
            ((MyApp) context.getApplicationContext()).setListener(listener);
        }
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getSize() {
        return items.size();
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void addItem(ImageEntry entry) {

        if (items == null) {
            items = new ArrayList();
        }
        items.add(entry);
    }

    public final void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * A null list is replaced by an empty one, so nothing is added; items itself must be non-null.
     */
    public final void addAll(ArrayList results) {

        if (results == null) {
            results = new ArrayList();
        }
        items.addAll(results);
    }

    public final void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Clears the same list object the caller passed in, unlike resetItems and clearList, which
     * swap in a new list and leave the caller's list intact.
     */
    public final void clearItems() {

        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList();
        }
    }

    public final void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public final void resetItems() {
        items = new ArrayList();
    }

    public final void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Empties the list in place and asks the runtime for a garbage collection; does nothing when
     * items is null.
     */
    public final void clearAndCollect() {

        if (items != null) {

            items.clear();
            System.gc();
        }
    }

    public final void removeItem(int index) {

        // Only the upper bound is checked, so index must not be negative.
        if (items != null && items.size() > index) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Each entry marked as downloaded (id above 0) whose local file no longer exists becomes a
     * template entry again. It keeps the same id and title, its imageId is set to -1 and it is
     * unchecked; fromTemplate stays as it was. Such entries need a non-null local path.
     */
    public final void checkMissingFiles() {

        for (int i = 0; i < items.size(); i++) {

            int id = ((ImageEntry) items.get(i)).getImageId();
            if (id > 0) {
                File imageFile;
                imageFile = new File(((ImageEntry) items.get(i)).getLocalPath());

                if (!imageFile.exists()) {
                    ((ImageEntry) items.get(i)).setImageId(-1);
                    ImageTemplate template = new ImageTemplate();
                    template.setId(id);
                    template.setTitle(((ImageEntry) items.get(i)).getTitle());
                    ((ImageEntry) items.get(i)).setTemplate(template);
                    ((ImageEntry) items.get(i)).setChecked(false);
                }
            }
        }
    }

    public final boolean isItemChecked(int index) {
        return ((ImageEntry) items.get(index)).isChecked();
    }

    public final ImageTemplate getTemplate(int index) {
        return ((ImageEntry) items.get(index)).getTemplate();
    }

    public final void clearList() {
        items = new ArrayList();
    }

    /**
     * Unchecks only the first entry with this id and redraws; nothing happens if none matches.
     */
    public final void uncheckById(int id) {

        for (int i = 0; i < items.size(); i++) {

            if (((ImageEntry) items.get(i)).getImageId() == id) {
                ((ImageEntry) items.get(i)).setChecked(false);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, not the entry; use getItemAt for the entry.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View gridView = convertView;

        // With an empty list, convertView is returned unchanged, possibly null.
        if (!items.isEmpty()) {

            if (convertView == null) {
                gridView = inflater.inflate(R.layout.image_grid_item, null);

            } else {
                gridView = convertView;
            }

            // These view fields hold only the row bound most recently; each call overwrites them.
            normalBadge = (ImageView) gridView
                    .findViewById(R.id.imagetag_normal);
            selectedBadge = (ImageView) gridView
                    .findViewById(R.id.imagetag_selected);
            thumbView = (NetworkTemplateImageView) gridView
                    .findViewById(R.id.imagethumb);

            // Template entries load by template id with 2 as the third argument and twice the
            // entry's width and height. Other entries load by url with 0 and the entry's own size.
            // Without an imageLoader no thumbnail is requested.
            if (((ImageEntry) items.get(position)).isFromTemplate()
                    && imageLoader != null) {

                imageLoader.loadImage(
                        ((ImageEntry) items.get(position)).getTemplate()
                                .getId(),
                        thumbView, 2,
                        ((ImageEntry) items.get(position)).getWidth() * 2,
                        ((ImageEntry) items.get(position)).getHeight() * 2,
                        0, 0);
            } else if (imageLoader != null
                    && !((ImageEntry) items.get(position)).isFromTemplate()) {
                imageLoader.loadImage(
                        ((ImageEntry) items.get(position)).getUrl(),
                        thumbView, 0,
                        ((ImageEntry) items.get(position)).getWidth(),
                        ((ImageEntry) items.get(position)).getHeight(), 0,
                        0);
            }
            titleView = (TextView) gridView.findViewById(R.id.imagetitle);

            titleView.setText(((ImageEntry) items.get(position)).getTitle());
            titleView.setTextColor(Color.BLACK);
            thumbView.setLayoutParams(new RelativeLayout.LayoutParams(
                    itemWidth, itemHeight));
            thumbView.setScaleType(ScaleType.CENTER_CROP);

            // Downloaded entries show one badge, the selected one when highlighted; entries with
            // id 0 or below show none.
            if (((ImageEntry) items.get(position)).getImageId() > 0) {

                if (((ImageEntry) items.get(position)).isHighlighted()) {
                    normalBadge.setVisibility(View.GONE);
                    selectedBadge.setVisibility(View.VISIBLE);
                } else {
                    normalBadge.setVisibility(View.VISIBLE);
                    selectedBadge.setVisibility(View.GONE);
                }
            } else {
                normalBadge.setVisibility(View.GONE);
                selectedBadge.setVisibility(View.GONE);
            }
        }

        if (getCount() > 0) {
            // Fires when position is within the last 11 rows: with 30 rows, positions 19 to 29
            // qualify.
            if (loadMoreListener != null && position > (getCount() - 12)) {

                if (!loadingMore) {

                    if (limit != -1) {
                        loadingMore = true;
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }

        return gridView;
    }

    /**
     * Removes only the first matching entry; breaking right after the removal avoids stepping past
     * the item that shifts into index i.
     */
    public final void removeById(int id) {

        for (int i = 0; i < items.size(); i++) {

            if (((ImageEntry) items.get(i)).getImageId() == id) {
                ((ImageEntry) items.get(i)).setChecked(false);
                items.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public final ImageEntry findById(int id) {

        for (int i = 0; i < items.size(); i++) {

            if (id == ((ImageEntry) items.get(i)).getImageId()) {
                return ((ImageEntry) items.get(i));
            }
        }
        return null;
    }

    public final ImageEntry getItemAt(int position) {

        if (items != null) {
            return (ImageEntry) items.get(position);
        }
        return null;
    }
}
