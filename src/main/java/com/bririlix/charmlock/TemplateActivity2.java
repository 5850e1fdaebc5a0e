/*
 * Shows two theme grids behind a pair of tab buttons: one backed by the local items list, the
 * other filled page by page by a background TemplateDownloadThread, with sort buttons, a keyword
 * box and an options menu choosing how the paged list is ordered. Every fresh query takes the same
 * steps: reset paging and the adapter, show a progress dialog, highlight the sort button matching
 * sortMode, and submit a new download task on a one-thread executor whose Future is kept for
 * cancelling. Download and thumbnail threads receive this activity and work through its fields,
 * such as searchResults, results and pageCount. Two broadcast receivers, registered in onCreate
 * and released in onDestroy, react to theme changes made elsewhere, and sortMode must be set, as
 * onCreate does, before any query runs.
 */
package com.bririlix.charmlock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lib.image.cache.loader.ImageCacheLoader;
import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ImageGridAdapter;
import com.xyz.imageview.util.LoadMoreListener;
import com.xyz.imageview.view.MyButton;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TemplateActivity2 extends BaseTopActivity{
	int screenWidth;
	int screenHeight;
	/**
	 * Screen width divided by 720, set in onCreate; both grids size their tiles from it.
	 */
	float density;
	ArrayList results;
	/**
	 * Replaced by a new empty list at the start of every query; onDownloadListLoaded then points
	 * results at it.
	 */
	ArrayList searchResults;
	String keyword;
	private ExecutorService executor;
	/**
	 * Future of the latest download task; reload cancels it before queuing another, and onDestroy
	 * cancels it with interruption.
	 */
	private Future searchFuture;
	private TemplateDownloadThread queryTask;
	String sortMode;
	private GridView mainGrid;
	private GridView searchGrid;
	private EditText searchInput;
	public ImageGridAdapter searchAdapter;
	ImageGridAdapter mainAdapter;
	private ArrayList items;
	/**
	 * Reset to -1 whenever a new query starts.
	 */
	int selectedIndex = -1;
	private MyButton idSortButton;
	private MyButton downloadSortButton;
	private MyButton scoreSortButton;
	public MyButton mainTabButton;
	public MyButton searchTabButton;
	private LinearLayout mainLayout;
	private LinearLayout tabContent;
	private LinearLayout searchPanel;
	private RelativeLayout emptyPanel;
	/**
	 * Cleared by reload before each query.
	 */
	boolean cancelled = false;
	private ImageCacheLoader imageLoader;
	private MyButton toggleButton;
	ProgressDialog progressDialog;
	/**
	 * Reset to 0 by reload when a new query starts.
	 */
	int pageCount;
	/**
	 * A 4x5 ColorMatrix in row order: R, G and B each become twice themselves plus 2 while alpha
	 * is kept, so a channel of 100 becomes 202 and one of 200 saturates at 255.
	 */
	float[] activeColorMatrix = { 2.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f, 0.0f,
			2.0f, 0.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f };// highlights the selected sort button
	/**
	 * Applied to the two sort buttons that don't match sortMode.
	 */
	float[] inactiveColorMatrix = { 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
			0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f };// leaves the colors unchanged
	
	/**
	 * Starts a new paged query for the trimmed keyword under the current sortMode. It clears the
	 * old results, shows a progress dialog, cancels any earlier download, highlights the matching
	 * sort button and submits a fresh TemplateDownloadThread.
	 */
	void reload() {
		// Trimmed, so an empty box sends "" rather than null, unlike the tab path in onClick.
		final String keyword = searchInput.getText().toString().trim();
		cancelled = false;
    	progressDialog = ProgressDialog.show(this, getResources().getString(R.string.dialog_title), getResources().getString(R.string.t_loading));
    	progressDialog.show();
		this.keyword = keyword;
		selectedIndex = -1;
		pageCount = 0;
		searchAdapter.setLimit(-8);
		// The grid and the result list are emptied before the task is queued, so rows from the
		// previous query don't mix into the new one.
		searchAdapter.clearList();
		
		searchResults = new ArrayList();
		searchAdapter.setLoadingMore(true);
		// executor is null only before the first query; after that, the previous download's Future
		// is cancelled with interruption.
		if(executor != null) {
			searchFuture.cancel(true);
		}
		
		// Only the button matching sortMode gets activeColorMatrix. For example, "DOWNLOADNUM"
		// lights downloadSortButton and gives the other two the identity filter.
		if(sortMode.equals("ID")) {
			idSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(activeColorMatrix));
			idSortButton.setBackgroundDrawable(idSortButton.getBackground());
			downloadSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
			downloadSortButton.setBackgroundDrawable(downloadSortButton.getBackground());
			scoreSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
			scoreSortButton.setBackgroundDrawable(scoreSortButton.getBackground());
		} else if(sortMode.equals("DOWNLOADNUM")) {
			idSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
			idSortButton.setBackgroundDrawable(idSortButton.getBackground());
			downloadSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(activeColorMatrix));
			downloadSortButton.setBackgroundDrawable(downloadSortButton.getBackground());
			scoreSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
			scoreSortButton.setBackgroundDrawable(scoreSortButton.getBackground());
		} else if(sortMode == "Score") {
			idSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
			idSortButton.setBackgroundDrawable(idSortButton.getBackground());
			downloadSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
			downloadSortButton.setBackgroundDrawable(downloadSortButton.getBackground());
			scoreSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(activeColorMatrix));
			scoreSortButton.setBackgroundDrawable(scoreSortButton.getBackground());
		}
		idSortButton.postInvalidate();
		downloadSortButton.postInvalidate();
		queryTask = new TemplateDownloadThread(this,false, keyword, true);
		// A new one-thread pool for each query; shutdown right after submit lets the queued task
		// run to its end and then releases the thread, so no pool outlives its query.
		executor = Executors.newFixedThreadPool(1);
		searchFuture = executor.submit(queryTask);
		executor.shutdown();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
			// Request code 2 carries an id, an isExist flag that defaults to true when absent, and
			// an index that defaults to -1.
			case 2:
				int id = data.getIntExtra("id",-1);
				boolean isExist = data.getBooleanExtra("isExist",true);
				//remove item from list if it no longer exists.
				if(!isExist) {
					// An item that no longer exists is dropped from the paged grid and unchecked
					// in the local one.
					searchAdapter.removeById(id);
					mainAdapter.uncheckById(id);
				} else {
					// An id of -1 means none was sent, so nothing is unchecked.
					if(id != -1) {
						searchAdapter.uncheckById(id);
						this.searchAdapter.notifyDataSetChanged();
					}
					int index = data.getIntExtra("index",-1);
					// Any index other than -1 removes that position from the local grid; index 3,
					// for example, removes the fourth item.
					switch(index) {
					case -1:
						break;
					default:
						mainAdapter.removeItem(index);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Called on the download thread right after a page of the theme list arrives: keeps that page
	 * as the templates still waiting for their thumbnails.
	 */
	static void onDownloadListLoaded(TemplateActivity2 activity) {
		// Copies the reference, so results and searchResults name the same list until the next
		// query replaces searchResults.
		activity.results = activity.searchResults;
	}
	
	public final void startRefreshThread() {
		// A new thread is started on every call, and onStart calls this each time the activity
		// starts.
		new ThumbnailLoadThread(this).start();
	}
	
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.t_searchSubmit:
			// A submitted search always switches the order to download count before reloading.
			sortMode = "DOWNLOADNUM";
			reload();
			break;
		case R.id.t_theme_other:
			// Shows mainLayout, hides tabContent and swaps the two tab backgrounds.
			tabContent.setVisibility(View.GONE);
			mainTabButton.setBackgroundResource(R.drawable.large_mode_tab_right);
			searchTabButton.setBackgroundResource(R.drawable.large_mode_tab_left);
			mainLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.t_theme_mine:
			mainLayout.setVisibility(View.GONE);
			searchTabButton.setBackgroundResource(R.drawable.large_mode_tab_right);
			mainTabButton.setBackgroundResource(R.drawable.large_mode_tab_left);
			tabContent.setVisibility(View.VISIBLE);
			// A load starts only when the paged grid is empty, so returning to this tab keeps the
			// rows already fetched.
			switch(this.searchAdapter.getSize()) {
			case 0:
				// This dialog can't be cancelled, and its back key is handled by
				// DialogBackKeyListener2.
				progressDialog = ProgressDialog.show(this, getResources().getString(R.string.dialog_title), getResources().getString(R.string.t_loading));
		    	progressDialog.setCancelable(false);
				progressDialog.setOnKeyListener(new DialogBackKeyListener2(this));
		    	progressDialog.show();
				selectedIndex = -1;
				if(sortMode.equals("ID")) {
					idSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(activeColorMatrix));
					idSortButton.setBackgroundDrawable(idSortButton.getBackground());
					downloadSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
					downloadSortButton.setBackgroundDrawable(downloadSortButton.getBackground());
					scoreSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
					scoreSortButton.setBackgroundDrawable(scoreSortButton.getBackground());
				} else if(sortMode.equals("DOWNLOADNUM")) {
					idSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
					idSortButton.setBackgroundDrawable(idSortButton.getBackground());
					downloadSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(activeColorMatrix));
					downloadSortButton.setBackgroundDrawable(downloadSortButton.getBackground());
					scoreSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
					scoreSortButton.setBackgroundDrawable(scoreSortButton.getBackground());
				} else if(sortMode == "Score") {
					idSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
					idSortButton.setBackgroundDrawable(idSortButton.getBackground());
					downloadSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(inactiveColorMatrix));
					downloadSortButton.setBackgroundDrawable(downloadSortButton.getBackground());
					scoreSortButton.getBackground().setColorFilter(new ColorMatrixColorFilter(activeColorMatrix));
					scoreSortButton.setBackgroundDrawable(scoreSortButton.getBackground());
				}
				searchAdapter.setLimit(-8);
				searchAdapter.clearList();
				searchResults = new ArrayList();
				searchAdapter.setLoadingMore(true);
				// The first page is requested with a null keyword. Unlike reload, this path leaves
				// pageCount and the earlier Future as they are.
				TemplateDownloadThread queryTask = new TemplateDownloadThread(this,false, null, true);
				executor = Executors.newFixedThreadPool(1);
				searchFuture = executor.submit(queryTask);
				executor.shutdown();
				break;
			}
			break;
		case R.id.t_toggleSearchPanel:
			// Opening the panel relabels the toggle, hides emptyPanel, clears earlier results and
			// empties the keyword box; closing it reverses the panel and label.
			if(searchPanel.getVisibility() == View.GONE) {
				toggleButton.setText(getResources().getString(R.string.t_shelve));
				searchPanel.setVisibility(View.VISIBLE);
				emptyPanel.setVisibility(View.GONE);
				searchAdapter.clearList();
				searchInput.setText("");
			} else {
				toggleButton.setText(getResources().getString(R.string.t_search));
				searchPanel.setVisibility(View.GONE);
				emptyPanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.t_sortBy_id:
			sortMode = "ID";
			// While a progress dialog is showing, only sortMode changes and the next reload uses
			// it. Tapping ID during a load leaves that load running, and the next reload
			// highlights idSortButton.
			if(progressDialog != null && progressDialog.isShowing()) {
				
			} else {
				reload();
			}
			break;
		case R.id.t_sortBy_downloadnum:
			sortMode = "DOWNLOADNUM";
			if(progressDialog != null && progressDialog.isShowing()) {
				
			} else {
				reload();
			}
			break;
		case R.id.t_sortBy_score:
			sortMode = "Score";
			if(progressDialog != null && progressDialog.isShowing()) {
				
			} else {
				reload();
			}
			break;
		}
	}

	/**
	 * Built during construction and bound to this activity; gridListener becomes searchAdapter's
	 * load-more listener in onCreate.
	 */
	private LoadMoreListener gridListener = new StartTemplateCallback(this);
	public ImageDataMarker itemCallback = new TemplateActivityHolder(this);
	/**
	 * Both receivers are registered at the end of onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver downloadReceiver = new TemplateRefreshReceiver(this);
	private BroadcastReceiver updateReceiver = new TemplateActionReceiver(this);
	/**
	 * ACTION_REFRESH: a theme was saved into or deleted from the theme cache (downloadReceiver lists
	 * the local grid again). ACTION_UPDATE: a theme was uploaded (updateReceiver reloads the server's).
	 */
	static final String ACTION_REFRESH = "com.kg.template.refresh", ACTION_UPDATE = "com.kg.template.update";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the keyboard opens, the window pans to keep the focused field visible instead of
		// resizing.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.t_main);
		DisplayMetrics dm = new DisplayMetrics();   
	    getWindowManager().getDefaultDisplay().getMetrics(dm);   
	    screenWidth = dm.widthPixels;
	    screenHeight = dm.heightPixels;
	    
		
		items = new ArrayList();
		idSortButton = (MyButton) findViewById(R.id.t_sortBy_id);
		downloadSortButton = (MyButton) findViewById(R.id.t_sortBy_downloadnum);
		scoreSortButton = (MyButton) findViewById(R.id.t_sortBy_score);
		// Tiles are laid out against a 720-pixel-wide design. A 1080-pixel screen gives 1.5 and
		// tiles of 315 x 435; a 480-pixel screen gives 0.667 and tiles of 140 x 193 after the int
		// casts.
		density = screenWidth / 720f;
		mainLayout = (LinearLayout) findViewById(R.id.t_main_layout);
		tabContent = (LinearLayout) findViewById(R.id.t_tab_content);
		searchInput = (EditText) findViewById(R.id.t_searchInput);
		findViewById(R.id.t_searchButton);
		mainTabButton = (MyButton) findViewById(R.id.t_theme_mine);
		searchTabButton = (MyButton) findViewById(R.id.t_theme_other);
		searchPanel = (LinearLayout) findViewById(R.id.t_panel);
		emptyPanel = (RelativeLayout) findViewById(R.id.t_empty_panel);
		this.toggleButton = (MyButton) findViewById(R.id.t_toggleSearchPanel);
		this.emptyPanel.setVisibility(View.GONE);
		mainGrid = (GridView)findViewById(R.id.t_theme_mine_grid);
		searchGrid = (GridView)findViewById(R.id.t_theme_other_grid);
		
		// One image cache, initialised here, is shared by both adapters.
		imageLoader = new ImageCacheLoader(this);
		imageLoader.init();
        
		

		// mainAdapter works on items, the local list; searchAdapter starts on its own empty list
		// and is the only one given the load-more listener.
		mainAdapter = new ImageGridAdapter(this, items,false, imageLoader);

		searchAdapter = new ImageGridAdapter(this, new ArrayList(),true, imageLoader);
		mainAdapter.setItemWidth((int)(210f * density));
		mainAdapter.setItemHeight((int)(290f * density));
		searchAdapter.setItemWidth((int)(210f * density));
		searchAdapter.setItemHeight((int)(290f * density));
		searchAdapter.setLoadMoreListener(this.gridListener);
		mainGrid.setAdapter(mainAdapter);
		searchGrid.setAdapter(searchAdapter);
		
		// The grid in mainLayout is shown first and the paged grid stays hidden until its tab is
		// chosen.
		mainLayout.setVisibility(View.VISIBLE);
		tabContent.setVisibility(View.GONE);

	
		// reload and the tab load both call equals on sortMode, so it must be non-null before
		// either runs.
		sortMode = "DOWNLOADNUM";
		
		searchGrid.setOnItemClickListener(new DownloadItemClickListener(this));
		mainGrid.setOnItemClickListener(new LocalTemplateClickListener(this));
		registerReceiver(downloadReceiver, new IntentFilter(ACTION_REFRESH));
		registerReceiver(updateReceiver, new IntentFilter(ACTION_UPDATE));
		
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 match the cases in onOptionsItemSelected, which set "ID" and
		// "DOWNLOADNUM".
		menu.add(0, 1, 0, "按照时间先后排序");
		menu.add(0, 2, 0, "按照下载次数排序");
		return super.onCreateOptionsMenu(menu);
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
		unregisterReceiver(updateReceiver);
		// The receivers are released first; then any pending download's Future is cancelled with
		// interruption.
		sortMode = null;
		if(searchFuture!=null)
			searchFuture.cancel(true);
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case 1:
			// Menu choices reload at once, without the progress-dialog check the sort buttons
			// make.
			sortMode = "ID";
			reload();
			break;
		case 2:
			sortMode = "DOWNLOADNUM";
			reload();
			break;
		}
		return super.onOptionsItemSelected(item);
	}



	@Override
	public void onPause() {
		super.onPause();
	    // Paired with MobclickAgent.onResume so the analytics library can time the session.
	    MobclickAgent.onPause(this);
	}



	@Override
	public void onResume() {
		super.onResume();
	    MobclickAgent.onResume(this);
	}



	@Override
	protected void onStart() {
		super.onStart();
		// The paged grid re-checks its files and redraws on every start, before a new thumbnail
		// thread is launched.
		this.searchAdapter.checkMissingFiles();
		searchAdapter.notifyDataSetChanged();
		this.startRefreshThread();
	}



	@Override
	protected void onStop() {
		super.onStop();
		// Each stop clears the local grid's adapter through clearAndCollect.
		mainAdapter.clearAndCollect();
	}
}
