/*
 * Background worker with two modes chosen by singleItem. In list mode it fetches one page of
 * themes for pageCount, searchKey and sortMode, builds a grid entry for each, updates the paging
 * cursor and the adapter limit, and posts DownloadStatusRunnable. In single-item mode it downloads
 * one template's thumbnail, adds it to the grid and posts DownloadContinueRunnable, which starts
 * the next thread. The Handler is created in the constructor, so the thread must be constructed on
 * the UI thread for its posts to run there.
 */
package com.bririlix.charmlock;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.xyz.imageview.util.ImageEntry;
import com.xyz.imageview.util.ImageTemplate;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.ServerClient;

import java.util.ArrayList;
import java.util.HashMap;

final class TemplateDownloadThread extends Thread
{

    public TemplateDownloadThread(TemplateActivity2 templateactivity2, boolean singleItem, String searchKey, boolean downloadPrivate)
    {
        super();
        pending = false;
        status = "0";
        names = new ArrayList();
        handler = new Handler();
        continueRunnable = new DownloadContinueRunnable(this);
        statusRunnable = new DownloadStatusRunnable(this);
        activity = templateactivity2;
        this.singleItem = singleItem;
        this.downloadPrivate = downloadPrivate;
        this.searchKey = searchKey;
    }

    /**
     * Call this before start() in single-item mode. If no template is set, that mode skips the
     * download and only sets status and posts the continue step.
     */
    public final void setDownloadInfo(ImageTemplate imagetemplate)
    {
        downloadInfo = imagetemplate;
    }

    /** The grid's adapter is changed on the UI thread, ahead of the runnable that notifies it. */
    private void addOnUiThread(final ImageEntry entry)
    {
        handler.post(new Runnable() {
            public void run()
            {
                activity.searchAdapter.addItem(entry);
            }
        });
    }


    public final void run()
    {
        if(!singleItem)
        {
            if(activity.searchResults != null)
                activity.searchResults.clear();
            // savedPosition keeps the page cursor as it was before this fetch overwrites
            // pageCount.
            savedPosition = activity.pageCount;
            // The returned map holds the page under "downloadList", a paging record under
            // "myDownload" and a server "status" code.
            HashMap hashmap = ServerClient.fetchThemeList("", activity.pageCount, searchKey, activity.sortMode);
            activity.searchResults = (ArrayList)hashmap.get("downloadList");
            TemplateActivity2.onDownloadListLoaded(activity);
            ImageTemplate imagetemplate = (ImageTemplate)hashmap.get("myDownload");
            // If a paging record is present, its last position becomes the next pageCount and its
            // saved index can become the adapter limit. If there is none, pageCount becomes -1 and
            // the limit is cleared with -1.
            if(imagetemplate != null)
            {
                activity.pageCount = imagetemplate.getLastPosition();
				if(activity.sortMode != "Score"){
					activity.searchAdapter.setLimit(imagetemplate.getSavedIndex());
					System.out.println("保存的值="+imagetemplate.getSavedIndex());
				}else{
					activity.searchAdapter.setLimit(-1);
					System.out.println("没有可保存的值");
				}
			} else
            {
                activity.pageCount = -1;
                activity.searchAdapter.setLimit(-1);
            }
            if(activity.searchResults != null && !activity.searchResults.isEmpty())
            {
                for(int i = 0; i < activity.searchResults.size(); i++)
                {
                    // An entry already in mainAdapter with the same id is reused as it is.
                    // Otherwise a new entry is sized to a third of the screen width and 210
                    // density-scaled pixels tall; for example, a 1080-wide screen at density 2.0
                    // gives 360 by 420.
                    ImageEntry entry = activity.mainAdapter.findById(((ImageTemplate)activity.searchResults.get(i)).getId());
                    if(entry == null)
                    {
                        entry = new ImageEntry();
                        entry.setTitle(((ImageTemplate)activity.searchResults.get(i)).getTitle());
                        entry.setTemplate((ImageTemplate)activity.searchResults.get(i));
                        entry.setWidth(activity.screenWidth / 3);
                        entry.setFromTemplate(true);
                        entry.setHeight((int)(210F * activity.density));
                    }
                    addOnUiThread(entry);
                }

                // Status is "0" when the page had items. An empty or missing page passes the
                // server's "status" through so DownloadStatusRunnable can toast it.
                status = "0";
            } else
            {
                status = hashmap.get("status").toString();
            }
            // This is posted after every addOnUiThread call, and the Handler runs posts in order,
            // so the status step runs only once every entry is in the adapter.
            handler.post(statusRunnable);
				
        } else
        {
            if(downloadInfo != null)
            {
                ImageEntry imageentry = new ImageEntry();
                // The thumbnail is requested at a third of the screen width. If it cannot be
                // decoded, the bundled customer_upload image is used instead.
                Bitmap bitmap = ImageUtils.decodeStream(ServerClient.downloadTheme(downloadInfo.getId(), "jpg", activity.screenWidth / 3, null, 0L));
                if(bitmap == null)
                    bitmap = ((BitmapDrawable)activity.getResources().getDrawable(R.drawable.customer_upload)).getBitmap();
                // The bitmap is scaled so its width becomes 210 density-scaled pixels and its
                // aspect ratio is kept. At density 2.0, a 300x500 bitmap gives f = 1.4 and a
                // result of 420x700.
                float f = (float)(int)(210F * activity.density) / (float)bitmap.getWidth();
                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, (int)((float)bitmap.getWidth() * f), (int)(f * (float)bitmap.getHeight()), true);
                if(bitmap1 != null)
                    imageentry.setThumbnail(bitmap1);
                else
                    imageentry.setThumbnail(((BitmapDrawable)activity.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap());
                imageentry.setTitle(downloadInfo.getTitle());
                imageentry.setTemplate(downloadInfo);
                // Once the activity is cancelled nothing is added, but the continue step is still
                // posted and ends the chain there.
                if(!activity.cancelled)
                    addOnUiThread(imageentry);
			}
			// DownloadContinueRunnable appends titles to names only when it sees "0", so "4" skips
			// that step.
			if(activity.results.isEmpty()){
				status = "4";
			}else{
				status = "0";
			}
            System.gc();
            handler.post(continueRunnable);
        }
    }

    private ImageTemplate downloadInfo;
    final TemplateActivity2 activity;
    private boolean downloadPrivate;
    private boolean pending;
    String searchKey;
    private boolean singleItem;
    /**
     * This status code is shared with the two posted runnables, which read it on the UI thread and
     * reset it to "0".
     */
    String status;
    ArrayList names;
    Handler handler;
    private int savedPosition;
    Runnable continueRunnable;
    Runnable statusRunnable;
}
