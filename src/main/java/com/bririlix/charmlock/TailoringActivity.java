/*
 * Runs a collage editor for three to nine images, with two modes that share modeLayout. In free
 * mode, the application's BitmapEditView draws ImageItems that are scaled, bordered and tilted
 * from LayoutSpec fractions. In rect mode, each image is a RectImageView placed in one cell of an
 * int grid. modeLayout.isEditMode() tells which mode is live, and the static AppConfig.unsetId
 * holds the selected index into the free items or rectViews, with -1 for none. Images arrive from
 * picker, camera and crop screens, and onActivityResult routes them by request code. Toolbar
 * actions and the corner value act on whichever mode is live.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.AppConfig;
import com.xyz.imageview.util.GridConfig;
import com.xyz.imageview.util.ImageEditListener;
import com.xyz.imageview.util.ImageGridLayout;
import com.xyz.imageview.util.ImageItem;
import com.xyz.imageview.util.ImageUtils;
import com.xyz.imageview.util.ImageViewBitmap;
import com.xyz.imageview.util.LayoutSpec;
import com.xyz.imageview.util.RectImageView;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.util.ValueCallback;
import com.xyz.imageview.view.BitmapEditView;
import com.xyz.imageview.view.ModeAbsoluteLayout;
import com.xyz.imageview.view.MyButton;
import com.xyz.imageview.view.MyEditText;
import com.xyz.imageview.view.RectModeImageView;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * A tab screen whose handlers all depend on onCreate having run first. onCreate reads the screen
 * size, looks up the views and gives the first edit view to the application.
 */
public class TailoringActivity extends BaseTabActivity {
	/**
	 * Regions read from the "rect" extra by startRectLoader and used by buildRects. buildRects
	 * treats each region's width and height fields as right and bottom edges, so width minus x is
	 * the cell's pixel width.
	 */
	ArrayList rectRegions;
	/**
	 * Paths shown by the last load. A later load with no more images than these refills the
	 * current edit view through updateImages instead of building a new one.
	 */
	ArrayList previousImages;
	private View inputView;
	private RelativeLayout rootLayout;
	RelativeLayout backgroundLayout;
	private LinearLayout toolbar;
	private LinearLayout iconContainer;

	private Button toggleButton;

	private ImageView listModeIcon;
	private ImageView editModeIcon;
	private TextView listModeLabel;
	private TextView editModeLabel;
	private ImageView deleteIcon;
	private ImageView horizontalFlipIcon;

	private ImageView verticalFlipIcon;

	private ImageView imageIcon;

	/**
	 * Bitmap behind backgroundLayout. The default-image buttons recycle it before decoding the
	 * next resource, and an auto-crop result replaces it with the application's screenshot. The
	 * default-background button only drops the reference.
	 */
	Bitmap backgroundBitmap;
	int pendingMode;
	/**
	 * Guard for the finish button so that a quick second tap cannot start another name dialog
	 * while one is being built. onPause sets it back to true.
	 */
	public boolean dialogReady = true;
	/**
	 * Original bitmap of the item most recently laid out by applyLayoutItems; it still holds the
	 * last item after the loop ends.
	 */
	Bitmap currentBitmap;
	/**
	 * Screen width over a 720-pixel design width, so a 1080-pixel screen gives 1.5. Toolbar icon
	 * sizes and verticalMargin are scaled by it.
	 */
	float density;
	int screenWidth;
	int screenHeight;
	int statusBarHeight = 0;
	/**
	 * 124 design pixels scaled by density, which is 186 on a 1080-wide screen. onCreate takes it
	 * off the screen height twice for the first edit view, and every rect view receives it as its
	 * title height.
	 */
	int verticalMargin;
	/**
	 * Top of the free-layout edit view inside modeLayout. The view is added at the layout's
	 * origin, so this stays 0 and saved positions are relative to modeLayout, like the rect views'
	 * getTop().
	 */
	int topOffset;
	/**
	 * Scale of the background copy kept with the screen-size records, against an 800-pixel-wide
	 * layout as in SetViewJianQieActivity; 1080 wide gives 1.35.
	 */
	float thumbnailScale;
	/**
	 * Grid icons built by buildLayout. Each icon's id equals its index here and in the grid list
	 * it was built from.
	 */
	private ArrayList layoutViews;
	/**
	 * Host of the live mode. buildRectViews and buildRects set edit mode to true after adding rect
	 * views; showEditView and onCreate set it to false after adding the free-layout view.
	 */
	public ModeAbsoluteLayout modeLayout;
	/**
	 * The four Auto codes serve the background flow, where a picked or captured image goes through
	 * launchCrop. The four Manual codes serve replacement of the selected image through
	 * addImageFromPath or applyBitmap. onActivityResult tells the flows apart only by these
	 * values, so they must stay distinct from each other and from requestSetImage.
	 */
	private int requestPickAuto = 4;
	private int requestCameraAuto = 5;
	private int requestAutoCrop = 6;
	private int requestCropResultAuto = 7;
	private int requestPickManual = 8;
	private int requestCropResultManual = 9;
	private int requestCameraManual = 10;
	private int requestManualCrop = 11;
	/**
	 * Set when startRectLoader hands the history list to the loader thread.
	 */
	boolean rectLoading;
	/**
	 * Loader progress on the 0..1000 bar. Each of the totalImageCount images gets progressStep
	 * units, and currentImageIndex is the one being read.
	 */
	int progress;
	int totalImageCount;
	int progressStep;
	int currentImageIndex;
	/**
	 * Request code for the SetImage screen started from onCreate. Its result either finishes this
	 * activity or starts the rect loader.
	 */
	int requestSetImage = 2;
	int savedCount;
	int savedIndex = 0;
	int savedWidth = 0;
	int savedHeight = 0;
	/**
	 * While true, onResume keeps the current mode and icon strip as they are; clearSkipRefresh
	 * turns it off again.
	 */
	boolean skipRefresh;
	/**
	 * The corner toggle button. Its text shows the rightAngle label while the current image is
	 * rounded and the rounded label otherwise, so it always names what a next press would do.
	 */
	MyButton rotateButton;
	/** The drag or click mode label that TailoringRectListener sets. */
	TextView toggleLabel;
	MyEditText inputField;
	private TextView valueText;
	private MyButton lowerButton;
	private MyButton raiseButton;
	/**
	 * Wait dialog shown by the select-image button while PrepareSetImageThread runs.
	 */
	ProgressDialog progressDialog;
	/**
	 * Horizontal dialog of the rect loader, with a range of 0 to 1000. It is null when no load is
	 * showing, and clearCropProgress sets it back to null.
	 */
	ProgressDialog cropProgress = null;
	private ArrayList iconViews;
	private AlertDialog sourceDialog;
	/**
	 * Application object that owns the free-layout view, the history list, the shared screenshot
	 * bitmap and the thumbnail list. onDestroy sets it to null.
	 */
	MyApp app;
	/**
	 * Rect-mode views in display order. Each view's id equals its index, so AppConfig.unsetId
	 * indexes this list while rect mode is live.
	 */
	ArrayList<RectImageView> rectViews = new ArrayList<RectImageView>();
	private TabHost tabHost = null;
	private String[] tabTitles;
	ArrayList<View> tabViews = new ArrayList<View>();
	/**
	 * Content ids by tab position. onCreate indexes this array once per tab title, so the title
	 * array may hold at most four entries.
	 */
	private int[] tabContentIds = { R.id.modifyLayout, R.id.bgLayout, R.id.frameLayout,
			R.id.adjustmentLayout };
	/**
	 * Trapezoid backgrounds for the selected tab and for the other tabs, drawn once in onCreate at
	 * screen size.
	 */
	Bitmap selectedTabIcon;
	Bitmap unselectedTabIcon;
	/**
	 * Each listener gets this activity so it can reach its fields. The touch listener is set on
	 * every rect view, and the mode listener is passed to every new BitmapEditView.
	 */
	private ImageEditListener touchListener = new TailoringTouchListener(this);
	private BooleanCallback modeListener = new TailoringModeListener(this);
	ValueCallback imageCallback = new TailoringImageCallback(this);

	// Free-layout placements for the given image count; the rotation of each
	// cell is picked from a random row.
	public static ArrayList createLayoutSpecs(int imgCount, int layoutIdx) {
		ArrayList specList = new ArrayList();
		float[][] xOffsets = null;
		float[][] yOffsets = null;
		float[][] widthScales = null;
		float[][] heightScales = null;
		int[][] rotationDeltas = null;
		// Each case fills every table with three rows, one per free-layout icon, and one column
		// per image. Counts outside 3..9 leave the tables null, so the result is an empty list.
		switch (imgCount) {
		case 3:
			xOffsets = new float[][] { { 0.467F, 0.026F, 0.192F },
					{ 0.039F, 0.389F, 0.443F }, { 0.038F, 0.522F, 0.047F } };
			yOffsets = new float[][] { { 0.07F, 0.306F, 0.548F },
					{ 0.308F, 0.389F, 0.464F }, { 0.472F, 0.143F, 0.123F } };
			widthScales = new float[][] { { 0.34F, 0.639F, 0.69F },
					{ 0.675F, 0.472F, 0.514F }, { 0.875F, 0.694F, 0.514F } };
			heightScales = new float[][] { { 0.42857143F, 0.4F, 0.42857143F },
					{ 0.375F, 0.4F, 0.5714286F },
					{ 0.4F, 0.5F, 0.42857143F } };
			rotationDeltas = new int[][] { { -10, 0, -10 }, { -10, 15, -15 },
					{ 10, -15, -10 } };
			break;
		case 4:
			xOffsets = new float[][] { { 0.368F, 0.058F, 0.031F, 0.522F },
					{ 0.033F, 0.392F, 0.029F, 0.479F },
					{ 0.372F, 0.026F, 0.026F, 0.571F } };
			yOffsets = new float[][] { { 0.29F, 0.081F, 0.606F, 0.606F },
					{ 0.081F, 0.314F, 0.531F, 0.728F },
					{ 0.284F, 0.078F, 0.614F, 0.017F } };
			widthScales = new float[][] { { 0.41F, 0.444F, 0.431F, 0.431F },
					{ 0.479F, 0.528F, 0.486F, 0.486F },
					{ 0.59F, 0.389F, 0.396F, 0.396F } };
			heightScales = new float[][] { { 0.4F, 0.4F, 0.5F, 0.33333334F },
					{ 0.4F, 0.4F, 0.33333334F, 0.3F },
					{ 0.01F, 0.3F, 0.4F, 0.3F } };
			rotationDeltas = new int[][] { { -15, 15, 0, 0 },
					{ 0, 0, 0, 0 }, { 0, 0, 0, 0 } };
			break;
		case 5:
			xOffsets = new float[][] { { 0.236F, 0.028F, 0.026F, 0.569F, 0.569F },
					{ 0.063F, 0.076F, 0.642F, 0.642F, 0.642F },
					{ 0.026F, 0.044F, 0.054F, 0.539F, 0.5F } };
			yOffsets = new float[][] { { 0.302F, 0.078F, 0.62F, 0.62F, 0.078F },
					{ 0.104F, 0.531F, 0.078F, 0.382F, 0.678F },
					{ 0.075F, 0.42F, 0.667F, 0.075F, 0.464F } };
			widthScales = new float[][] {
					{ 0.507F, 0.403F, 0.403F, 0.403F, 0.403F },
					{ 0.465F, 0.472F, 0.319F, 0.32F, 0.319F },
					{ 0.424F, 0.319F, 0.319F, 0.424F, 0.424F } };
			heightScales = new float[][] { { 0.4F, 0.3F, 0.4F, 0.6F, 0.3F },
					{ 0.5F, 0.6F, 0.3F, 0.4F, 0.3F },
					{ 0.3F, 0.4F, 0.6F, 0.3F, 0.4F } };
			rotationDeltas = new int[][] { { -10, -10, 10, -10, 10 },
					{ -15, -15, 0, 0, 0 }, { 0, 10, -10, 0, 15 } };
			break;
		case 6:
			xOffsets = new float[][] {
					{ 0.5F, 0.099F, 0.081F, 0.018F, 0.347F, 0.692F },
					{ 0.461F, 0.018F, 0.036F, 0.239F, 0.049F, 0.464F },
					{ 0.533F, 0.05F, 0.204F, 0.032F, 0.358F, 0.663F } };
			yOffsets = new float[][] {
					{ 0.631F, 0.299F, 0.663F, 0.07F, 0.066F, 0.075F },
					{ 0.189F, 0.075F, 0.32F, 0.501F, 0.747F, 0.706F },
					{ 0.064F, 0.064F, 0.288F, 0.695F, 0.689F, 0.67F } };
			widthScales = new float[][] {
					{ 0.417F, 0.778F, 0.465F, 0.292F, 0.292F, 0.264F },
					{ 0.451F, 0.486F, 0.433F, 0.528F, 0.451F, 0.451F },
					{ 0.486F, 0.486F, 0.778F, 0.292F, 0.292F, 0.292F } };
			heightScales = new float[][] {
					{ 0.33333334F, 0.4F, 0.25F, 0.4F, 0.25F, 0.3F },
					{ 0.4F, 0.33333334F, 0.3F, 0.5F, 0.33333334F, 0.25F },
					{ 0.1F, 0.6F, 0.5F, 0.02F, 0.6F, 0.5F } };
			rotationDeltas = new int[][] {
					{ -15, -10, 15, -10, 15, 0 },
					{ 15, -10, 15, 0, 10, 15 },
					{ 10, -10, 0, -15, 0, 15 } };
			break;
		case 7:
			xOffsets = new float[][] {
					{ 0.236F, 0.061F, 0.014F, 0.354F, 0.676F, 0.628F, 0.711F },
					{ 0.61F, 0.344F, 0.071F, 0.628F, 0.35F, 0.018F, 0.235F },
					{ 0.663F, 0.031F, 0.238F, 0.021F, 0.056F, 0.629F, 0.683F } };
			yOffsets = new float[][] {
					{ 0.28F, 0.653F, 0.071F, 0.081F, 0.074F, 0.683F, 0.647F },
					{ 0.626F, 0.672F, 0.652F, 0.385F, 0.381F, 0.393F, 0.084F },
					{ 0.074F, 0.074F, 0.279F, 0.371F, 0.633F, 0.633F, 0.371F } };
			widthScales = new float[][] {
					{ 0.507F, 0.319F, 0.319F, 0.319F, 0.319F, 0.319F, 0.319F },
					{ 0.257F, 0.292F, 0.278F, 0.278F, 0.292F, 0.292F, 0.528F },
					{ 0.306F, 0.306F, 0.5F, 0.278F, 0.299F, 0.299F, 0.292F } };
			heightScales = new float[][] {
					{ 0.4F, 0.33333334F, 0.4F, 0.3F, 0.33333334F, 0.4F, 0.33333334F },
					{ 0.33333334F, 0.4F, 0.25F, 0.5F, 0.33333334F, 0.25F, 0.25F },
					{ 0.4F, 0.4F, 0.33333334F, 0.3F, 0.4F, 0.4F, 0.4F } };
			rotationDeltas = new int[][] {
					{ 15, -10, -15, 0, 10, 15, 15 },
					{ 15, -10, 15, -10, 10, -10, 0 },
					{ -15, 10, -10, -10, 15, -10, 10 } };
			break;
		case 8:
			xOffsets = new float[][] {
					{ 0.657F, 0.644F, 0.017F, 0.025F, 0.025F, 0.667F, 0.313F, 0.282F },
					{ 0.206F, 0.675F, 0.018F, 0.017F, 0.018F, 0.351F, 0.675F, 0.682F },
					{ 0.236F, 0.682F, 0.682F, 0.339F, 0.011F, 0.01F, 0.025F, 0.651F } };
			yOffsets = new float[][] {
					{ 0.367F, 0.074F, 0.074F, 0.362F, 0.635F, 0.648F, 0.478F, 0.143F },
					{ 0.263F, 0.074F, 0.074F, 0.374F, 0.664F, 0.663F, 0.663F, 0.379F },
					{ 0.314F, 0.364F, 0.074F, 0.074F, 0.073F, 0.367F, 0.664F, 0.665F } };
			widthScales = new float[][] {
					{ 0.299F, 0.299F, 0.306F, 0.299F, 0.292F, 0.285F, 0.382F, 0.382F },
					{ 0.556F, 0.278F, 0.278F, 0.278F, 0.285F, 0.285F, 0.285F, 0.278F },
					{ 0.465F, 0.292F, 0.293F, 0.293F, 0.293F, 0.292F, 0.285F, 0.285F } };
			heightScales = new float[][] {
					{ 0.33333334F, 0.33333334F, 0.33333334F, 0.25F, 0.4F, 0.33333334F, 0.375F, 0.375F },
					{ 0.33333334F, 0.33333334F, 0.25F, 0.25F, 0.375F, 0.375F, 0.4F, 0.33333334F },
					{ 0.4F, 0.4F, 0.25F, 0.4F, 0.33333334F, 0.25F, 0.33333334F, 0.2857143F } };
			rotationDeltas = new int[][] {
					{ 15, -10, -10, 10, -10, -10, 10, -15 },
					{ -10, -15, 15, 10, -10, 10, -10, 15 },
					{ -15, 15, 10, -10, 10, -15, 10, -15 } };
			break;
		case 9:
			xOffsets = new float[][] {
					{ 0.192F, 0.335F, 0.065F, 0.014F, 0.013F, 0.344F, 0.676F, 0.681F, 0.632F },
					{ 0.239F, 0.283F, 0.014F, 0.013F, 0.013F, 0.681F, 0.681F, 0.681F, 0.681F },
					{ 0.05F, 0.656F, 0.379F, 0.065F, 0.331F, 0.026F, 0.026F, 0.649F, 0.329F } };

			yOffsets = new float[][] {
					{ 0.272F, 0.645F, 0.645F, 0.368F, 0.073F, 0.07F, 0.07F, 0.368F, 0.648F },
					{ 0.559F, 0.17F, 0.075F, 0.367F, 0.66F, 0.706F, 0.501F, 0.276F, 0.075F },
					{ 0.025F, 0.025F, 0.33333334F, 0.42857143F, 0.42857143F, 0.42857143F, 0.6666667F, 0.75F, 0.75F } };
			widthScales = new float[][] {
					{ 0.597F, 0.285F, 0.258F, 0.285F, 0.3F, 0.3F, 0.3F, 0.285F, 0.258F },
					{ 0.521F, 0.417F, 0.438F, 0.438F, 0.438F, 0.292F, 0.292F, 0.292F, 0.292F },
					{ 0.292F, 0.299F, 0.285F, 0.292F, 0.292F, 0.299F, 0.285F, 0.285F, 0.34F } };
			heightScales = new float[][] {
					{ 0.33333334F, 0.33333334F, 0.33333334F, 0.33333334F, 0.25F, 0.25F, 0.25F, 0.33333334F, 0.33333334F },
					{ 0.33333334F, 0.33333334F, 0.33333334F, 0.4F, 0.33333334F, 0.33333334F, 0.25F, 0.25F, 0.2F },
					{ 0.4F, 0.25F, 0.25F, 0.25F, 0.25F, 0.25F, 0.25F, 0.2F, 0.16666667F } };
			rotationDeltas = new int[][] {
					{ 15, -15, 15, -10, 10, 10, -15, 10, 15 },
					{ 10, -15, -10, 15, -15, -10, 10, -15, 10 },
					{ -10, -15, 10, -10, -15, 15, -15, -15, -15 } };
			break;
		}
		// Position and size come from the chosen row. Example: imgCount 3 and layoutIdx 0 put cell
		// 0 at x 0.467 and y 0.07 with width scale 0.34. Its tilt comes from column 0 of a random
		// row, so it is -10, -10 or 10 degrees. A layoutIdx above 2 throws.
		if (xOffsets != null) {
			for (int ci = 0; ci < xOffsets[layoutIdx].length; ci++) {
				// Math.random() stays below 1, so this picks row 0, 1 or 2 afresh for every cell.
				// Calling again with the same arguments therefore tilts the same layout
				// differently.
				int randRot = (int) (Math.random() * rotationDeltas.length);
				specList.add(new LayoutSpec(xOffsets[layoutIdx][ci],
						yOffsets[layoutIdx][ci], widthScales[layoutIdx][ci],
						heightScales[layoutIdx][ci],
						rotationDeltas[randRot][ci]));
			}
		}
		return specList;
	}

	/**
	 * Replaces the icon strip with the three free-layout icons for count images. A count outside
	 * 3..9 leaves the strip empty.
	 */
	private void populateIcons(int count) {
		iconContainer.removeAllViews();
		iconViews = new ArrayList();
		int[] iconDrawables = null;
		switch (count) {
		case 3:
			iconDrawables = new int[] { R.drawable.free_tree_1, R.drawable.free_tree_2, R.drawable.free_tree_3 };
			break;
		case 4:
			iconDrawables = new int[] { R.drawable.free_four_1, R.drawable.free_four_2, R.drawable.free_four_3 };
			break;
		case 5:
			iconDrawables = new int[] { R.drawable.free_five_1, R.drawable.free_five_2, R.drawable.free_five_3 };
			break;
		case 6:
			iconDrawables = new int[] { R.drawable.free_six_1, R.drawable.free_six_2, R.drawable.free_six_3 };
			break;
		case 7:
			iconDrawables = new int[] { R.drawable.free_seven_1, R.drawable.free_seven_2, R.drawable.free_seven_3 };
			break;
		case 8:
			iconDrawables = new int[] { R.drawable.free_eight_1, R.drawable.free_eight_2, R.drawable.free_eight_3 };
			break;
		case 9:
			iconDrawables = new int[] { R.drawable.free_nine_1, R.drawable.free_nine_2, R.drawable.free_nine_3 };
			break;
		}
		if (iconDrawables != null) {
			for (int ji = 0; ji < iconDrawables.length; ji++) {

				RectModeImageView iconView = new RectModeImageView(this);
				iconView.setHasGrid(false);
				iconView.setImageResource(iconDrawables[ji]);
				// Ids follow the icon order 0 to 2, matching the three rows of each count's tables
				// in createLayoutSpecs.
				iconView.setId(ji);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// These margins are raw pixels and are not scaled by density.
				layoutParams.setMargins(13, 5, 0, 0);
				iconView.setLayoutParams(layoutParams);
				iconView.setOnClickListener(new TailoringClickListener(this));
				iconViews.add(iconView);
				iconContainer.addView((View) iconViews.get(ji));
			}
		}
	}

	/**
	 * Offers three sources for a new image. SourceDialogListener takes the codes in camera, pick,
	 * crop-result order, which differs from this method's own parameter order, so callers pass the
	 * pick code first.
	 */
	private void showSourceDialog(int pickId, int cameraId, int cropResultId) {
		CharSequence[] items = {
				getResources().getString(R.string.paizhao),
				getResources().getString(R.string.duqu),
				getResources().getString(R.string.wangluo) };
		sourceDialog = new AlertDialog.Builder(this).setTitle(
				getResources().getString(R.string.xuanze))
				.setItems(items,
						new SourceDialogListener(this, cameraId, pickId,
								cropResultId)).create();
		sourceDialog.show();
	}

	/**
	 * Redraws the selected free item from its stored original when source is null, or from a new
	 * crop result otherwise. It uses the item's rounded flag, stored width and rotation. Only a
	 * new source becomes the new original and gets fresh corner points; with null, the item keeps
	 * its old corners.
	 */
	private void applyBitmap(Bitmap source, int cornerRadius) {
		Bitmap sourceBitmap;
		if (source == null) {
			((ImageItem) app.getDialogView().items.get(AppConfig.unsetId))
					.loadOriginal();
			sourceBitmap = ((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).getOriginalBitmap();
		} else {
			sourceBitmap = source;
		}
		float rotation = ((ImageItem) app.getDialogView().items
				.get(AppConfig.unsetId)).getRotation();
		// Scaling by item width over source width makes the result exactly as wide as the item.
		// Example: an item width of 300 and a 600 by 400 source give 0.5, so the result is 300 by
		// 200.
		float crop1 = (float) ((ImageItem) app.getDialogView().items
				.get(AppConfig.unsetId)).getWidth() / sourceBitmap.getWidth();
		Bitmap croppedBitmap = Bitmap.createScaledBitmap(sourceBitmap,
				(int) (sourceBitmap.getWidth() * crop1),
				(int) (crop1 * sourceBitmap.getHeight()), true);
		// Rounded items get corners of cornerRadius and the others get a border. The button text
		// is set to the choice that a next press would make.
		if (((ImageItem) app.getDialogView().items
				.get(AppConfig.unsetId)).isRounded()) {
			croppedBitmap = ImageUtils.createRoundedBitmap(croppedBitmap,
					cornerRadius);
			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setRounded(true);
			rotateButton.setText(getResources().getString(R.string.rightAngle));
		} else {
			rotateButton.setText(getResources().getString(R.string.rounded));
			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setRounded(false);
			croppedBitmap = ImageUtils.createBorderedBitmap(croppedBitmap);
		}
		// Rotation comes last, so the stored bitmap is the rounded or bordered image turned by the
		// item's angle. Its box can be larger than the unrotated image.
		Matrix matrix = new Matrix();
		matrix.setRotate(rotation);
		Bitmap scaledBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0,
				croppedBitmap.getWidth(), croppedBitmap.getHeight(), matrix,
				true);
		int positionX = (int) ((ImageItem) app.getDialogView().items
				.get(AppConfig.unsetId)).getX();
		int positionY = (int) ((ImageItem) app.getDialogView().items
				.get(AppConfig.unsetId)).getY();
		// computeRotatedCorners receives the item's position and both bitmaps. Its eight results
		// fill, in order, three corner points and the anchor point.
		if (source != null) {
			int[] corners = ImageUtils.computeRotatedCorners(rotation,
					positionX, positionY, scaledBitmap, croppedBitmap);

			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setCornerX1(corners[0]);
			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setCornerY1(corners[1]);

			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setCornerX2(corners[2]);
			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setCornerY2(corners[3]);

			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setCornerX3(corners[4]);
			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setCornerY3(corners[5]);

			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setAnchorX(corners[6]);
			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setAnchorY(corners[7]);

			((ImageItem) app.getDialogView().items
					.get(AppConfig.unsetId)).setOriginalBitmap(croppedBitmap, this);
		}
		((ImageItem) app.getDialogView().items.get(AppConfig.unsetId))
				.releaseOriginal();
		((ImageItem) app.getDialogView().items.get(AppConfig.unsetId))
				.setBitmap(scaledBitmap);
		// postInvalidate requests a redraw from any thread. The toolbar then shows the list-mode
		// icon and label.
		app.getDialogView().postInvalidate();
		listModeIcon.setVisibility(View.VISIBLE);
		editModeIcon.setVisibility(View.GONE);
		listModeLabel.setVisibility(View.VISIBLE);
		editModeLabel.setVisibility(View.GONE);
	}

	/**
	 * These static entry points let helper classes reach private members. Each one passes its
	 * arguments through unchanged.
	 */
	static void buildLayoutFromPaths(TailoringActivity activity, ArrayList paths) {
		activity.buildLayout(true, false, paths);
	}

	static void applyRectGrid(TailoringActivity activity, int[][] rectGrid,
			ArrayList imageList) {
		activity.buildRectViews(rectGrid, imageList);
	}

	/**
	 * Replaces the selected image with the file at path, decoded within bounds of 720 by 1280.
	 * AppConfig.unsetId must be a valid index into the live mode's list.
	 */
	private void addImageFromPath(String path) {

		if (modeLayout.isEditMode()) {
			// In rect mode, the decoded bitmap is written to the view's own image path and then
			// read back from that path.
			Bitmap bitmap = ImageUtils.decodeSampledFile(path, 720, 1280);
			((RectImageView) rectViews.get(AppConfig.unsetId)).saveBitmapToImagePath(bitmap, this);
			((RectImageView) rectViews.get(AppConfig.unsetId))
					.loadImage(((RectImageView) rectViews.get(AppConfig.unsetId))
							.getImagePath());
		} else {
			Bitmap bitmap = ImageUtils.decodeSampledFile(path, 720, 1280);
			// In free mode, the new item takes the list size as its id and replaces the selected
			// slot. Every item is then laid out again with row 0, so all positions and tilts are
			// reset.
			ImageItem item = new ImageItem(app.getDialogView().items.size());
			item.setOriginalBitmap(bitmap, this);
			app.getDialogView().items.set(AppConfig.unsetId, item);
			ArrayList c = createLayoutSpecs(
					app.getDialogView().items.size(), 0);
			applyLayoutItems(c);
		}
	}

	/**
	 * Shows a modal progress bar with a range of 0 to 1000 that cannot be cancelled. Its key
	 * listener handles keys instead. The application's history list is then handed to
	 * ImageSaveThread, after rectRegions has been taken from data.
	 */
	private void startRectLoader(ArrayList historyList, Intent data) {
		rectRegions = (ArrayList) data.getSerializableExtra("rect");
		cropProgress = new ProgressDialog(this);
		cropProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		cropProgress.setIndeterminate(false);
		cropProgress.setCancelable(false);
		cropProgress.setMax(1000);
		cropProgress.show();
		cropProgress.setProgress(0);
		cropProgress.setOnKeyListener(new ProgressKeyListener(this));
		rectLoading = true;
		new ImageSaveThread(this, historyList).start();
	}

	/**
	 * Redraws free items from their originals with radius cornerRadius. forceApply redraws every
	 * item with its current flag. Otherwise, roundAll rounds only square items, and false squares
	 * only rounded ones. Example: flags true, false, true with both arguments false make items 0
	 * and 2 square and leave item 1 untouched.
	 */
	private void applyToItems(boolean roundAll, boolean forceApply, int cornerRadius) {
		for (int k = 0; k < app.getDialogView().items.size(); k++) {
			boolean apply = false;
			if (forceApply) {
				apply = true;
			} else if (roundAll) {
				if (!((ImageItem) app.getDialogView().items.get(k)).isRounded()) {
					((ImageItem) app.getDialogView().items.get(k))
							.setRounded(true);
					apply = true;
				}
			} else if (((ImageItem) app.getDialogView().items.get(k)).isRounded()) {
				((ImageItem) app.getDialogView().items.get(k))
						.setRounded(false);
				apply = true;
			}
			if (apply) {
				((ImageItem) app.getDialogView().items.get(k))
						.loadOriginal();
				Bitmap croppedBitmap = ((ImageItem) app.getDialogView().items
						.get(k)).getOriginalBitmap();
				float gangle = ((ImageItem) app.getDialogView().items.get(k))
						.getRotation();
				// As in applyBitmap, the target width is the item's stored width, so items keep
				// their on-screen size. Positions and corner points stay as they were.
				float crop = (float) ((ImageItem) app.getDialogView().items
						.get(k)).getWidth()
						/ croppedBitmap.getWidth();
				Bitmap cpBitmap = Bitmap.createScaledBitmap(croppedBitmap,
						(int) (croppedBitmap.getWidth() * crop),
						(int) (crop * croppedBitmap.getHeight()),
						true);
				boolean change = true;
				// rotateButton ends up showing the label for the last item that was redrawn.
				if (((ImageItem) app.getDialogView().items.get(k))
						.isRounded()) {
					rotateButton.setText(getResources().getString(R.string.rightAngle));
					cpBitmap = ImageUtils.createRoundedBitmap(cpBitmap,
							cornerRadius);
					((ImageItem) app.getDialogView().items.get(k))
							.setRounded(true);
				} else {
					rotateButton.setText(getResources().getString(R.string.rounded));
					((ImageItem) app.getDialogView().items.get(k))
							.setRounded(false);
					cpBitmap = ImageUtils.createBorderedBitmap(cpBitmap);
				}
				Matrix matrix = new Matrix();
				matrix.setRotate(gangle);
				Bitmap scaledBitmap = Bitmap.createBitmap(cpBitmap, 0, 0,
						cpBitmap.getWidth(), cpBitmap.getHeight(), matrix,
						change);
				((ImageItem) app.getDialogView().items.get(k)).getX();
				((ImageItem) app.getDialogView().items.get(k)).getY();

				((ImageItem) app.getDialogView().items.get(k))
						.releaseOriginal();
				((ImageItem) app.getDialogView().items.get(k))
						.setBitmap(scaledBitmap);
			}
			app.getDialogView().postInvalidate();
		}
	}

	// Each grid: the first row is the grid type, the following rows are the
	// start and end cells of every image.
	private void buildLayout(boolean isEditMode, boolean restoreMode,
			ArrayList customLayouts) {
		// Rebuilds the grid icons and, depending on the flags, the rect views. The image count
		// comes from customLayouts when given, otherwise from the rect views in rect mode or from
		// the free items.
		ArrayList thumbLayouts = new ArrayList();
		int[] imgs = { 0, 0, 0, 0, 0, 0 };
		int imageCount = 0;
		if (customLayouts == null) {
			if (modeLayout.isEditMode()) {
				imageCount = rectViews.size();
			} else {
				imageCount = app.getDialogView().items.size();
			}
		} else {
			imageCount = customLayouts.size();
		}
		// Six grids per count. Grids headed {2,2} use cell numbers up to 11 and grids headed {1,1}
		// use numbers up to 19. The icon drawable at each index belongs to the grid at the same
		// index.
		switch (imageCount) {
		case 3:
			int[][] grid0 = { { 2, 2 }, { 0, 2 }, { 3, 5 }, { 6, 11 } };
			thumbLayouts.add(grid0);
			int[][] grid1 = { { 2, 2 }, { 0, 5 }, { 6, 10 }, { 8, 11 } };
			thumbLayouts.add(grid1);
			int[][] grid2 = { { 2, 2 }, { 0, 4 }, { 2, 11 }, { 6, 10 } };
			thumbLayouts.add(grid2);
			int[][] grid3 = { { 1, 1 }, { 0, 3 }, { 4, 11 }, { 12, 19 } };
			thumbLayouts.add(grid3);
			int[][] grid4 = { { 1, 1 }, { 0, 11 }, { 12, 17 }, { 14, 19 } };
			thumbLayouts.add(grid4);
			int[][] grid5 = { { 1, 1 }, { 0, 7 }, { 8, 17 }, { 10, 19 } };
			thumbLayouts.add(grid5);
			imgs = new int[] { R.drawable.rect_tree_1, R.drawable.rect_tree_2, R.drawable.rect_tree_3,
					R.drawable.rect_tree_4, R.drawable.rect_tree_5, R.drawable.rect_tree_6 };
			break;
		case 4:
			int[][] grid6 = { { 2, 2 }, { 0, 4 }, { 2, 5 }, { 6, 10 },
					{ 8, 11 } };
			thumbLayouts.add(grid6);
			int[][] grid7 = { { 2, 2 }, { 0, 5 }, { 6, 9 }, { 7, 10 },
					{ 8, 11 } };
			thumbLayouts.add(grid7);
			int[][] grid8 = { { 2, 2 }, { 0, 4 }, { 2, 2 }, { 5, 5 },
					{ 6, 11 } };
			thumbLayouts.add(grid8);
			int[][] grid9 = { { 1, 1 }, { 0, 9 }, { 2, 11 }, { 12, 17 },
					{ 14, 19 } };
			thumbLayouts.add(grid9);
			int[][] grid10 = { { 1, 1 }, { 0, 11 }, { 12, 16 }, { 13, 18 },
					{ 15, 19 } };
			thumbLayouts.add(grid10);
			int[][] grid11 = { { 1, 1 }, { 0, 9 }, { 2, 7 }, { 10, 11 },
					{ 12, 19 } };
			thumbLayouts.add(grid11);
			imgs = new int[] { R.drawable.rect_four_1, R.drawable.rect_four_2, R.drawable.rect_four_3,
					R.drawable.rect_four_4, R.drawable.rect_four_5, R.drawable.rect_four_6 };
			break;
		case 5:
			int[][] grid12 = { { 2, 2 }, { 0, 10 }, { 2, 2 }, { 5, 5 },
					{ 8, 8 }, { 11, 11 } };
			thumbLayouts.add(grid12);
			int[][] grid13 = { { 2, 2 }, { 0, 4 }, { 2, 5 }, { 6, 10 },
					{ 8, 8 }, { 11, 11 } };
			thumbLayouts.add(grid13);
			int[][] grid14 = { { 2, 2 }, { 0, 5 }, { 6, 9 }, { 7, 10 },
					{ 8, 8 }, { 11, 11 } };
			thumbLayouts.add(grid14);
			int[][] grid15 = { { 1, 1 }, { 0, 17 }, { 2, 7 }, { 10, 11 },
					{ 14, 15 }, { 18, 19 } };
			thumbLayouts.add(grid15);
			int[][] grid16 = { { 1, 1 }, { 0, 5 }, { 2, 7 }, { 8, 17 },
					{ 10, 15 }, { 18, 19 } };
			thumbLayouts.add(grid16);
			int[][] grid17 = { { 1, 1 }, { 0, 4 }, { 1, 7 }, { 8, 17 },
					{ 10, 15 }, { 18, 19 } };
			thumbLayouts.add(grid17);
			imgs = new int[] { R.drawable.rect_five_1, R.drawable.rect_five_2, R.drawable.rect_five_3,
					R.drawable.rect_five_4, R.drawable.rect_five_5, R.drawable.rect_five_6 };
			break;
		case 6:
			int[][] grid18 = { { 2, 2 }, { 0, 4 }, { 2, 2 }, { 5, 5 },
					{ 6, 10 }, { 8, 8 }, { 11, 11 } };
			thumbLayouts.add(grid18);
			int[][] grid19 = { { 2, 2 }, { 0, 0 }, { 1, 5 }, { 3, 3 },
					{ 6, 10 }, { 8, 8 }, { 11, 11 } };
			thumbLayouts.add(grid19);
			int[][] grid20 = { { 2, 2 }, { 0, 2 }, { 3, 4 }, { 5, 5 },
					{ 6, 9 }, { 7, 10 }, { 8, 11 } };
			thumbLayouts.add(grid20);
			int[][] grid21 = { { 1, 1 }, { 0, 5 }, { 2, 7 }, { 8, 13 },
					{ 10, 15 }, { 16, 17 }, { 18, 19 } };
			thumbLayouts.add(grid21);
			int[][] grid22 = { { 1, 1 }, { 0, 9 }, { 2, 3 }, { 6, 11 },
					{ 12, 17 }, { 14, 15 }, { 18, 19 } };
			thumbLayouts.add(grid22);
			int[][] grid23 = { { 1, 1 }, { 0, 1 }, { 2, 11 }, { 4, 5 },
					{ 8, 17 }, { 14, 15 }, { 18, 19 } };
			thumbLayouts.add(grid23);
			imgs = new int[] { R.drawable.rect_six_1, R.drawable.rect_six_2, R.drawable.rect_six_3,
					R.drawable.rect_six_4, R.drawable.rect_six_5, R.drawable.rect_six_6 };
			break;
		case 7:
			int[][] grid24 = { { 2, 2 }, { 0, 0 }, { 1, 1 }, { 2, 2 },
					{ 3, 8 }, { 9, 9 }, { 10, 10 }, { 11, 11 } };
			thumbLayouts.add(grid24);
			int[][] grid25 = { { 2, 2 }, { 0, 1 }, { 2, 2 }, { 3, 4 },
					{ 5, 5 }, { 6, 9 }, { 7, 10 }, { 8, 11 } };
			thumbLayouts.add(grid25);
			int[][] grid26 = { { 2, 2 }, { 0, 3 }, { 1, 1 }, { 2, 5 },
					{ 4, 4 }, { 6, 9 }, { 7, 10 }, { 8, 11 } };
			thumbLayouts.add(grid26);
			int[][] grid27 = { { 1, 1 }, { 0, 6 }, { 3, 3 }, { 7, 7 },
					{ 8, 14 }, { 11, 15 }, { 16, 18 }, { 19, 19 } };
			thumbLayouts.add(grid27);
			int[][] grid28 = { { 1, 1 }, { 0, 0 }, { 1, 1 }, { 2, 3 },
					{ 4, 11 }, { 12, 16 }, { 13, 17 }, { 14, 19 } };
			thumbLayouts.add(grid28);
			int[][] grid29 = { { 1, 1 }, { 0, 2 }, { 3, 3 }, { 4, 10 },
					{ 7, 11 }, { 12, 17 }, { 14, 18 }, { 15, 19 } };
			thumbLayouts.add(grid29);
			imgs = new int[] { R.drawable.rect_seven_1, R.drawable.rect_seven_2, R.drawable.rect_seven_3,
					R.drawable.rect_seven_4, R.drawable.rect_seven_5, R.drawable.rect_seven_6 };
			break;
		case 8:
			int[][] grid30 = { { 2, 2 }, { 0, 0 }, { 1, 2 }, { 3, 3 },
					{ 4, 5 }, { 6, 6 }, { 7, 8 }, { 9, 9 }, { 10, 11 } };
			thumbLayouts.add(grid30);
			int[][] grid31 = { { 2, 2 }, { 0, 3 }, { 1, 4 }, { 2, 2 },
					{ 5, 5 }, { 6, 6 }, { 7, 10 }, { 8, 11 }, { 9, 9 } };
			thumbLayouts.add(grid31);
			int[][] grid32 = { { 2, 2 }, { 0, 4 }, { 2, 5 }, { 6, 6 },
					{ 7, 7 }, { 8, 8 }, { 9, 9 }, { 10, 10 }, { 11, 11 } };
			thumbLayouts.add(grid32);
			int[][] grid33 = { { 1, 1 }, { 0, 5 }, { 2, 7 }, { 8, 9 },
					{ 10, 11 }, { 12, 13 }, { 14, 15 }, { 16, 17 },
					{ 18, 19 } };
			thumbLayouts.add(grid33);
			int[][] grid34 = { { 1, 1 }, { 0, 4 }, { 1, 6 }, { 3, 7 },
					{ 8, 12 }, { 9, 18 }, { 11, 15 }, { 16, 16 }, { 19, 19 } };
			thumbLayouts.add(grid34);
			int[][] grid35 = { { 1, 1 }, { 0, 6 }, { 3, 7 }, { 8, 12 },
					{ 9, 14 }, { 10, 15 }, { 16, 17 }, { 18, 18 }, { 19, 19 } };
			thumbLayouts.add(grid35);
			imgs = new int[] { R.drawable.rect_eight_1, R.drawable.rect_eight_2, R.drawable.rect_eight_3,
					R.drawable.rect_eight_4, R.drawable.rect_eight_5, R.drawable.rect_eight_6 };
			break;
		case 9:
			int[][] grid36 = { { 2, 2 }, { 0, 0 }, { 1, 1 }, { 2, 2 },
					{ 3, 7 }, { 5, 5 }, { 8, 8 }, { 9, 9 }, { 10, 10 },
					{ 11, 11 } };
			thumbLayouts.add(grid36);
			int[][] grid37 = { { 2, 2 }, { 0, 3 }, { 1, 4 }, { 2, 5 },
					{ 6, 6 }, { 7, 7 }, { 8, 8 }, { 9, 9 }, { 10, 10 },
					{ 11, 11 } };
			thumbLayouts.add(grid37);
			int[][] grid38 = { { 2, 2 }, { 0, 0 }, { 1, 1 }, { 2, 2 },
					{ 3, 3 }, { 4, 4 }, { 5, 5 }, { 6, 9 }, { 7, 10 },
					{ 8, 11 } };
			thumbLayouts.add(grid38);
			int[][] grid39 = { { 1, 1 }, { 0, 1 }, { 2, 6 }, { 3, 7 },
					{ 4, 13 }, { 10, 14 }, { 11, 15 }, { 16, 17 }, { 18, 18 },
					{ 19, 19 } };
			thumbLayouts.add(grid39);
			int[][] grid40 = { { 1, 1 }, { 0, 5 }, { 2, 7 }, { 8, 12 },
					{ 9, 14 }, { 11, 15 }, { 16, 16 }, { 17, 17 }, { 18, 18 },
					{ 19, 19 } };
			thumbLayouts.add(grid40);
			int[][] grid41 = { { 1, 1 }, { 0, 4 }, { 1, 6 }, { 3, 7 },
					{ 8, 12 }, { 9, 14 }, { 11, 15 }, { 16, 16 }, { 17, 18 },
					{ 19, 19 } };
			thumbLayouts.add(grid41);
			imgs = new int[] { R.drawable.rect_nine_1, R.drawable.rect_nine_2, R.drawable.rect_nine_3,
					R.drawable.rect_nine_4, R.drawable.rect_nine_5, R.drawable.rect_nine_6 };
			break;
		}
		// For counts outside 3..9 no grid is added, so the strip is only cleared and no views
		// change.
		layoutViews = new ArrayList();
		iconContainer.removeAllViews();
		if (!thumbLayouts.isEmpty()) {
			for (int k = 0; k < imgs.length; k++) {
				RectModeImageView iconView = new RectModeImageView(this);
				iconView.setGrid((int[][]) thumbLayouts.get(k));
				iconView.setHasGrid(true);
				iconView.setImageResource(imgs[k]);
				iconView.setId(k);
				iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Icon size follows the screen, so 1080 by 1920 gives icons of 135 by 157 pixels.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						(int) (0.125D * screenWidth), (int) (0.082D * screenHeight));
				layoutParams.setMargins(13, 5, 0, 0);
				iconView.setLayoutParams(layoutParams);
				iconView.setOnClickListener(new TailoringClickListener(this));
				layoutViews.add(layoutViews.size(), iconView);
				iconContainer.addView((View) layoutViews.get(k));
			}
			// Grid 0 is used with at most one source of paths. customLayouts is used as given.
			// isEditMode turns the free items into rect views. restoreMode rebuilds rect views
			// from the current ones, as after a delete. With neither flag and no list, only the
			// icons change.
			ArrayList imagePaths = new ArrayList();
			if (customLayouts == null) {
				if (isEditMode) {
					for (int k = 0; k < app.getDialogView().items.size(); k++) {
						imagePaths.add(((ImageItem) app
								.getDialogView().items.get(k))
								.getPath());
					}
					buildRectViews((int[][]) thumbLayouts.get(0), imagePaths);
				} else if (restoreMode) {
					for (int k = 0; k < rectViews.size(); k++) {
						imagePaths
								.add(((RectImageView) rectViews.get(k))
										.getImagePath());
					}
					buildRectViews((int[][]) thumbLayouts.get(0), imagePaths);
				}
			} else {
				buildRectViews((int[][]) thumbLayouts.get(0), customLayouts);
			}
		}
	}

	/**
	 * Empties both modes, fills modeLayout with one rect view per cell of rectGrid and then
	 * switches to rect mode. imageList must hold a path for every cell.
	 */
	private void buildRectViews(int[][] rectGrid, ArrayList imageList) {
		app.getDialogView().items.clear();
		modeLayout.removeAllViews();
		rectViews = new ArrayList();
		GridConfig gridConfig = new GridConfig(rectGrid, 1);
		// The regions' width and height fields act as right and bottom edges, so m and n below are
		// the cell's size in pixels.
		ArrayList itemArray = new ImageGridLayout(screenWidth, screenHeight, gridConfig)
				.getItems();
		for (int k = 0; k < itemArray.size(); k++) {
			int m = ((ImageRegion) itemArray.get(k)).width
					- ((ImageRegion) itemArray.get(k)).x;
			int n = ((ImageRegion) itemArray.get(k)).height
					- ((ImageRegion) itemArray.get(k)).y;
			// Each file is decoded at full size before scaling. A path that fails to decode gives
			// null, and the ratio below then throws.
			Bitmap moduleImage = BitmapFactory.decodeFile((String) imageList
					.get(k));
			float wRatio = (float) m / moduleImage.getWidth();
			float hRatio = (float) n / moduleImage.getHeight();
			// Scaling by the larger ratio makes the image cover the whole cell. Example: a 360 by
			// 480 cell and a 720 by 720 image give ratios 0.5 and 0.667, so the image becomes 480
			// by 480 and is placed at (-60, 0) to centre it.
			if (wRatio > hRatio) {
				moduleImage = Bitmap.createScaledBitmap(moduleImage,
						(int) (moduleImage.getWidth() * wRatio),
						(int) (wRatio * moduleImage.getHeight()), true);
			} else {
				moduleImage = Bitmap.createScaledBitmap(moduleImage,
						(int) (moduleImage.getWidth() * hRatio),
						(int) (hRatio * moduleImage.getHeight()), true);
			}
			RectImageView rectView = new RectImageView(this, m, n, screenWidth,
					screenHeight, rootLayout);
			rectView.setListener(touchListener);
			rectView.setImageBitmap(moduleImage, (String) imageList.get(k),
					(m - moduleImage.getWidth()) / 2,
					(n - moduleImage.getHeight()) / 2);
			rectView.setId(k);
			rectView.setIndex(((ImageRegion) itemArray.get(k)).x);
			rectView.setExtraIndex(((ImageRegion) itemArray.get(k)).y);
			rectView.setTitleHeight(verticalMargin);
			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
					m, n, ((ImageRegion) itemArray.get(k)).x,
					((ImageRegion) itemArray.get(k)).y);
			rectView.setLayoutParams(params);
			rectViews.add(rectViews.size(), rectView);
			modeLayout.addView((View) rectViews.get(k));
		}
		((RectImageView) rectViews.get(0)).setRectIndexArray(rectGrid);
		// Only the first view has received the grid. The edit flag then marks rect mode for every
		// handler.
		modeLayout.setEditMode(true);
		listModeIcon.setVisibility(View.GONE);
		editModeIcon.setVisibility(View.VISIBLE);
		listModeLabel.setVisibility(View.GONE);
		editModeLabel.setVisibility(View.VISIBLE);
	}

	/**
	 * Called from onResume. It rebuilds the icon strip for the live mode without touching its
	 * content, because buildLayout with both flags false and no list builds no views.
	 */
	final void refreshMode() {
		if (modeLayout.isEditMode()) {
			toggleButton.setText(getResources().getString(R.string.switchFree));
			buildLayout(false, false, null);
			listModeIcon.setVisibility(View.GONE);
			editModeIcon.setVisibility(View.VISIBLE);
			listModeLabel.setVisibility(View.GONE);
			editModeLabel.setVisibility(View.VISIBLE);
		} else {
			toggleButton.setText(getResources().getString(R.string.switchRect));
			populateIcons(app.getDialogView().items.size());
			listModeIcon.setVisibility(View.VISIBLE);
			editModeIcon.setVisibility(View.GONE);
			listModeLabel.setVisibility(View.VISIBLE);
			editModeLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the crop screen for a background image. The crop size is 720 by 1280 fitted inside
	 * the screen at the same aspect ratio: 1080 by 2340 gives ratios 1.5 and 1.83, and the smaller
	 * one yields 1080 by 1920.
	 */
	private void launchCrop(String path) {
		Intent intent = new Intent(TailoringActivity.this,
				CropImageActivity.class);
		intent.putExtra("path", path);
		DisplaySize cropRatio = new DisplaySize();
		float widthScale = screenWidth / 720.0F;
		float heightScale = screenHeight / 1280.0F;
		float min = widthScale < heightScale ? widthScale : heightScale;
		// The size goes through static setters on DisplaySize, while the instance built above is
		// the one placed in the intent.
		DisplaySize.setWidth((int) (720.0F * min));
		DisplaySize.setHeight((int) (min * 1280.0F));
		intent.putExtra("isAtuo", 1);
		intent.putExtra("cuttingRatio", cropRatio);
		intent.putExtra("index", requestAutoCrop);
		startActivityForResult(intent, requestAutoCrop);
	}

	/**
	 * Lays out every free item from the spec at the same index. The spec list needs at least as
	 * many entries as there are items, so an empty list from an unsupported count throws.
	 */
	private void applyLayoutItems(ArrayList layoutSpecList) {
		for (int k = 0; k < app.getDialogView().items.size(); k++) {
			((ImageItem) app.getDialogView().items.get(k)).loadOriginal();
			currentBitmap = ((ImageItem) app.getDialogView().items.get(k)).getOriginalBitmap();
			// The target width is the spec's width scale times the screen width. Example: a
			// 1080-pixel screen and 0.34 give 367.2 pixels, so a 1000-pixel original scales by
			// 0.3672 to 367 pixels wide.
			float cropRatio = ((LayoutSpec) layoutSpecList.get(k)).getWidthScale()
					* this.screenWidth
					/ currentBitmap.getWidth();
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(
					currentBitmap,
					(int) (currentBitmap.getWidth() * cropRatio),
					(int) (cropRatio * currentBitmap.getHeight()),
					true);
			Bitmap borderedBitmap = ImageUtils.createBorderedBitmap(scaledBitmap);
			Matrix matrix = new Matrix();
			matrix.setRotate(((LayoutSpec) layoutSpecList.get(k)).getRotation());
			// The rotated copy is what gets drawn. The item stores the bordered, unrotated size as
			// its width and height, and applyBitmap and applyToItems later use that width as their
			// target.
			Bitmap rotatedBitmap = Bitmap.createBitmap(borderedBitmap, 0, 0,
					borderedBitmap.getWidth(), borderedBitmap.getHeight(),
					matrix, true);
			// Positions are fractions of modeLayout's current size, which is 0 before its first
			// layout pass.
			int positionX = (int) (((LayoutSpec) layoutSpecList.get(k))
					.getXOffset() * this.modeLayout.getWidth());
			int positionY = (int) (((LayoutSpec) layoutSpecList.get(k))
					.getYOffset() * this.modeLayout.getHeight());
			((ImageItem) app.getDialogView().items.get(k))
					.setBitmap(rotatedBitmap);
			((ImageItem) app.getDialogView().items.get(k)).setScale(
					(float) rotatedBitmap.getWidth()
							/ ((ImageItem) app.getDialogView().items
									.get(k)).getOriginalBitmap().getWidth());
			((ImageItem) app.getDialogView().items.get(k))
					.setX((float) positionX);
			((ImageItem) app.getDialogView().items.get(k))
					.setY((float) positionY);
			((ImageItem) app.getDialogView().items.get(k)).setWidth(
					borderedBitmap.getWidth());
			((ImageItem) app.getDialogView().items.get(k)).setHeight(
					borderedBitmap.getHeight());
			// Corner points are computed as in applyBitmap. The item's final scale is the spec's
			// height scale set just after them, and every item ends up square-cornered.
			int[] corners = ImageUtils.computeRotatedCorners(
					((LayoutSpec) layoutSpecList.get(k)).getRotation(),
					positionX, positionY, rotatedBitmap, borderedBitmap);

			((ImageItem) app.getDialogView().items.get(k)).setCornerX1(corners[0]);
			((ImageItem) app.getDialogView().items.get(k)).setCornerY1(corners[1]);

			((ImageItem) app.getDialogView().items.get(k)).setCornerX2(corners[2]);
			((ImageItem) app.getDialogView().items.get(k)).setCornerY2(corners[3]);

			((ImageItem) app.getDialogView().items.get(k)).setCornerX3(corners[4]);
			((ImageItem) app.getDialogView().items.get(k)).setCornerY3(corners[5]);

			((ImageItem) app.getDialogView().items.get(k)).setAnchorX(corners[6]);
			((ImageItem) app.getDialogView().items.get(k)).setAnchorY(corners[7]);
			((ImageItem) app.getDialogView().items.get(k))
					.setRotation((float) ((LayoutSpec) layoutSpecList.get(k)).getRotation());
			((ImageItem) app.getDialogView().items.get(k)).setScale(
					((LayoutSpec) layoutSpecList.get(k)).getHeightScale());
			((ImageItem) app.getDialogView().items.get(k)).releaseOriginal();
			((ImageItem) app.getDialogView().items.get(k)).setRounded(false);
		}
		app.getDialogView().postInvalidate();
	}

	static void applyLayoutSpecs(TailoringActivity activity, ArrayList layoutSpecList) {
		activity.applyLayoutItems(layoutSpecList);
	}

	/**
	 * Switches to free mode with a new BitmapEditView built from paths. Each item is
	 * square-cornered, takes its index as id and is laid out with row 0. Unlike the view made in
	 * onCreate, this one gets the full screen height.
	 */
	final void showEditView(ArrayList itemsPaths) {
		modeLayout.removeAllViews();
		ArrayList itemsArray = new ArrayList();
		for (int k = 0; k < itemsPaths.size(); k++) {
			int m = itemsArray.size();
			ImageItem item = new ImageItem(m);
			item.setPath((String) itemsPaths.get(k));
			item.setRounded(false);
			itemsArray.add(m, item);
		}
		app.setDialogView(new BitmapEditView(this, itemsArray, this.screenWidth,
				this.screenHeight, this.modeListener, this.rootLayout));
		// Layout runs before the view joins modeLayout, so positions use modeLayout's size rather
		// than the new view's.
		ArrayList c = createLayoutSpecs(
				app.getDialogView().items.size(), 0);
		applyLayoutItems(c);
		modeLayout.addView(app.getDialogView());
		modeLayout.setEditMode(false);
		listModeIcon.setVisibility(View.VISIBLE);
		editModeIcon.setVisibility(View.GONE);
		listModeLabel.setVisibility(View.VISIBLE);
		editModeLabel.setVisibility(View.GONE);
		app.getDialogView().postInvalidate();
	}

	/**
	 * Refills the current edit view with one new item per path and lays them out again with row 0.
	 * Unlike showEditView, the view itself is kept.
	 */
	final void updateImages(ArrayList itemsPaths) {
		app.getDialogView().items.clear();
		for (int k = 0; k < itemsPaths.size(); k++) {
			ImageItem item = new ImageItem(k);
			item.setPath((String) itemsPaths.get(k));
			item.setRounded(false);
			app.getDialogView().items.add(item);
		}
		applyLayoutItems(createLayoutSpecs(app.getDialogView().items.size(), 0));
	}

	/**
	 * The camera writes to a fixed file in external storage, and onActivityResult reads that same
	 * file back for both camera codes.
	 */
	static void startCamera(TailoringActivity activity, int requestCode) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "bririlix.png")));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Gallery pick of any image type; the chosen URI comes back in the result's data.
	 */
	static void startPicker(TailoringActivity activity, int requestCode) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.PICK");
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens the network image screen only when a connection is available. Otherwise a toast is
	 * shown and no result arrives.
	 */
	static void startNetworkPicker(TailoringActivity activity, int requestCode) {
		if (ThemeImageUtils.isNetworkAvailable((Context) activity)) {
			Intent intent = new Intent(activity, NetWorkBitmapActivity.class);
			intent.putExtra("isCircle", true);
			intent.putExtra("isFree", true);
			activity.startActivityForResult(intent, requestCode);
		} else {
			ThemeImageUtils.showToast(activity.getApplicationContext(),
					activity.getResources().getString(R.string.isnetwork)).show();
		}
	}

	static void clearCropProgress(TailoringActivity activity) {
		activity.cropProgress = null;
	}

	static void clearSkipRefresh(TailoringActivity activity) {
		activity.skipRefresh = false;
	}

	// Builds framed thumbnails of every image and hands them to the application.
	static void collectThumbnails(TailoringActivity activity) {
		activity.app.createImageList();
		// The thumbnail height is 170 dp times 0.9, which is 459 pixels at 3 pixels per dp.
		int thumbHeight = (int) (ThemeImageUtils.dpToPx(activity, 170.0F) * 0.9F);
		if (activity.modeLayout.isEditMode()) {
			for (int k = 0; k < activity.rectViews.size(); k++) {
				((RectImageView) activity.rectViews.get(k)).ensureDecodedBitmap();
				Bitmap bitmap = ((RectImageView) activity.rectViews.get(k)).getCropBitmap();
				ImageViewBitmap thumbView = new ImageViewBitmap(activity);
				// Each thumbnail keeps its aspect ratio at that height. Example: a 1000 by 800
				// bitmap at 459 high gives scale 0.574, a 573 by 459 thumbnail, and a 591 by 466
				// view that holds it with its frame.
				float scale = (float) thumbHeight / bitmap.getHeight();
				Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap,
						(int) (bitmap.getWidth() * scale),
						(int) (scale * bitmap.getHeight()));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						thumbnail.getWidth() + 18, thumbnail.getHeight() + 7);
				params.setMargins(20, 0, 0, 0);
				thumbView.setLayoutParams(params);
				Bitmap frame = ((BitmapDrawable) activity.getResources()
						.getDrawable(R.drawable.btn_close_gallery)).getBitmap();
				thumbView.setBitmaps(thumbnail.getWidth() + 18,
						thumbnail.getHeight() + 7, thumbnail, frame);
				// The label is the path of a temp copy of the full bitmap. In rect mode the crop
				// bitmap is recycled right after the copy is saved.
				thumbView.setLabel(ImageUtils.saveToTempFile(bitmap, true));
				bitmap.recycle();
				thumbView.setChecked(false);
				thumbView.setMode(4);
				activity.app.addImage(thumbView);
			}
			return;
		}
		// Free items load their originals one at a time and release them after use. The item list
		// is emptied once all thumbnails are added.
		for (int k = 0; k < activity.app.getDialogView().items.size(); k++) {
			((ImageItem) activity.app.getDialogView().items.get(k)).loadOriginal();
			Bitmap bitmap = ((ImageItem) activity.app.getDialogView().items
					.get(k)).getOriginalBitmap();
			ImageViewBitmap thumbView = new ImageViewBitmap(activity);
			float scale = (float) thumbHeight / bitmap.getHeight();
			Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap,
					(int) (bitmap.getWidth() * scale),
					(int) (scale * bitmap.getHeight()));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					thumbnail.getWidth() + 18, thumbnail.getHeight() + 7);
			params.setMargins(20, 0, 0, 0);
			thumbView.setLayoutParams(params);
			Bitmap frame = ((BitmapDrawable) activity.getResources()
					.getDrawable(R.drawable.btn_close_gallery)).getBitmap();
			thumbView.setBitmaps(thumbnail.getWidth() + 18,
					thumbnail.getHeight() + 7, thumbnail, frame);
			thumbView.setLabel(ImageUtils.saveToTempFile(bitmap, true));
			thumbView.setChecked(false);
			thumbView.setMode(4);
			activity.app.addImage(thumbView);
			((ImageItem) activity.app.getDialogView().items.get(k)).releaseOriginal();
		}
		activity.app.getDialogView().items.clear();
	}

	/**
	 * Corner radius read from valueText; text that is not a number yields 50.
	 */
	public final int readValue() {
		Integer value = 50;
		try {
			value = Integer.valueOf(valueText.getText().toString());
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return value;
	}

	/**
	 * Builds rect views from rectRegions, which startRectLoader sets, and decodes paths in the
	 * same order. paths must cover every region.
	 */
	public final void buildRects(ArrayList paths) {
		rectViews = new ArrayList();
		for (int k = 0; k < rectRegions.size(); k++) {
			// A file that fails to decode gives null, and the ratios below then throw.
			Bitmap bitmap = BitmapFactory.decodeFile((String) paths.get(k));
			int m = ((ImageRegion) this.rectRegions.get(k)).width
					- ((ImageRegion) this.rectRegions.get(k)).x;
			int n = ((ImageRegion) this.rectRegions.get(k)).height
					- ((ImageRegion) this.rectRegions.get(k)).y;
			Matrix matrix = new Matrix();
			float f = (float) m / bitmap.getWidth();
			float h = (float) n / bitmap.getHeight();
			// The larger ratio makes the image cover the cell, as in buildRectViews, but here the
			// scaling goes through a matrix passed to createBitmap.
			if (f > h) {
				matrix.setScale(f, f);
			} else {
				matrix.setScale(h, h);
			}
			Bitmap cpBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);

			RectImageView rectView = new RectImageView(this, m, n,
					this.screenWidth, this.screenHeight, this.rootLayout);
			rectView.setTitleHeight(verticalMargin);
			rectView.setListener(touchListener);
			rectView.setImageBitmap(cpBitmap, (String) paths.get(k),
					(m - cpBitmap.getWidth()) / 2,
					(n - cpBitmap.getHeight()) / 2);
			rectView.setId(k);
			rectView.setIndex(((ImageRegion) this.rectRegions.get(k)).x);
			rectView
					.setExtraIndex(((ImageRegion) this.rectRegions.get(k)).y);
			AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
					m, n, ((ImageRegion) this.rectRegions.get(k)).x,
					((ImageRegion) this.rectRegions.get(k)).y);
			rectView.setLayoutParams(layoutParams);
			rectViews.add(rectViews.size(), rectView);
			modeLayout.addView(rectView);
		}
		// The index grid has one header row plus one row per view, the same shape as the grids in
		// buildLayout. Array.newInstance with {n+1, 2} builds the same array as new int[n+1][2].
		int[] dim = { rectViews.size() + 1, 2 };
		int[][] rectIndexGrid = (int[][]) Array.newInstance(Integer.TYPE, dim);

		// Both header values come from region 0's getAlpha. Each view's row holds its region's
		// border width and stroke width.
		rectIndexGrid[0][0] = ((ImageRegion) rectRegions.get(0))
				.getAlpha();
		rectIndexGrid[0][1] = ((ImageRegion) rectRegions.get(0))
				.getAlpha();
		for (int k = 0; k < rectViews.size(); k++) {
			rectIndexGrid[k + 1][0] = ((ImageRegion) rectRegions.get(k))
					.getBorderWidth();
			rectIndexGrid[k + 1][1] = ((ImageRegion) rectRegions.get(k))
					.getStrokeWidth();
		}
		((RectImageView) rectViews.get(0)).setRectIndexArray(rectIndexGrid);
		modeLayout.setEditMode(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results that are not RESULT_OK are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == requestCameraAuto
					|| requestCode == requestCameraManual) {
				Uri uri = Uri
						.fromFile(new File(Environment
								.getExternalStorageDirectory() + "/bririlix.png"));
				// A file URI has an empty authority, so the fixed camera file normally goes
				// straight through its path. Only a URI with an authority is looked up through the
				// _data column.
				if (!TextUtils.isEmpty(uri.getAuthority())) {

					Cursor cursor = getContentResolver().query(uri,
							new String[] { "_data" },
							null, null, null);
					if (cursor == null) {

						ThemeImageUtils
								.showToast(
										getApplicationContext(),
										getResources().getString(R.string.no_found)).show();
					} else {
						cursor.moveToFirst();
						String str = cursor
								.getString(cursor
										.getColumnIndex("_data"));

						// Auto codes send the path to the crop screen for a background; Manual
						// codes replace the selected image.
						if (requestCode == requestCameraAuto) {
							launchCrop(str);
						} else if (requestCode == requestCameraManual) {
							addImageFromPath(str);
						}
					}
				} else if (requestCode == requestCameraAuto) {
					launchCrop(uri.getPath());
				} else if (requestCode == requestCameraManual) {
					addImageFromPath(uri.getPath());
				}
			} else if (requestCode == requestPickAuto
					|| requestCode == requestPickManual) {
				Uri uri = data.getData();
				// Gallery content URIs carry an authority and are turned into a file path through
				// the _data column. A null cursor leads to a not-found toast.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver()
							.query(uri,
									new String[] { "_data" },
									null, null, null);
					if (cursor == null) {
						ThemeImageUtils
								.showToast(
										getApplicationContext(),
										getResources().getString(R.string.no_found)).show();
					} else {
						cursor.moveToFirst();
						String str = cursor
								.getString(cursor
										.getColumnIndex("_data"));

						if (requestCode == requestPickAuto) {
							launchCrop(str);
						} else if (requestCode == requestPickManual) {
							addImageFromPath(str);
						}
					}
				} else if (requestCode == requestPickAuto) {
					launchCrop(uri.getPath());
				} else if (requestCode == requestPickManual) {
					addImageFromPath(uri.getPath());
				}
			} else if (requestCode == requestSetImage) {
				// SetImage returns isBack to leave this screen. Otherwise its intent carries the
				// regions that the rect loader needs.
				boolean isBack = data.getBooleanExtra("isBack", false);
				if (isBack) {
					finish();
				} else {
					startRectLoader(app.getHistoryList(), data);
				}
			} else if (requestCode == requestAutoCrop) {
				// The crop screen passes its output through the application's screenshot, which
				// becomes the new background.
				backgroundBitmap = app.getScreenshot();
				backgroundLayout.setBackgroundDrawable(new BitmapDrawable(
						getResources(), backgroundBitmap));
				app.recycleScreenshot(false);
			} else if (requestCode == requestManualCrop) {
				// A manual crop replaces the selected free item with the screenshot, using the
				// current corner radius.
				int value = readValue();
				applyBitmap(app.getScreenshot(), value);
				app.recycleScreenshot(false);
			} else if (requestCode == requestCropResultAuto
					|| requestCode == requestCropResultManual) {
				// Crop-result codes carry a path extra, which takes the same route as a picked
				// file.
				if (requestCode == requestCropResultAuto) {
					launchCrop(data.getStringExtra("path"));
				} else if (requestCode == requestCropResultManual) {
					addImageFromPath(data.getStringExtra("path"));
				}
			}
		}
	}

	/**
	 * Dispatches by view id. Most image actions need a selection (AppConfig.unsetId not -1) and
	 * act on rectViews in rect mode or on the free items otherwise.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.selectImageButton:
			// The wait dialog stays up while PrepareSetImageThread runs.
			progressDialog = ProgressDialog.show(
					TailoringActivity.this, getResources().getString(R.string.zairu),
					getResources().getString(R.string.dengdai));
			progressDialog.show();
			new PrepareSetImageThread(this).start();
			break;
		case R.id.completeButton:
			if (dialogReady) {
				dialogReady = false;
				// With no images in either mode, a toast is shown and no dialog opens.
				if (rectViews.size() == 0
						&& app.getDialogView().items.size() == 0) {
					ThemeImageUtils
							.showToast(getApplicationContext(),
									getResources().getString(R.string.nobitmap)).show();
					break;
				}
				inputView = View.inflate(
						TailoringActivity.this,
						R.layout.set_theme_layout, null);
				inputField = (MyEditText) inputView
						.findViewById(R.id.et_newPassword);
				// Theme names are limited to 20 characters. The dialog cannot be cancelled, and
				// its key listener handles keys instead.
				inputField.setInputLimit(20);
				AlertDialog dialog = new AlertDialog.Builder(
						this)
						.setTitle(
								getResources().getString(R.string.enterThemeName))
						.setView(inputView)
						.setPositiveButton(
								getResources().getString(R.string.queding),
								new InputConfirmListener(this))
						.setNegativeButton(
								getResources().getString(R.string.quxiao),
								new InputCancelListener(this)).create();
				dialog.show();
				dialog.setCancelable(false);
				dialog.setOnKeyListener(new InputDialogKeyListener(this, dialog));
				dialogReady = true;
			}
			break;
		case R.id.defaultBG:
			// The plain colour replaces the background image; only the bitmap reference is dropped
			// here.
			backgroundLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
			if (backgroundBitmap != null) {
				backgroundBitmap.isRecycled();
				backgroundBitmap = null;
			}

			ThemeImageUtils
					.showToast(
							getApplicationContext(),
							getResources().getString(R.string.fuzzyBG)).show();
			break;
		case R.id.selectBG:
			// Background picks use the Auto request codes, so their results go through launchCrop.
			pendingMode = -1;
			showSourceDialog(requestPickAuto, requestCameraAuto,
					requestCropResultAuto);
			break;
		case R.id.defaultImage1:
			// Each default background recycles the previous bitmap before decoding the next
			// resource, so two full backgrounds are not held at once.
			if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
				System.gc();
			}
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.tree_bg);
			backgroundLayout.setBackgroundDrawable(new BitmapDrawable(
					getResources(), backgroundBitmap));
			app.recycleScreenshot(false);
			break;
		case R.id.defaultImage2:
			if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
				System.gc();
			}
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.four_bg);
			backgroundLayout.setBackgroundDrawable(new BitmapDrawable(
					getResources(), backgroundBitmap));
			app.recycleScreenshot(false);
			break;
		case R.id.defaultImage3:
			if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
				System.gc();
			}
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.five_bg);
			backgroundLayout.setBackgroundDrawable(new BitmapDrawable(
					getResources(), backgroundBitmap));
			app.recycleScreenshot(false);
			break;
		case R.id.defaultImage4:
			if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
				System.gc();
			}
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.six_bg);
			backgroundLayout.setBackgroundDrawable(new BitmapDrawable(
					getResources(), backgroundBitmap));
			app.recycleScreenshot(false);
			break;
		case R.id.diyRectButton:
			// In rect mode, 3 to 9 rect views switch to free mode with their paths; any other
			// count shows a toast.
			if (modeLayout.isEditMode()) {
				if (rectViews != null && rectViews.size() < 10
						&& rectViews.size() > 2) {
					ArrayList paths = new ArrayList();
					toggleButton.setText(getResources().getString(R.string.switchRect));
					populateIcons(rectViews.size());
					if (modeLayout.isEditMode()) {
						for (int k = 0; k < rectViews.size(); k++) {
							paths.add(((RectImageView) rectViews.get(k)).getImagePath());
						}
						showEditView(paths);
					}
					break;
				}
				ThemeImageUtils
						.showToast(
								getApplicationContext(),
								getResources().getString(R.string.canISwitchRect))
						.show();
				break;
			}
			// Reaching this point means free mode, so buildLayout(true, ...) turns the free items
			// into rect views with grid 0.
			toggleButton.setText(getResources().getString(R.string.switchFree));
			if (!modeLayout.isEditMode()) {
				buildLayout(true, false, null);
				break;
			}
			buildLayout(false, false, null);
			break;
		case R.id.roundedImageButton:
			// In rect mode the selected view toggles its own corners. In free mode the flag is
			// flipped first, and applyBitmap(null, ...) redraws from the original with the new
			// flag.
			if (AppConfig.unsetId != -1) {
				int param = readValue();
				if (modeLayout.isEditMode()) {
					if (((RectImageView) rectViews.get(AppConfig.unsetId))
							.isRounded()) {
						((RectImageView) rectViews.get(AppConfig.unsetId))
								.setRoundedCorners(false, param);
						rotateButton.setText(getResources().getString(R.string.rounded));
						break;
					}
					rotateButton.setText(getResources().getString(R.string.rightAngle));
					((RectImageView) rectViews.get(AppConfig.unsetId))
							.setRoundedCorners(true, param);
					break;
				}
				if (((ImageItem) app.getDialogView().items
						.get(AppConfig.unsetId)).isRounded()) {
					((ImageItem) app.getDialogView().items
							.get(AppConfig.unsetId))
							.setRounded(false);
				} else {
					((ImageItem) app.getDialogView().items
							.get(AppConfig.unsetId))
							.setRounded(true);
				}
				applyBitmap(null, param);
			}
			break;
		case R.id.allRightAngleButton: {
			// Squares every image at the current radius; in free mode only items that are rounded
			// get redrawn.
			int param = readValue();
			if (modeLayout.isEditMode()) {
				for (int k = 0; k < rectViews.size(); k++) {
					((RectImageView) rectViews.get(k)).setRoundedCorners(
							false, param);
				}
				break;
			}
			applyToItems(false, false, param);
			break;
		}
		case R.id.allFilletButton: {
			// Rounds every image; in free mode only items that are square get redrawn.
			int param = readValue();
			if (modeLayout.isEditMode()) {
				for (int k = 0; k < rectViews.size(); k++) {
					((RectImageView) rectViews.get(k)).setRoundedCorners(true,
							param);
				}
				break;
			}
			applyToItems(true, false, param);
			break;
		}
		case R.id.jiaButton: {
			// Raises the radius by 10 with no upper bound and redraws every image, keeping each
			// one's rounded state.
			int param = readValue() + 10;
			valueText.setText(String.valueOf(param));
			if (modeLayout.isEditMode()) {
				for (int k = 0; k < rectViews.size(); k++) {
					((RectImageView) rectViews.get(k)).setRoundedCorners(
							((RectImageView) rectViews.get(k)).isRounded(),
							param);
				}
				break;
			}
			applyToItems(false, true, param);
			break;
		}
		case R.id.jianButton: {
			int param = readValue() - 10;
			// The radius never drops below 10: 15 becomes 10 and a toast is shown.
			if (param < 10) {
				param = 10;
				ThemeImageUtils
						.showToast(
								getApplicationContext(),
								this.getResources().getString(R.string.yuanjiao))
						.show();
			}
			valueText.setText(String.valueOf(param));
			if (modeLayout.isEditMode()) {
				for (int k = 0; k < rectViews.size(); k++) {
					((RectImageView) rectViews.get(k)).setRoundedCorners(
							((RectImageView) rectViews.get(k)).isRounded(),
							param);
				}
				break;
			}
			applyToItems(false, true, param);
			break;
		}
		case R.id.replaceImageLayout:
			// Replacing needs a selection and uses the Manual codes, so its results go to
			// addImageFromPath.
			if (AppConfig.unsetId != -1) {
				showSourceDialog(requestPickManual, requestCameraManual,
						requestCropResultManual);
				break;
			}
			ThemeImageUtils.showToast(
					getApplicationContext(),
					getResources().getString(R.string.checkImage)).show();
			break;
		case R.id.rotationtImageLayout:
			if (AppConfig.unsetId != -1) {
				// In rect mode the selected view is reset. In free mode a temp copy of the
				// original goes to the crop screen with isAtuo 0, and the result returns under
				// requestManualCrop.
				if (modeLayout.isEditMode()) {
					((RectImageView) rectViews.get(AppConfig.unsetId)).reset();
					break;
				}
				Intent intent = new Intent(TailoringActivity.this,
						CropImageActivity.class);
				((ImageItem) app.getDialogView().items
						.get(AppConfig.unsetId)).loadOriginal();
				intent.putExtra(
						"path",
						ImageUtils.saveToTempFile(((ImageItem) app
								.getDialogView().items.get(AppConfig.unsetId))
								.getOriginalBitmap(), true));
				((ImageItem) app.getDialogView().items
						.get(AppConfig.unsetId)).releaseOriginal();
				intent.putExtra("isAtuo", 0);
				startActivityForResult(intent, requestManualCrop);
			}
			break;
		case R.id.aboutImageLayout:
			if (AppConfig.unsetId != -1) {
				// This button passes true to flip in rect mode and to refreshItem in free mode;
				// the button below passes false.
				if (modeLayout.isEditMode()) {
					((RectImageView) rectViews.get(AppConfig.unsetId)).flip(true);
					break;
				}
				app.getDialogView().refreshItem(AppConfig.unsetId, true);
			}
			break;
		case R.id.upAndDownImageLayout:
			if (AppConfig.unsetId != -1) {
				if (modeLayout.isEditMode()) {
					((RectImageView) rectViews.get(AppConfig.unsetId)).flip(
							false);
					break;
				}
				app.getDialogView().refreshItem(AppConfig.unsetId,
						false);
			}
			break;
		case R.id.deleteImageLayout:
			if (AppConfig.unsetId != -1) {
				if (modeLayout.isEditMode()) {
					// Rect deletes keep between 3 and 9 views, so only 4 to 9 views may lose one.
					// The grid for the new count is then rebuilt from the remaining paths and the
					// selection is cleared.
					if (rectViews.size() > 3 && rectViews.size() < 10) {
						rectViews.remove(AppConfig.unsetId);
						buildLayout(false, true, null);
						AppConfig.unsetId = -1;
						break;
					}
					ThemeImageUtils
							.showToast(
									getApplicationContext(),
									getResources().getString(R.string.canISwitchDelete))
							.show();
					break;
				}
				// In list mode, at least three items must remain. The selection is then cleared,
				// as its index no longer names the removed item.
				if (app.getDialogView().items.size() > 3) {
					app.getDialogView().items
							.remove(AppConfig.unsetId);
					AppConfig.unsetId = -1;
					app.getDialogView().postInvalidate();
					break;
				}
				ThemeImageUtils
						.showToast(
								getApplicationContext(),
								getResources().getString(R.string.atLeastThree))
						.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here. The screen size comes first because density, margins and sizes use
		// it. The edit view is made before startRectLoader, and iconContainer is found before
		// buildLayout. The mode icons and labels are looked up only after buildLayout, which at
		// this point builds icons and no views.
		super.onCreate(savedInstanceState);
		this.app = (MyApp) getApplicationContext();
		this.pendingMode = 0;
		// AppConfig.unsetId is static, so any selection left over from an earlier screen is
		// cleared here.
		AppConfig.unsetId = -1;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		setContentView(R.layout.tailoringactivity);
		valueText = (TextView) findViewById(R.id.zhiTextView);
		rootLayout = (RelativeLayout) findViewById(R.id.layout3);
		toggleButton = ((Button) findViewById(R.id.diyRectButton));
		rotateButton = ((MyButton) findViewById(R.id.roundedImageButton));
		density = screenWidth / 720.0F;
		verticalMargin = (int) (124.0F * density);
		thumbnailScale = screenWidth / 800.0F;
		backgroundLayout = ((RelativeLayout) findViewById(R.id.layout));
		modeLayout = ((ModeAbsoluteLayout) findViewById(R.id.layout2));
		toolbar = ((LinearLayout) findViewById(R.id.layout1));
		statusBarHeight = ThemeImageUtils.getStatusBarHeight(this);
		// When the status bar height reads 0, 4.75 percent of the screen height is used instead,
		// for example 91 of 1920 pixels. The toolbar gets that height.
		switch (statusBarHeight) {
		default:
			break;
		case 0:
			statusBarHeight = (int) (screenHeight * 0.0475);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				screenWidth, statusBarHeight);
		toolbar.setLayoutParams(layoutParams);
		boolean isMode = getIntent().getBooleanExtra("isMode", false);
		// The first edit view starts empty and is shorter by two margins; images are added to it
		// later.
		app.setDialogView(new BitmapEditView(this, new ArrayList(),
				this.screenWidth, this.screenHeight - this.verticalMargin * 2,
				this.modeListener, this.rootLayout));

		modeLayout.addView(app.getDialogView());
		modeLayout.setEditMode(false);

		if (isMode) {
			startRectLoader(app.getHistoryList(), getIntent());
		}
		selectedTabIcon = ImageUtils.createTrapezoidBitmap(screenWidth,
				screenHeight, 15658735);
		unselectedTabIcon = ImageUtils.createTrapezoidBitmap(screenWidth,
				screenHeight, 3618615);
		tabTitles = getResources().getStringArray(R.array.tabNameArray);
		tabHost = getTabHost();
		for (int k = 0; k < tabTitles.length; k++) {
			View view = LayoutInflater.from(this).inflate(R.layout.customer_label, null);
			view.setBackgroundColor(Color.argb(255, 83, 84, 85));
			TextView textLabel = (TextView) view.findViewById(R.id.text);
			textLabel.setText(tabTitles[k]);
			textLabel.setTextColor(Color.WHITE);
			tabViews.add(view);
			// Tab tags are the positions as strings, and each tab shows the content id at the same
			// index.
			tabHost.addTab(tabHost.newTabSpec(new StringBuilder(String.valueOf(k)).toString())
					.setIndicator((View) tabViews.get(k)).setContent(tabContentIds[k]));
		}
		tabHost.setBackgroundColor(Color.argb(255, 238, 238, 239));
		// Tab 0 is made current before the loop below, so getCurrentTab reports 0 inside it.
		tabHost.setCurrentTab(0);
		tabHost.getCurrentTab();
		// Sets the starting look: the current tab gets the selected bitmap and black text, the
		// others the other bitmap and white text. TabChangeListener handles later changes.
		for (int k = 0; k < tabViews.size(); k++) {
			ImageView iconImage = (ImageView) ((View) tabViews.get(k)).findViewById(R.id.img);
			TextView textLabel = (TextView) ((View) tabViews.get(k)).findViewById(R.id.text);
			if (tabHost.getCurrentTab() == k) {
				iconImage.setImageBitmap(selectedTabIcon);
				textLabel.setTextColor(Color.BLACK);
			} else {
				iconImage.setImageBitmap(unselectedTabIcon);
				textLabel.setTextColor(Color.WHITE);
			}
		}
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		iconContainer = ((LinearLayout) findViewById(R.id.modeLayout));
		buildLayout(false, false, null);
		imageIcon = ((ImageView) findViewById(R.id.replaceImage));
		editModeIcon = ((ImageView) findViewById(R.id.rotationtImage));
		editModeLabel = ((TextView) findViewById(R.id.rotationtText));
		horizontalFlipIcon = ((ImageView) findViewById(R.id.aboutImage));
		verticalFlipIcon = ((ImageView) findViewById(R.id.upAndDownImage));
		listModeIcon = ((ImageView) findViewById(R.id.clippingImage));
		listModeLabel = ((TextView) findViewById(R.id.clippingText));
		deleteIcon = ((ImageView) findViewById(R.id.deleteImage));
		lowerButton = ((MyButton) findViewById(R.id.allRightAngleButton));
		raiseButton = ((MyButton) findViewById(R.id.allFilletButton));
		// Toolbar icons are 55 by 61 design pixels scaled by density, for example 82 by 91 at 1.5.
		imageIcon.getLayoutParams().height = (int) (this.density * 61.0F);
		imageIcon.getLayoutParams().width = (int) (this.density * 55.0F);
		editModeIcon.getLayoutParams().height = (int) (this.density * 61.0F);
		editModeIcon.getLayoutParams().width = (int) (this.density * 55.0F);
		horizontalFlipIcon.getLayoutParams().height = (int) (this.density * 61.0F);
		horizontalFlipIcon.getLayoutParams().width = (int) (this.density * 55.0F);
		verticalFlipIcon.getLayoutParams().height = (int) (this.density * 61.0F);
		verticalFlipIcon.getLayoutParams().width = (int) (this.density * 55.0F);
		listModeIcon.getLayoutParams().height = (int) (this.density * 61.0F);
		listModeIcon.getLayoutParams().width = (int) (this.density * 55.0F);
		deleteIcon.getLayoutParams().height = (int) (this.density * 61.0F);
		deleteIcon.getLayoutParams().width = (int) (this.density * 55.0F);
		boolean intentMode = getIntent().getBooleanExtra("isIntent", false);
		// When started with isIntent, this activity opens SetImage first, passing the rect list
		// and its size when present. The result arrives under requestSetImage.
		if (intentMode) {
			ArrayList rectList = (ArrayList) getIntent()
					.getSerializableExtra("rect");
			Intent intent = new Intent(TailoringActivity.this,
					SetImage.class);
			intent.putExtra("isAtuo", 0);
			intent.putExtra("free", 1);
			if (rectList != null) {
				intent.putExtra("rect", rectList);
				intent.putExtra("imagesize", rectList.size());
			}
			startActivityForResult(intent, requestSetImage);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the free items and drops the application's edit view, then clears the rect views
		// and modeLayout's children.
		if (app.getDialogView() != null && app.getDialogView().items != null) {
			app.getDialogView().items.clear();
			app.clearDialogView();
		}
		if (rectViews != null) {
			rectViews.clear();
		}
		app = null;
		modeLayout.removeAllViews();
		// File.delete removes only a file or an empty directory, and returns false otherwise.
		String path = getApplicationInfo().dataDir;
		File file = new File(path, "Image");
		file.delete();
		backgroundLayout.removeAllViews();
		app = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reset so the finish button works again once the screen comes back.
		dialogReady = true;
		// The analytics pause here is paired with the resume call in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// skipRefresh lets a return from another screen keep the current icons. Otherwise the
		// strip is rebuilt for the live mode and the application's display data is cleared.
		if (!skipRefresh) {
			refreshMode();
			app = (MyApp) getApplicationContext();
			app.clearDisplayData();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
