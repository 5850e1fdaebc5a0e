/*
 * Adds a tapped album photo to the app's shared list of chosen images, up to a limit, then
 * rebuilds the thumbnail strip from that list. The photo is decoded at reduced size, scaled to 90%
 * of the container's height and wrapped in an ImageViewBitmap with the btn_close_gallery bitmap.
 * After every tap, whether or not a photo was added, the container is emptied and refilled so that
 * each view's id equals its list index.
 */
package com.bririlix.charmlock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.xyz.imageview.util.ImageViewBitmap;
import com.xyz.imageview.util.ThemeImageUtils;

final class GridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ImageGridView gridView;
  
  GridItemClickListener(ImageGridView paramImageGridView)
  {
    this.gridView = paramImageGridView;
  }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // busy is cleared while a tap is handled and set back at the end; taps that arrive while it is
    // false do nothing.
    if (this.gridView.busy)
    {
      this.gridView.busy = false;
      // A tap toggles the drawer only while position is below 2; position grows by one for each
      // handled tap.
      if (this.gridView.position < 2) {
        this.gridView.drawer.toggle();
      }
      this.gridView.position += 1;
      // A limit of 0 means the default of 9 images
      int limit;
      if (this.gridView.app.getSelectedIndex() == 0) {
        limit = 9;
      } else {
        limit = this.gridView.app.getSelectedIndex();
      }
      if (this.gridView.app.getImageList().size() < limit)
      {
        int targetHeight = (int)(this.gridView.app.getContainer().getHeight() * 0.9F);
        String str = this.gridView.adapter.getImagePath(paramInt);
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, localOptions);
        // The first pass read only the bounds, without decoding pixels. With targetHeight 450 (a
        // 500 px container), a 2000 px tall photo gives inSampleSize ceil(4.44) = 5.
        localOptions.inSampleSize = ((int)Math.ceil((float)localOptions.outHeight / targetHeight));
        localOptions.inJustDecodeBounds = false;
        Bitmap localBitmap = BitmapFactory.decodeFile(str, localOptions);
        if (localBitmap != null)
        {
          int width = localBitmap.getWidth();
          int height = localBitmap.getHeight();
          // Subsampling only gets near the target, so the bitmap is scaled to exactly targetHeight
          // pixels tall and keeps its aspect ratio.
          if (height != targetHeight)
          {
            // Example: a decoded 300x400 bitmap with targetHeight 450 gives scale 1.125 and
            // becomes 337x450, because the int cast drops the fraction.
            float scale = (float)targetHeight / height;
            localBitmap = Bitmap.createScaledBitmap(localBitmap, (int)(width * scale), (int)(scale * height), true);
          }
        }
        if (localBitmap != null)
        {
          ImageViewBitmap localImageViewBitmap = new ImageViewBitmap(this.gridView);
          // The view is 18 px wider and 7 px taller than the bitmap, and setBitmaps gets the same
          // padded size.
          LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(localBitmap.getWidth() + 18, localBitmap.getHeight() + 7);
          localLayoutParams.setMargins(20, 0, 0, 0);
          localImageViewBitmap.setLayoutParams(localLayoutParams);
          Bitmap localBitmap2 = ((BitmapDrawable)this.gridView.getResources().getDrawable(R.drawable.btn_close_gallery)).getBitmap();
          localImageViewBitmap.setBitmaps(localBitmap.getWidth() + 18, localBitmap.getHeight() + 7, localBitmap, localBitmap2);
          localImageViewBitmap.setLabel(this.gridView.adapter.getImagePath(paramInt));
          localImageViewBitmap.setChecked(false);
          this.gridView.app.getImageList().add(localImageViewBitmap);
          ((ImageViewBitmap)this.gridView.app.getImageList().get(this.gridView.app.getImageList().size() - 1)).setId(this.gridView.app.getImageList().size() - 1);
          this.gridView.app.getContainer().addView((View)this.gridView.app.getImageList().get(this.gridView.app.getImageList().size() - 1));
          this.gridView.handler.post(this.gridView.delayedTask);
        }
      }
      else
      {
        // Reached when the list already holds limit images, so nothing is added.
        ThemeImageUtils.showToast(this.gridView.getApplicationContext(), this.gridView.getResources().getString(R.string.size) + limit + "张").show();
      }
      // Every view is set to mode 2 and renumbered before it is added back.
      this.gridView.app.getContainer().removeAllViews();
      paramInt = 0;
      while (paramInt < this.gridView.app.getImageList().size())
      {
        ((ImageViewBitmap)this.gridView.app.getImageList().get(paramInt)).setMode(2);
        ((ImageViewBitmap)this.gridView.app.getImageList().get(paramInt)).setId(paramInt);
        this.gridView.app.getContainer().addView((View)this.gridView.app.getImageList().get(paramInt));
        paramInt += 1;
      }
      this.gridView.app.getInfoView().setText(String.valueOf(this.gridView.app.getImageList().size()) + this.gridView.app.getCurrentName());
      this.gridView.busy = true;
    }
  }
}
