/*
 * Lets the user fill each region of a split layout with a picture, place it, replace it with a new
 * photo, and pass the result to background work. onCreate reads the region list from the intent
 * and loads one image per region from the application's item list. It scales each image to cover
 * its region and places a RectImageView at the region's position, shifted to center the group
 * vertically. The region chosen through AppConfig.unsetId can take a camera or gallery photo. That
 * photo goes through CropImageActivity and comes back as the application's screenshot bitmap. Done
 * and num each show a progress dialog and start a worker thread, and buildThumbnails turns the
 * regions' crops into gallery items.
 */
package com.bririlix.charmlock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.ImageEditListener;
import com.xyz.imageview.util.ImageViewBitmap;
import com.xyz.imageview.util.RectImageView;
import com.xyz.imageview.util.ThemeImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class SetViewJianQieActivity extends BaseActivity
{
	private LinearLayout container;
	/**
	 * Regions from the intent. onCreate takes a region's view size as width - x and height - y, so
	 * those two fields hold its right and bottom edges.
	 */
	ArrayList<ImageRegion> rects;
	/**
	 * Size of the selected region's view, used as the target size for the next crop. It keeps its
	 * previous value when no region is selected.
	 */
	private int cropWidth;
	private int cropHeight;
    int screenWidth;
    private int screenHeight;
    float scale;
    int imageHeight;
    int layout2Height;
    private final int thumbCount = 4;
    /** startActivityForResult 的请求标识：使用camera获取图片 */
    private final int requestCamera = 5;
    private final String mimeType = "image/*";
    /** startActivityForResult 的请求标识：使用裁剪功能 */
    private final int requestCrop = 2;
	public ArrayList<RectImageView> imageViews = new ArrayList<>();
	AbsoluteLayout absoluteLayout;
	AbsoluteLayout.LayoutParams layoutParams;
	public ArrayList paths = new ArrayList<>();
	private FileInputStream inputStream = null;
	private ObjectInputStream objectInputStream = null;
	private String fileName = "image.dat";
	private Intent intent;
	private Bitmap bitmap;
	ProgressDialog progressDialog;
	MyApp app;
	private ImageView imageView;
	private int selectedIndex;
    /**
     * A single drag listener shared by every region view.
     */
    private ImageEditListener listener = new SetViewDragListener(this) ;

	/**
	 * Clears the dialog reference so that onStop finds nothing to dismiss.
	 */
	static void clearProgressDialog(SetViewJianQieActivity activity)
	{
		activity.progressDialog = null;
	}

	/** 根据各区域的图片生成缩略图并加入到应用中 */
	static void buildThumbnails(SetViewJianQieActivity activity)
	{
		// Starts a new image list, and the loop then appends one item per region view in
		// imageViews order.
		activity.app.createImageList();
		// Target thumbnail height in pixels. At a density of 2, 153 dp is 306 px, and 306 / 3 * 2
		// * 0.9 = 183.6, truncated to 183.
		int thumbHeight = (int) (ThemeImageUtils.dpToPx(activity, 153.0F) / 3.0F * 2.0F * 0.9F);
		for (int i = 0; i < activity.imageViews.size(); i++)
		{
			Bitmap source = ((RectImageView) activity.imageViews.get(i)).getCropBitmap();
			ImageViewBitmap item = new ImageViewBitmap(activity);
			// A single ratio keeps the aspect ratio. A 600x400 crop with a height of 183 gives
			// 0.4575, so the thumbnail is 274x183.
			float ratio = (float) thumbHeight / source.getHeight();
			Bitmap thumb = ThumbnailUtils.extractThumbnail(source, (int) (source.getWidth() * ratio),
					(int) (ratio * source.getHeight()));
			// The item is 18 px wider and 7 px taller than the thumbnail, the same size given to
			// setBitmaps along with the frame bitmap.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumb.getWidth() + 18,
					thumb.getHeight() + 7);
			params.setMargins(20, 0, 0, 0);
			item.setLayoutParams(params);
			Bitmap frame = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.btn_close_gallery)).getBitmap();
			item.setBitmaps(thumb.getWidth() + 18, thumb.getHeight() + 7, thumb, frame);
			// The full-size bytes are taken before recycle(), because the source bitmap cannot be
			// read after it is recycled.
			item.setImageBytes(ImageUtils.toByteArray(source, true));
			source.recycle();
			item.setChecked(false);
			item.setMode(4);
			activity.app.addImage(item);
		}
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results leave every region untouched. The region last touched
		// (AppConfig.unsetId, as in TailoringActivity) takes the image, cropped to its size.
		selectedIndex = AppConfig.unsetId == -1 ? 100 : AppConfig.unsetId;
		// 100 stands for no selection. In that case the crop size keeps its previous value and a
		// returning crop updates no view.
		if (selectedIndex != 100)
		{
			cropWidth = imageViews.get(selectedIndex).getLayoutParams().width;
			cropHeight = imageViews.get(selectedIndex).getLayoutParams().height;
		}
		if (resultCode == RESULT_OK)
		{
			if (requestCode == requestCamera)
			{
				String path = null;
				Uri uri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory() + "/bririlix.png"));
				// A file Uri built by Uri.fromFile has an empty authority, so the else branch is
				// taken and the file path is used directly.
				if (!TextUtils.isEmpty(uri.getAuthority()))
				{
					// 查询选择图片
					Cursor cursor = getContentResolver().query(
							uri,
							new String[] { "_data" }, null, null, null);
					// 返回 没找到选择图片
					if (null == cursor)
					{
						Toast.makeText(this, R.string.toast_photo_error,
								Toast.LENGTH_SHORT).show();
						return;
					}
					// 光标移动至开头 获取图片路径
					cursor.moveToFirst();
					// Reads the file path from the _data column of the first row, because the crop
					// screen is given a path, not a Uri.
					path = cursor.getString(cursor.getColumnIndex("_data"));
					Log.d("may", "path=" + path);
					Intent cropIntent = new Intent(this,
							CropImageActivity.class);
					cropIntent.putExtra("path", path);
					// Width and height are set through DisplaySize's static setters before the
					// instance is attached as the cuttingRatio extra.
					DisplaySize cutRatio = new DisplaySize();
					DisplaySize.setWidth(cropWidth);
					DisplaySize.setHeight(cropHeight);
					cropIntent.putExtra("isAtuo", 1);
					cropIntent.putExtra("cuttingRatio", cutRatio);
					startActivityForResult(cropIntent, requestCrop);
				} else
				{
					path = uri.getPath();
					Intent cropIntent = new Intent(this,
							CropImageActivity.class);
					cropIntent.putExtra("path", path);
					DisplaySize cutRatio = new DisplaySize();
					DisplaySize.setWidth(cropWidth);
					DisplaySize.setHeight(cropHeight);
					cropIntent.putExtra("isAtuo", 1);
					cropIntent.putExtra("cuttingRatio", cutRatio);
					startActivityForResult(cropIntent, requestCrop);
				}
			} else if (requestCode == 4)
			{
				// Request code 4 returns the chosen image's Uri in data. A Uri with an authority
				// is resolved to a path through the content resolver, and any other Uri uses its
				// own path.
				Uri uri = data.getData();
				String path = null;
				if (!TextUtils.isEmpty(uri.getAuthority()))
				{
					// 查询选择图片
					Cursor cursor = getContentResolver().query(uri,
							new String[] { "_data" },
							null, null, null);
					// 返回 没找到选择图片
					if (null == cursor)
					{
						Toast.makeText(this, R.string.toast_photo_error,
								Toast.LENGTH_SHORT).show();
						return;
					}
					// 光标移动至开头 获取图片路径
					cursor.moveToFirst();
					path = cursor.getString(cursor.getColumnIndex("_data"));
					Log.d("may", "path=" + path);
					Intent essIntent = new Intent(this, CropImageActivity.class);
					essIntent.putExtra("path", path);
					DisplaySize cutRatio = new DisplaySize();
					DisplaySize.setWidth(cropWidth);
					DisplaySize.setHeight(cropHeight);
					essIntent.putExtra("isAtuo", 1);
					essIntent.putExtra("cuttingRatio", cutRatio);
					startActivityForResult(essIntent, requestCrop);
				} else
				{
					path = uri.getPath();
					Log.d("may", "path=" + path);
					Intent essIntent = new Intent(this, CropImageActivity.class);
					essIntent.putExtra("path", path);
					DisplaySize cutRatio = new DisplaySize();
					DisplaySize.setWidth(cropWidth);
					DisplaySize.setHeight(cropHeight);
					essIntent.putExtra("isAtuo", 1);
					essIntent.putExtra("cuttingRatio", cutRatio);
					startActivityForResult(essIntent, requestCrop);
				}
			} else if (requestCode == requestCrop)
			{
				// The cropped image comes back through the application's screenshot, not through
				// the result intent.
				Bitmap bitmap = app.getScreenshot();
				
				// Scales each axis separately to the exact region size. A 600x500 crop for a
				// 300x200 region uses 0.5 and 0.4 and yields 300x200.
				float scaleH = (float)cropWidth / bitmap.getWidth();
				float scaleV = (float)cropHeight / bitmap.getHeight();
				Matrix matrix = new Matrix();
				matrix.postScale(scaleH, scaleV);
				int width = bitmap.getWidth() ;
				int height = bitmap.getHeight();
				Bitmap img = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true) ;
				if (selectedIndex != 100){
	    			RectImageView rectImageView = (RectImageView) imageViews.get(selectedIndex);
					rectImageView.setImageBitmap(img);
	    		}
				 
				app.recycleScreenshot(true);
			}
		}
	}
	
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.done:
			if (imageView == null)
			{
			// Shown before the thread starts. onStop dismisses it if the activity stops while the
			// work is still running.
			progressDialog = ProgressDialog.show(
					this,
					getResources().getString(R.string.settings_dialog_hint),
					getResources().getString(R.string.loading));
			Thread thread = new BuildSelectionThread(this, (byte) 0);
			thread.start();
			}
			break;
		case R.id.num:
			// Num shows the same loading dialog and runs PrepareImagesThread, and unlike done it
			// does not check imageView.
			progressDialog = ProgressDialog.show(
					this,
					getResources().getString(R.string.settings_dialog_hint),
					getResources().getString(R.string.loading));
			progressDialog.show();
			new PrepareImagesThread(this).start();
			break;
		default:
			break;
		}
	}
  
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//设置每个选择为打开状态
		AppConfig.unsetId = -1;
		// Kept as a field so that buildThumbnails and the crop result can reach the application.
		app = (MyApp) getApplicationContext();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		setContentView(R.layout.splicing_over_layout);
		
		container = (LinearLayout) findViewById(R.id.imageset_frame_flipper);
		absoluteLayout = (AbsoluteLayout) findViewById(R.id.testlayout);
		imageHeight = getIntent().getIntExtra("imageH", 0);
		// Ratio of the screen width to 800; for example, 480 px gives 0.6.
		scale = (float)screenWidth / 800;
		layout2Height = getIntent().getIntExtra("layout2Higeht", 0);
		findViewById(R.id.re_select);
		int index = getIntent().getIntExtra("index", 0);
		// Index 1 builds no regions. Any other value, including the default 0, loads the region
		// list.
		switch (index)
		{
		case 1:
			break;

		default:
			intent = getIntent();
			rects = (ArrayList) intent.getSerializableExtra("rect");
			
			// Four fifths of the screen height limits the region group; 1280 px gives 1024.
			int heightI = screenHeight - screenHeight/5;
			// Group extent: the last region's bottom edge plus the first region's top.
			int heightJ = ((ImageRegion)rects.get(rects.size()-1)).getHeight() + ((ImageRegion)rects.get(0)).getY();
			int offsetY = 0;
			if (heightJ > heightI)
			{
				RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.testrelativelayout);
				LinearLayout linearLayout = (LinearLayout) findViewById(R.id.notitelayout);
				// When the group is too tall, both bars share one params object of height
				// (screenHeight - heightJ) / 2, for example (1280 - 1100) / 2 = 90.
				int layoutHeight = (screenHeight - heightJ)/2;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
				relativeLayout.setLayoutParams(params);
				linearLayout.setLayoutParams(params);
			}else {
				if (heightI - heightJ - ((ImageRegion)rects.get(0)).getY()>0)
				{
					// Otherwise the spare space is halved to center the group. 1024 - 700 - 100 =
					// 224 gives an offset of 112, which is added to every region's y.
					offsetY = (heightI - heightJ - ((ImageRegion)rects.get(0)).getY())/2;
				}
			}
			// Emptied first so that view positions match region positions.
			imageViews.clear();
			// The application's item list must hold at least as many paths as there are regions,
			// and path i fills region i.
			for (int i = 0;i<rects.size();i++)
			{
				//从图库获取或者从主界面点击-》" "
				bitmap = BitmapFactory.decodeFile((String) app.getItemList().get(i));
				int bW = ((ImageRegion)rects.get(i)).width - ((ImageRegion)rects.get(i)).x;
				int bH = ((ImageRegion)rects.get(i)).height - ((ImageRegion)rects.get(i)).y;
				Matrix matrix = new Matrix();
				float scaleH = (float)bW / bitmap.getWidth();
				float scaleV = (float)bH / bitmap.getHeight();
				// The larger ratio is applied to both axes so the image covers the region. A
				// 480x400 image in a 240x300 region uses 0.75 and becomes 360x300.
				if (scaleH>scaleV)
				{
					matrix.setScale(scaleH, scaleH);
				}
				else {
					matrix.setScale(scaleV, scaleV);
				}
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				
				RectImageView rectImageView = new RectImageView(this, bW, bH, screenWidth, screenHeight, null);
				rectImageView.setTitleHeight(imageHeight);
		        rectImageView.setListener(listener);
		        rectImageView.setBackgroundColor(Color.GRAY);
		        // Negative offsets center the overflow; here (240 - 360) / 2 = -60 horizontally
		        // and 0 vertically.
		        rectImageView.setImageBitmap(bitmap, (String)app.getItemList().get(i),(bW - bitmap.getWidth())/2,
	        		  (bH - bitmap.getHeight())/2);
		        // The id equals the view's position in imageViews and in the region list.
		        rectImageView.setId(i);
		        rectImageView.setIndex(((ImageRegion)rects.get(i)).x);
		        rectImageView.setExtraIndex(((ImageRegion)rects.get(i)).y);
			    layoutParams = new AbsoluteLayout.LayoutParams
			    (
			              bW,
			              bH,
			              ((ImageRegion)rects.get(i)).x,
			              ((ImageRegion)rects.get(i)).y + offsetY
			    );
			    rectImageView.setLayoutParams(layoutParams);
			    imageViews.add(rectImageView);
			    absoluteLayout.addView(rectImageView);
			}
			break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		container.removeAllViews();
	}
	
	@Override
    public void onPause()
    {
            super.onPause();
            MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
    	app = (MyApp) getApplicationContext();        
		// Clears the application's display data each time the screen comes back to the foreground,
		// before super.onResume().
		app.clearDisplayData();
    	
		super.onResume();
        MobclickAgent.onResume(this);
    }

	@Override
	protected void onStop()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
		super.onStop();
	}

}
