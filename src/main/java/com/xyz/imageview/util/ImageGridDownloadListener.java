/*
 * Converts every adapter entry whose template id equals a finished download's id into a downloaded
 * entry: its id is set, it is checked, the local path and resurl are stored, the template is
 * cleared and fromTemplate is turned off. It edits the adapter's package-visible list directly and
 * does not call notifyDataSetChanged, so rows show the change only when they are next bound.
 */
package com.xyz.imageview.util;

final class ImageGridDownloadListener implements DownloadListener {

    final ImageGridAdapter adapter;

    ImageGridDownloadListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDownloadComplete(int id, String localPath, String resurl) {

        if (adapter.items != null) {

            for (int i = 0; i < adapter.items.size(); i++) {

                if (((ImageEntry) adapter.items.get(i)).getTemplate() != null
                        && ((ImageEntry) adapter.items.get(i)).getTemplate()
                                .getId() == id) {

                    ((ImageEntry) adapter.items.get(i)).setImageId(id);
                    ((ImageEntry) adapter.items.get(i)).setChecked(true);
                    ((ImageEntry) adapter.items.get(i)).setLocalPath(localPath);
                    ((ImageEntry) adapter.items.get(i)).setTemplate(null);
                    ((ImageEntry) adapter.items.get(i)).setUrl(resurl);
                    ((ImageEntry) adapter.items.get(i)).setFromTemplate(false);
                }
            }
        }
    }
}
