/*
 * Handles taps on a grid of network thumbnails. In circle mode it shows a horizontal progress
 * dialog and starts a background thread to load the tapped image. Otherwise it adds a scaled,
 * checked copy of the thumbnail to the app's shared image list and container, up to a selection
 * limit, and updates the count text. For each position, activity.bitmaps supplies the ImageInfo
 * offset, label and caption.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.xyz.imageview.util.ImageInfo;
import com.xyz.imageview.util.ImageViewBitmap;
import com.xyz.imageview.util.ImageViewRext;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.ByteArrayOutputStream;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final NetWorkBitmapActivity activity;
	/**
	 * Holds the tapped bitmap during a single add and is reset to null once that add succeeds.
	 */
	private Bitmap selectedBitmap;
	
	ImageItemClickListener(NetWorkBitmapActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Drawable dr = ((ImageViewRext)view).getDrawable();
	    // A tap does nothing while the cell's drawable is missing or clickEnabled is false; the
	    // flag is cleared while the tap is handled.
	    if(dr != null && activity.clickEnabled){
	      activity.clickEnabled = false;
	     	if(activity.isCircle){
	     		activity.progressDialog = new ProgressDialog(
	     				activity);
	            activity.progressDialog
	            		.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	            activity.progressDialog.setMax(100);
	            activity.progressDialog.setTitle(activity.getResources().getString(R.string.circle_dialog_title));
	            activity.progressDialog.setCancelable(false);
	            activity.progressDialog.show();
	            // Set after show(); pressing Back on this dialog dismisses it and ends the
	            // process.
	            activity.progressDialog.setOnKeyListener(new ProgressExitKeyListener(ImageItemClickListener.this));
	            ImageLoadThread imageLoadThread = new ImageLoadThread(activity, ((ImageInfo)activity.bitmaps.get(position)).getOffsetX(), ((ImageInfo)activity.bitmaps.get(position)).getLabel(), ((ImageInfo)activity.bitmaps.get(position)).getCaption());
	            imageLoadThread.start();
	        }else{
	          // The drawer is toggled only for the first two additions, when counter is 0 or 1.
	          if(activity.counter < 2){
	            activity.drawer.toggle();
	          }
	          activity.counter++;
	          // A selected index of 0 means the default limit of 9; any other index is the limit
	          // itself, so index 4 allows at most 4 images.
	          int selectedMax = 9;
	          if(activity.app.getSelectedIndex() == 0){
	        	  selectedMax = 9;
	          }else{
	        	  selectedMax = activity.app.getSelectedIndex();
	          }
	          // With a limit of 9 and 9 images already in the list, the else branch shows the
	          // limit toast and nothing is added.
	          if(activity.app.getImageList().size() < selectedMax){
	            selectedBitmap = ((BitmapDrawable)activity.getResources().getDrawable(R.drawable.image_item_bg)).getBitmap();
	            selectedBitmap = ((BitmapDrawable)dr).getBitmap();
	            // The add happens only when the thumbnail at this position has finished loading.
	            if(selectedBitmap != null && NetWorkBitmapActivity.hasLoadedImage(activity, position)){
	              ImageViewBitmap b = new ImageViewBitmap(activity);
	              b.setBackgroundDrawable(dr);
	              // Scales the thumbnail so its height is 90% of the container height and keeps
	              // the aspect ratio: a 200x300 bitmap in a 400 px container gives w=360, scale
	              // 1.2 and a 240x360 thumbnail.
	              int w = (int)(activity.app.getContainer().getHeight()*0.9f);
	              float scale = (float)w/selectedBitmap.getHeight();
	              Bitmap newTb = ThumbnailUtils.extractThumbnail(selectedBitmap, (int)(selectedBitmap.getWidth()*scale), (int)(selectedBitmap.getHeight()*scale));
	              // The view is 18 px wider and 7 px taller than the thumbnail, and setBitmaps
	              // gets the same size along with the close-button bitmap.
	              LinearLayout.LayoutParams l = new android.widget.LinearLayout.LayoutParams(newTb.getWidth()+18, newTb.getHeight()+7);
	              l.setMargins(20, 0, 0, 0);
	              b.setLayoutParams(l);
	              Bitmap temp = ((BitmapDrawable)activity.getResources().getDrawable(R.drawable.detail_close_button)).getBitmap();
	              b.setBitmaps(newTb.getWidth()+18, newTb.getHeight()+7, newTb, temp);
	              Bitmap bitmap = selectedBitmap;
	          	  ByteArrayOutputStream stream = new ByteArrayOutputStream();  
	          	  // The unscaled bitmap, not the thumbnail, is stored as JPEG bytes at quality 50.
	          	  bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);  
	          	  b.setImageBytes(stream.toByteArray());  
	              b.setOffsetX(((ImageInfo)activity.bitmaps.get(Integer.valueOf(position))).getOffsetX());
	              b.setLabel(((ImageInfo)activity.bitmaps.get(Integer.valueOf(position))).getLabel());
	              b.setCaption(((ImageInfo)activity.bitmaps.get(Integer.valueOf(position))).getCaption());
	              b.setChecked(true);
	              b.setMode(4); 
	              activity.app.getImageList().add(b);
	              ((ImageViewBitmap)activity.app.getImageList().get(activity.app.getImageList().size()-1)).setId(activity.app.getImageList().size()-1);
	              activity.app.getContainer().addView((View)activity.app.getImageList().get(activity.app.getImageList().size()-1));
	              activity.handler.post(activity.refreshTask);
	              selectedBitmap = null;
	              // The info text is the list size followed by the current name.
	              activity.app.getInfoView().setText(new StringBuilder().append(activity.app.getImageList().size())
	                .append(activity.app.getCurrentName()).toString());
	              
	            }
	          }else{
	            ThemeImageUtils.showToast(activity.getApplicationContext(), new StringBuilder(activity.getResources().getString(R.string.exceed_max)).append(selectedMax)
	                    .append(activity.getResources().getString(R.string.photo_info)).toString()).show();
	          }
	        }
	      
	      // Set again in both branches, including circle mode, where loading continues on
	      // ImageLoadThread.
	      activity.clickEnabled = true;
	    }
	}

}
