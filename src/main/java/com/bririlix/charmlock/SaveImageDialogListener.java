/*
 * When the dialog is confirmed, reads the saved theme list back from themeFile, opens the editor
 * that matches the first entry's mode, and then always finishes the download activity. Mode 1 lays
 * out a grid from the first entry's rect index array at screen size and passes the rects with the
 * images to SetImage. Mode 2 passes only the images to SetImage. Mode 3 decodes the last entry's
 * bytes as the screenshot and opens CircleDiagramCropImageActivity. Any other mode starts nothing.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.xyz.imageview.util.GridConfig;
import com.xyz.imageview.util.ImageGridLayout;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.MySelectedImage;
import com.xyz.imageview.util.ThemeImageUtils;

import java.util.ArrayList;

final class SaveImageDialogListener implements DialogInterface.OnClickListener {
    final DownloadModeActivity activity;

    SaveImageDialogListener(DownloadModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MySelectedImage myImage = null;
        GridConfig config = null;
        ArrayList<Rect> rectList = null;
        Intent i = new Intent();
        ArrayList<MySelectedImage> themes = ThemeImageUtils.readSerializedList(activity.themeFile);
        // Only the first entry's mode picks the path; the list must be non-empty or get(0) throws.
        switch (themes.get(0).getMode()) {
        case 1:
            myImage = themes.get(0);
            int[][] p = myImage.getRectIndexArray();
            config = new GridConfig(p, myImage.getMode());
            ImageGridLayout g = new ImageGridLayout(activity.screenWidth, activity.screenHeight, config);
            rectList = g.getItems();
            i.setClass(activity, SetImage.class);
            // convertToLockItems covers the whole list, and imagesize tells SetImage how many
            // entries it holds.
            i.putExtra("bitmapList", ThemeImageUtils.convertToLockItems(themes));
            i.putExtra("imagesize", themes.size());
            i.putExtra("rect", rectList);
            i.putExtra("isMode", true);
            i.putExtra("isFreeMode", true);
            activity.startActivity(i);

            break;
        case 2:
            i.setClass(activity, SetImage.class);
            i.putExtra("bitmapList", ThemeImageUtils.convertToLockItems(themes));
            i.putExtra("isFreeMode", true);
            i.putExtra("isMode", true);
            activity.startActivity(i);
            break;
        case 3:
            myImage = themes.get(themes.size() - 1);
            Bitmap bitmap = ImageUtils.decodeBytes(myImage.getBitmapByte());

            // The bitmap is handed over through the app object's setScreenshot rather than as an
            // intent extra.
            activity.app.setScreenshot(bitmap);
            i.setClass(activity, CircleDiagramCropImageActivity.class);
            activity.startActivity(i);
            // This result goes back to this activity's caller when finish runs below.
            activity.setResult(Activity.RESULT_OK, i);
            break;
        }
        activity.finish();
    }
}
