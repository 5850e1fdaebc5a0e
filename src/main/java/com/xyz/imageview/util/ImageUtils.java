/*
 * Static bitmap helpers for drawing progress bars, trapezoids, borders and rounded corners, for
 * scaling and cropping, for composing a 720x1280 image from a list of items, and for decoding,
 * downloading, encoding, saving, rotating and flipping. The methods share no state and each works
 * only on its arguments, the network, or files on external storage and in the ThemeImageUtils
 * cache directory. downloadAndDecode calls downloadFile and then decodeSampledFile on the saved
 * path. composeImage and its items reuse createRoundedBitmap for rounded entries. Some methods
 * recycle the intermediate bitmaps they create, so a caller should not keep references to bitmaps
 * obtained from those steps.
 */
package com.xyz.imageview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import com.bririlix.charmlock.ImageRegion;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public final class ImageUtils {
	
	/**
	 * Draws a light grey 2 px outline over the whole area and fills the left rate fraction in pale
	 * green; rate 0.5 on a 200 px width fills x 0 to 100, and rate is not clamped, so values above
	 * 1 are clipped at the right edge.
	 */
	public static Bitmap createProgressBitmap(int width, int height, float rate) {
        Bitmap bitmap= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 创建一个指定高度和宽度的图片
		// Canvas needs a mutable bitmap, so an immutable one is replaced by a mutable ARGB_8888
		// copy.
		if (!bitmap.isMutable()){
			
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setColor(android.graphics.Color.rgb(234, 234, 234));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(android.graphics.Color.rgb(179, 226, 218));
        paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, width * rate, height, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
        return bitmap;
	}
	
	/**
	 * Output is 21.5% of width by 3.9% of height, with a short top edge and a full-width bottom
	 * edge; a width below 5 or a height below 26 truncates a side to 0, which createBitmap rejects
	 * with IllegalArgumentException.
	 */
	public static Bitmap createTrapezoidBitmap(int width, int height, int color) {
		int w = (int) (width*0.215F);
		int h = (int) (height*0.039F); 
		Bitmap bitmap= Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个指定高度和宽度的图片
		if (!bitmap.isMutable()){
			
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
		paint.setAntiAlias(true);
        paint.setColor(color);
        // Forces full opacity whatever alpha the color carried.
        paint.setAlpha(255);
        
        // Centres a top edge 89% as wide as the bitmap; for width 1000 the bitmap is 215 px wide,
        // the offset is (215 - 191.35) / 2, truncated to 11, and the top runs from 11 to 202.
        int offsetWidth = (int)((w - w*0.89F) / 2F);
        Path path = new Path();
		path.moveTo(offsetWidth, 0);
		path.lineTo((int)(offsetWidth + w*0.89F), 0);
		path.lineTo(w, h);
		path.lineTo(0, h);
		path.close();
		canvas.drawPath(path, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
        return bitmap;
	}
	
	
	/**
	 * Strokes a 10 px white frame; a mutable input is drawn on in place and returned, an immutable
	 * one is copied first so the original stays unchanged, and because the stroke is centred on
	 * the edges about 5 px of it falls inside.
	 */
	public static Bitmap createBorderedBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (!bitmap.isMutable()){
			
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        //设置画笔为空心，画矩形边线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
		paint.setStrokeWidth(10);
		canvas.drawRect(0, 0, width, height, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
        return bitmap;
	}
	
	/**
	 * Builds a new bitmap of the source's size, masks the source to a rounded rectangle of the
	 * given corner radius and outlines it in white; the source itself is neither changed nor
	 * recycled.
	 */
	public static Bitmap createRoundedBitmap(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(
				bitmap.getWidth(),
				bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		if (!output.isMutable()){
			
			output = output.copy(Bitmap.Config.ARGB_8888, true);
		}
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float round = radius;

		paint.setAntiAlias(true);
		// Starts fully transparent so the corners outside the mask stay empty.
		canvas.drawARGB(0, 0, 0, 0);
		// Only the mask's alpha matters: SRC_IN keeps source pixels where the destination is
		// already opaque.
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, round, round, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		// The paint still carries SRC_IN, so the white stroke only shows over pixels that are
		// already opaque, inside the rounded shape.
		paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
		paint.setStrokeWidth(10);
		canvas.drawRoundRect(rectF, round, round, paint);
		return output;
	}
	
	/**
	 * Scales the source past the target on one axis, crops the middle, and returns exactly width x
	 * height. Example: 1000x500 into 200x200 gives heightScale 0.4, scales to 400x200, then crops
	 * 100 px from each side.
	 */
	public static Bitmap scaleAndCrop(Bitmap source, int width, int height) {
		float widthScale = width / (float) source.getWidth();
		float heightScale = height / (float) source.getHeight();
		int scaleWidth = 0, scaleHeight = 0;
		int srcWidth = source.getWidth();
		int srcHeight = source.getHeight();
		Bitmap newBitmap;
		// Scaling by the larger factor makes one side equal its target and the other at least as
		// large; a 333x500 source into 100x100 scales to 100x150 and the height branch crops 25 px
		// off the top and bottom.
		if (widthScale < heightScale) {
			scaleWidth = (int) (srcWidth * heightScale);
			scaleHeight = height;
		} else {
			scaleWidth = width;
			scaleHeight = (int) (srcHeight * widthScale);
		}
		newBitmap = Bitmap.createScaledBitmap(source, scaleWidth, scaleHeight, true);
		if(newBitmap.getWidth() > width){
			// With an odd overflow, say 251, the offset rounds down to 125 and the crop is width wide.
			int offsetX = (newBitmap.getWidth() - width) / 2;
			newBitmap = Bitmap.createBitmap(newBitmap, offsetX, 0, width, newBitmap.getHeight());
		} else if(newBitmap.getHeight() > height){
			int offsetY = (newBitmap.getHeight() - height) / 2;
			newBitmap = Bitmap.createBitmap(newBitmap, 0, offsetY, newBitmap.getWidth(), height);
		} 
		// The int casts can leave a side a pixel short; the fallback stretches the source straight
		// to the target without keeping its aspect.
		if (newBitmap.getWidth() != width || newBitmap.getHeight() != height) {
			newBitmap = Bitmap.createScaledBitmap(source, width, height, true);
		}
		return newBitmap;
	}
	
	/**
	 * Composes onto a 720x1280 base chosen by the first item's index: 1 places files into grid
	 * regions, 3 shades rectangles, and any other value draws each item rotated at its x and y;
	 * imageList must not be empty, since get(0) is read first.
	 */
	public static Bitmap composeImage(Bitmap background, ArrayList<ComposeImageItem> imageList, Bitmap preview){
        
        Bitmap resizeResult = null;
        // Base priority: a live preview, then for index 3 the list's last bitmap, then a
        // transparent blank, all 720x1280.
        if (preview !=null && !preview.isRecycled()) {
        	resizeResult = Bitmap.createScaledBitmap(preview, 720, 1280, true);
        } else if (imageList.get(0).getIndex() == 3) {
        	resizeResult = Bitmap.createScaledBitmap(imageList.get(imageList.size() - 1).getBitmap(), 720, 1280, true);
        } else {
        	
        	resizeResult = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        }
		if (!resizeResult.isMutable()) {
			resizeResult = resizeResult.copy(Bitmap.Config.ARGB_8888,true);
		}
		Canvas canvas = new Canvas();
		canvas.setBitmap(resizeResult);
        switch (imageList.get(0).getIndex()) {
        case 1:
			int[][] grid = imageList.get(0).getGrid();
			GridConfig gc = new GridConfig(grid, imageList.get(0).getIndex());
			// The loop walks the regions and reads the item at the same position, so imageList
			// needs at least as many entries as the grid yields regions.
			ImageGridLayout il = new ImageGridLayout(720, 1280, gc);
			ArrayList<ImageRegion> regionList = il.getItems();
			for (int i = 0; i < regionList.size(); i++) {

				String path = imageList.get(i).getPath();
				// width and height are the on-screen size that x, y, column and row refer to.
				int width = (int)imageList.get(i).getWidth();
				int height = (int)imageList.get(i).getHeight();
				int x = imageList.get(i).getX();
				int y = imageList.get(i).getY();
				int column = imageList.get(i).getColumn();
				int row = imageList.get(i).getRow();
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				int initWidth = bitmap.getWidth();
				int initHeight = bitmap.getHeight();
				// Maps screen pixels to file pixels from the widths alone; a 2000 px wide file
				// shown 500 px wide gives scale 4, so x 50 becomes 200 in the file.
				float scale = (float) initWidth / width;
				int wx = (int) (Math.abs(0 - x) * scale);
				int wy = (int) (Math.abs(0 - y) * scale);
				// column and row are the visible span in screen pixels, converted by proportion;
				// column 250 of width 500 on a 2000 px file gives 1000.
				int wWidth = (int) (column / (float) width * initWidth);
				int wHeight = (int) (row / (float) height * initHeight);
				// Crops only when the visible span differs from the whole file, then recycles the
				// full decode.
				if (initWidth != wWidth || initHeight != wHeight) {
					Bitmap newBitmap = Bitmap.createBitmap(bitmap, wx, wy, wWidth,
							wHeight);
					bitmap.recycle();
					bitmap = newBitmap;
				}
				// Target size is region width minus x by height minus y; with x 0 and width 360
				// over a 1000 px crop, wScale is 0.36.
				float wScale = (float) (regionList.get(i).width - regionList.get(i).x) / bitmap.getWidth();
				float hScale = (float) (regionList.get(i).height - regionList.get(i).y) / bitmap.getHeight();
				
				Matrix matrix = new Matrix();
				matrix.postScale(wScale, hScale);
				System.out.println(wScale+"==="+hScale);
				Bitmap newBit = Bitmap.createScaledBitmap(bitmap, (int)(wScale * bitmap.getWidth()), (int)(hScale * bitmap.getHeight()), true);
				if(imageList.get(i).isRounded()){
					// The corner radius comes from the first item's type for every rounded item.
					newBit = ImageUtils.createRoundedBitmap(newBit, imageList.get(0).getType());
				}
		        canvas.drawBitmap(newBit, regionList.get(i).x, regionList.get(i).y, null);
			    newBit.recycle();
			}
            break;
            
        case 3:
        	Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            // Alpha 38 of 255 is about 15% opacity black.
            paint.setAlpha(38);
            // The last item is skipped; without a preview it is the one stretched into the base.
            for(int i = 0; i < imageList.size() - 1; i ++){
            	// Positions and sizes are fractions of the base, so floatX 0.25 on 720 px gives
            	// 180.
            	int floatX = (int) (imageList.get(i).getFloatX() * resizeResult.getWidth());
            	int floatY = (int) (imageList.get(i).getFloatY() * resizeResult.getHeight());
            	int width = (int) (imageList.get(i).getWidth() * resizeResult.getWidth());
            	int height = (int) (imageList.get(i).getHeight() * resizeResult.getHeight());
            	// With the 720x1280 base built above, both centring offsets come out 0.
            	floatX += (720 - resizeResult.getWidth()) / 2;
            	floatY += (1280 - resizeResult.getHeight()) / 2;
            	canvas.drawRect(floatX, floatY, floatX + width, floatY + height, paint);
            }
        	break;
        default:
        	Matrix transformation = new Matrix();
        	for (int i = 0; i < imageList.size(); i++) {

        		imageList.get(i).loadBitmap();
				Bitmap bitmap = imageList.get(i).getBitmap();
				float ratio = imageList.get(i).getRatio();
				
				// ratio / width * width reduces to ratio, so the item is scaled to ratio pixels
				// wide with its aspect kept; ratio 300 on a 600x400 bitmap gives 300x200.
				int wWidth = (int) (ratio / bitmap.getWidth() * bitmap.getWidth());
				int wHeight = (int) (ratio / bitmap.getWidth() * bitmap.getHeight());
				if (bitmap.getWidth() != wWidth || bitmap.getHeight() != wHeight) {
					Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, wWidth, wHeight, true);
					imageList.get(i).recycleBitmap();
					bitmap = newBitmap;
				}
				
				Bitmap newBit = Bitmap.createScaledBitmap(bitmap, (int)(1 * bitmap.getWidth()), (int)(1 * bitmap.getHeight()), true);
				System.out.println("传入值="+imageList.get(0).getType());
				if(imageList.get(i).isRounded()){
					newBit = ImageUtils.createRoundedBitmap(newBit, imageList.get(0).getType());
				}
				
				int w = newBit.getWidth();
		        int h = newBit.getHeight();
				
				// Rotates by angleZ degrees; createBitmap grows the output to the rotated bounds,
				// and that larger bitmap is placed at the item's x and y.
				transformation.setRotate(imageList.get(i).getAngleZ());
				Bitmap angleBit = Bitmap.createBitmap(newBit, 0, 0, w, h, transformation, true);
				newBit.recycle();
		        canvas.drawBitmap(angleBit, (int) (imageList.get(i).getX()/1), (int) (imageList.get(i).getY()/1), null);
		        angleBit.recycle();
		        
		        System.gc();
			}
            break;
        }

		// Drawn last and aligned to the bottom, so it covers whatever lies beneath; a 300 px tall
		// background lands at y 980.
		canvas.drawBitmap(background, 0, 1280 - background.getHeight(), null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return resizeResult;
	}

	/**
	 * Decodes a purgeable RGB_565 bitmap from the stream.
	 * @param stream input stream pointing to an image
	 * @return decoded bitmap
	 */
	public static Bitmap decodeStream(InputStream stream) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inJustDecodeBounds = false;
		// RGB_565 stores 2 bytes per pixel and no alpha, so transparent areas decode as opaque.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(stream, null, options);
	}
	
	public static Bitmap decodeSampledFile(String pathName, int reqWidth, int reqHeight){
		
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(pathName, options);
	    
	    // Calculate inSampleSize
	    int ratioH = (int)Math.ceil((float)options.outHeight/reqHeight);
	    int ratioW = (int)Math.ceil((float)options.outWidth/reqWidth);
	    // Left at the default of 1 when the file already fits.
	    if (ratioH > 1 || ratioW > 1) {
	    	options.inSampleSize = (ratioH>ratioW)?ratioH:ratioW;
	    }

	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    
		try {
			// inMutable is set inside the try so a runtime where the field is absent raises
			// NoSuchFieldError, which is printed while decoding still goes on.
			options.inMutable = true;
		} catch (NoSuchFieldError e) {
			e.printStackTrace();
		}
	    Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
	 		
		// decodeFile returns null for a missing or undecodable file, and that null is returned as
		// is.
		if(bitmap != null){
			int wx = bitmap.getWidth();
			int wy = bitmap.getHeight();
			// The decoder rounds the sample size down to a power of two, so a 3000 px width with
			// reqWidth 1000 decodes at 1500 and is scaled here to 1000.
			if(wx > reqWidth || wy > reqHeight){
				
				// When both sides are too large only the width is fitted, so the height can still
				// exceed reqHeight afterwards.
				if(wx > reqWidth){
			 		float scale = reqWidth / (float)wx;
			 		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, (int)(wx * scale), (int)(wy * scale), true);
			 		bitmap = newBitmap;
				} else if (wy > reqHeight){
			 		float scale = reqHeight / (float)wy;
			 		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, (int)(wx * scale), (int)(wy * scale), true);
			 		bitmap = newBitmap;
				}
				
		 		
	 		}
		}
	    return bitmap;
	}
	
	/**
	 * Saves to netImage on external storage, named with the current millis plus the URL text from
	 * its last '.', or ".png" when that '.' is not after the last '/'. Returns null if the download
	 * fails.
	 */
	public static Bitmap downloadAndDecode(String url, int reqWidth, int reqHeight, ValueCallback callback, boolean isPortal){
		
		Bitmap result = null;
		String dirName;
		String relativePath;
		// Keeps the last '.' only when it comes after the last '/', so a URL ending in /photo
		// gives -1 and one ending in /photo.jpg keeps ".jpg" as the suffix.
		int pos = url.lastIndexOf(".") > url.lastIndexOf("/") ? url.lastIndexOf(".") : -1;
		switch(pos){
		
		case -1:
			relativePath = "" + System.currentTimeMillis() + ".png";
			break;
		default:
			relativePath = "" + System.currentTimeMillis() + url.substring(pos);
			break;
		}
		
		File sdDirectory = Environment.getExternalStorageDirectory(); 
		File subFile = new File(sdDirectory.toString(), "netImage");
		if(!subFile.exists()){
			
			subFile.mkdir();
		}
		dirName = subFile.getPath();
		String target;
		// A null path means the download failed; decoding is skipped and result stays null.
		if ((target = downloadFile(url, dirName, relativePath, callback, isPortal)) != null) {
			result = decodeSampledFile(target, reqWidth, reqHeight);
		}

		System.gc();
		return result;
	}
	
	/**
	 * Decodes the whole array at full size with purgeable options and returns the bitmap read back
	 * from the weak reference.
	 */
	public static Bitmap decodeBytes(byte[] bytes) {

		ByteArrayInputStream is = new ByteArrayInputStream(bytes);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inSampleSize = 1;
	
		try {
			// inNativeAlloc is set through reflection, and any exception from the lookup or the
			// set is printed and decoding carries on without it.
			BitmapFactory.Options.class.getField("inNativeAlloc").setBoolean(options, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		WeakReference<Bitmap> weakBitmap = new WeakReference<Bitmap>(
				BitmapFactory.decodeStream(is, null, options));
	
		Bitmap rotateBitmap = weakBitmap.get();
		return rotateBitmap;
	}
	
	/**
	 * Streams the URL into rootPath/relativePath in 1 KB reads and returns that path, or null on
	 * an IOException; the output file is opened before connecting, so a failed download can leave
	 * an empty or partial file behind.
	 */
	public static String downloadFile(String urlString, String rootPath,
			String relativePath, ValueCallback callback, boolean isPortal) {
		String result = null;
		HttpURLConnection conn = null;
		File file = new File(rootPath, relativePath);
		BufferedInputStream inputStream = null;
		BufferedOutputStream outputStream = null;
		try {
			outputStream = new BufferedOutputStream(new FileOutputStream(file), 8192);
			URL url = new URL(urlString);
			conn = (HttpURLConnection)url.openConnection();
			inputStream = new BufferedInputStream(conn.getInputStream(), 8192);
			long length = conn.getContentLength();
			int lastProgress = 0;
			// split sets the spacing of progress callbacks: about every length/1000 bytes, or
			// every length/100 when isPortal.
			int split = 1000;
			if(isPortal){
				
				split = 100;
			}
			// number of progress notifications sent so far
			int step = 0;
			int count = 0;
			byte[] buffer = new byte[1024];
			while ((count = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, count);
				lastProgress += count;
				// Fires when the bytes read pass length / split * step; with length 1,000,000 and
				// split 100 the first read passes 0 and fires, then each further 10,000 bytes;
				// with no length, getContentLength gives -1, the threshold stays 0 and every read
				// fires with a negative fraction.
				if ((callback != null  ) && (lastProgress > (length / split * step))) {
					step++;
					callback.onValueChanged((float) lastProgress / length,
						lastProgress / 1024, (int)(length / 1024));
				}
			}
			// Reached only when the loop ends normally, so any IOException leaves result null.
			result = file.getPath();
		} catch (IOException e) {
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			try {
				if (outputStream != null)
					outputStream.close();
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
			}
		}
		return result;
	}
	
	public static byte[] toByteArray(Bitmap bitmap, boolean isPng){
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		if(isPng){
			// PNG is lossless, so the quality of 100 has no effect; JPEG below is encoded at
			// quality 50.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		} else{
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		
		return baos.toByteArray();
	}
	/**
	 * @return [0]~[7],四個點座標
	 */
	public static int[] computeRotatedCorners(float angle, int x, int y, Bitmap bk, Bitmap element){
		
		// Only one turn is added or removed, so 800 becomes 440, type becomes 4, no case matches
		// and all eight entries stay 0.
		if(angle >= 360){
			
			angle -= 360; 
		} else if(angle < 0) {
			
			angle += 360; 
		}
		// type is the quadrant and eAngle the remainder in it; 135 degrees gives type 1 and eAngle
		// 45.
		int type = (int)(angle/90);
        float eAngle =  angle - (type * 90);
        double rad = eAngle*Math.PI/180;
        double rad2 = (90F - eAngle)*Math.PI/180;
        
        int[] result = new int[8];
        // Each case puts one corner on each side of the box at x, y with bk's size, offset along
        // that side by the element's width or height times the sine or cosine of eAngle.
        switch(type){
        
            case 0:
            	double wx = Math.cos(rad);
            	double wy2 = Math.cos(rad2);
                result[0] = (int) (x+bk.getWidth()-Math.sin(rad)*element.getHeight());
                result[1] = y+bk.getHeight();
                result[2] = (int) (x+bk.getWidth()-Math.cos(rad)*element.getWidth() );
                result[3] = y;
                result[4] = x+bk.getWidth();
                result[5] = (int) (y+Math.sin(rad)*element.getWidth() );
                result[6] = x;
                result[7] = (int) (y+Math.cos(rad)*element.getHeight() );
                break;
            case 1:
                result[0] = x;
                result[1] = (int) (y+bk.getHeight()-Math.sin(rad)*element.getHeight() );
                result[2] = x+bk.getWidth();
                result[3] = (int) (y+bk.getHeight()-Math.cos(rad)*element.getWidth() );
                result[4] = (int) (x+Math.cos(rad)*element.getHeight() );
                result[5] = y+bk.getHeight();
                result[6] = (int) (x+Math.sin(rad)*element.getWidth() );
                result[7] = y;
                break;
            case 2:
                result[0] = (int) (x+Math.sin(rad)*element.getHeight() );
                result[1] = y;
                result[2] = (int) (x+Math.cos(rad)*element.getWidth() );
                result[3] = y+bk.getHeight();
                result[4] = x;
                result[5] = (int) (y+Math.cos(rad)*element.getHeight() );
                result[6] = x+bk.getWidth();
                result[7] = (int) (y+Math.sin(rad)*element.getWidth() );
                break;
            case 3:
                result[0] = x+bk.getWidth();
                result[1] = (int) (y+Math.sin(rad)*element.getHeight() );
                result[2] = x;
                result[3] = (int) (y+Math.cos(rad)*element.getWidth() );
                result[4] = (int) (x+Math.sin(rad)*element.getWidth() );
                result[5] = y;
                result[6] = (int) (x+Math.cos(rad)*element.getHeight() );
                result[7] = y+bk.getHeight();
                break;
        }
        
        return result;
		
    }
	
	/**
	 * Rotates clockwise by 90 degrees, so a 300x200 bitmap comes back 200x300.
	 */
	public static Bitmap rotate90(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.setRotate(90);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * Writes into a temporaryFile folder in the ThemeImageUtils cache directory, named from the
	 * current millis, and returns that path, or null when opening or writing fails; both formats
	 * use quality 75, which PNG ignores.
	 */
	public static String saveToTempFile(Bitmap bitmap, boolean isPng){
		String dirName = ThemeImageUtils.getCacheDirectory();
		String targetPath = "";
		File mDirectory = new File(dirName, "temporaryFile");
		if(!mDirectory.exists()){
			
			mDirectory.mkdir();
		}
		if(isPng){
			
			// Two saves in the same millisecond and format get the same name, and the second
			// overwrites the first.
			targetPath = mDirectory.getPath() + "/xyzImage" + System.currentTimeMillis() +".png";
		} else{
			
			targetPath = mDirectory.getPath() + "/xyzImage" + System.currentTimeMillis() +".jpg";
		}
	    
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(targetPath);
			if (isPng) {
				
				bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos);
			} else {
				
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
			}
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			
			targetPath = null;
		} catch (IOException e){
			
			e.printStackTrace();
			targetPath = null;
		}
		return targetPath;
	}
	
	public static Bitmap flip(Bitmap bitmap, boolean isVertical){
		Matrix matrix = new Matrix();
		// A 180 degree rotation equals scaling by -1 on both axes, so adding (1, -1) leaves a
		// left-right mirror and adding (-1, 1) a top-bottom mirror.
		matrix.postRotate(180);
		
		if(isVertical){
			
			matrix.postScale(1, -1); //水平翻轉
		} else{
			
			matrix.postScale(-1, 1); //垂直翻轉
		}
		
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
