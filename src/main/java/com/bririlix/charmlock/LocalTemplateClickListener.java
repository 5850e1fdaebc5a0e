/*
 * Handles taps on the local template grid. If the entry's local file exists, it opens
 * LocalTemplatePreview with request code 2, passing the file and the index. If the file is
 * missing, it shows the theme_not_exist toast and starts nothing.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;

final class LocalTemplateClickListener
		implements AdapterView.OnItemClickListener
{

    LocalTemplateClickListener(TemplateActivity2 templateactivity2)
    {
        super();
        activity = templateactivity2;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // selectedIndex is set before the existence check, so it changes even when the file is
        // missing and no preview opens.
        activity.selectedIndex = position;
        Intent intent = new Intent(activity, LocalTemplatePreview.class);
        intent.putExtra("isHaveDownloaded", true);
        File file = new File(activity.mainAdapter.getItemAt(position).getLocalPath());
        if(file.exists())
        {
            intent.putExtra("file", file);

			intent.putExtra("index", activity.selectedIndex);
			activity.startActivityForResult(intent, 2);

		} else
        {
            ThemeImageUtils.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.theme_not_exist)).show();
        }
    }

    final TemplateActivity2 activity;
}
