/*
 * Opens DownloadModeActivity with request code 2 for a tapped item in the search grid, passing the
 * item's position as "index".
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class DownloadItemClickListener
		implements AdapterView.OnItemClickListener
{

    DownloadItemClickListener(TemplateActivity2 templateactivity2)
    {
        super();
        activity = templateactivity2;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // An unchecked item sends its template under "download". A checked item is treated as
        // already downloaded and instead sends a File built from the entry's local path.
        if(!activity.searchAdapter.isItemChecked(position))
        {
            Intent intent = new Intent(activity, DownloadModeActivity.class);
            intent.putExtra("download", activity.searchAdapter.getTemplate(position));
			intent.putExtra("index", position);
			activity.startActivityForResult(intent, 2);
        } else
        {
            Intent intent1 = new Intent(activity, DownloadModeActivity.class);
            intent1.putExtra("isHaveDownloaded", true);
            intent1.putExtra("file", new File(activity.searchAdapter.getItemAt(position).getLocalPath()));

			intent1.putExtra("index", position);
			activity.startActivityForResult(intent1, 2);
        }
    }

    final TemplateActivity2 activity;
}
