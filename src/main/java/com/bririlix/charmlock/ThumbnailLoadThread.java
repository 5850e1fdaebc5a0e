/*
 * Rebuilds the main grid from cached images on a background thread. It scans the cache's Image
 * folder for .jpg files with the xyz prefix and turns each one into a local ImageEntry that points
 * at the matching .dat file in the Dat folder. It then posts the adapter replacement and
 * notifyRunnable. Every entry shares one white placeholder bitmap a third of the screen in each
 * dimension. The Handler is made in the constructor, so the thread must be created on the UI
 * thread.
 */
package com.bririlix.charmlock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.xyz.imageview.util.ImageEntry;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;
import java.util.ArrayList;

final class ThumbnailLoadThread extends Thread
{

    ThumbnailLoadThread(TemplateActivity2 templateactivity2)
    {
        super();
        handler = new Handler();
        notifyRunnable = new NotifyDataChangedRunnable(this);
        activity = templateactivity2;
    }

    public final void run()
    {
        super.run();
        Bitmap bitmap = Bitmap.createBitmap(activity.screenWidth / 3, activity.screenHeight / 3, android.graphics.Bitmap.Config.RGB_565);
        // A Canvas can only draw into a mutable bitmap, so a mutable copy is made if createBitmap
        // returned an immutable one.
        if(!bitmap.isMutable())
            bitmap = bitmap.copy(android.graphics.Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas(bitmap);
        // -1 is opaque white in ARGB. The save and restore pair that follows leaves the canvas
        // unchanged.
        canvas.drawColor(-1);
        canvas.save(31);
        canvas.restore();
        ArrayList arraylist = new ArrayList();
        String s = ThemeImageUtils.getCacheDirectory();
        File file = new File(s, "Image");
        File file1 = new File(s, "Dat");
        if(!file.exists())
            file.mkdir();
        if(!file1.exists())
            file1.mkdir();
        File afile[] = file.listFiles();
        // A null listing, from a folder that is missing or cannot be read, leaves the list empty,
        // and that empty list still clears the grid.
        if(afile != null)
        {
            for(int i = 0; i < afile.length; i++)
            {
                String s1 = afile[i].getName();
                int j = s1.lastIndexOf(".");
                // The extension is taken from the last dot and compared with case, so "a.b.jpg"
                // qualifies but "photo.JPG" does not.
                if(j != -1 && s1.substring(j).equals(".jpg"))
                {
                    // file names are split on "_": prefix, id, flag, title
                    String as[] = s1.split("_");
                    if(as[0].equals("xyz"))
                    {
                        ImageEntry imageentry = new ImageEntry();
                        imageentry.setFromTemplate(false);
                        imageentry.setWidth(activity.screenWidth / 3);
                        imageentry.setHeight(activity.screenHeight / 3);
                        // For xyz_12_1_Sunset.jpg, id 12 is above zero, so the entry is checked;
                        // flag 1 highlights it; and the title becomes "Sunset.jpg" with its
                        // extension kept. An underscore inside the title cuts it off at that
                        // point. Fewer than four parts, or an id or flag that is not a number,
                        // throws out of run.
                        int k = Integer.valueOf(as[1]).intValue();
                        imageentry.setImageId(k);
                        if(k > 0)
                            imageentry.setChecked(true);
                        imageentry.setTitle(as[3]);
                        switch(Integer.valueOf(as[2]).intValue())
                        {
                        case 1:
                            imageentry.setHighlighted(true);
                            break;
                        default:
                            imageentry.setHighlighted(false);
                            break;
                        }
                        // The .dat name replaces the extension, so Image/xyz_12_1_Sunset.jpg maps
                        // to Dat/xyz_12_1_Sunset.dat, while the url keeps the .jpg path.
                        StringBuffer stringbuffer = new StringBuffer(s1);
                        stringbuffer.delete(j, stringbuffer.length());
                        StringBuffer stringbuffer1 = stringbuffer.append(".dat");
                        imageentry.setLocalPath((new StringBuilder(String.valueOf(file1.getPath()))).append("/").append(stringbuffer1.toString()).toString());
                        imageentry.setUrl((new StringBuilder(String.valueOf(file.getPath()))).append("/").append(s1).toString());
                        imageentry.setThumbnail(bitmap);
                        arraylist.add(imageentry);
                    }
                }
            }

        }
        // The finished list is stored in a field so the posted runnable can read it on the UI
        // thread.
        thumbnails = arraylist;
        // The adapter's list is replaced on the UI thread, just before notifyRunnable.
        handler.post(new Runnable() {
            public void run()
            {
                activity.mainAdapter.clearItems();
                activity.mainAdapter.addAll(thumbnails);
            }
        });
        handler.post(notifyRunnable);
    }

    final TemplateActivity2 activity;
    private ArrayList thumbnails;
    Handler handler;
    Runnable notifyRunnable;
}
