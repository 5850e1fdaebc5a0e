/*
 * Shows the user comments for one item, page by page. onCreate reads the item id, title and
 * average rating from the intent. It then starts a CommentsLoadThread for the first page and
 * installs a scroll listener on the LazyScrollView. addComments inflates one row per ItemInfo into
 * contentLayout and copies the page count and total rating count from the first entry into
 * package-private fields. The thread and the listener can reach those fields, along with loading
 * and loadingView.
 */
package com.bririlix.charmlock;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xyz.imageview.util.ScoreCounts;
import com.xyz.imageview.view.LazyScrollView;

import java.util.ArrayList;

public class CommentsActivity extends BaseTopActivity {

	int pageCount;
	int infoId;
	int screenHeight;
	boolean loading;
	private int screenWidth;

	private TextView titleView;
	private ScoreCounts averageRating;
	LazyScrollView scrollView;
	LinearLayout contentLayout;
	LinearLayout headerLayout;
	RelativeLayout rootLayout;
	int totalRatings;
	// Shown while a page of comments is loading.
	View loadingView;

	// Appends one row per comment and takes the paging info from the first entry
	static void addComments(CommentsActivity activity, ArrayList list) {
		// A null list adds nothing and leaves pageCount and totalRatings unchanged; an empty
		// non-null list adds nothing, then throws at list.get(0).
		if (list != null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			for (int i = 0; i < list.size(); i++) {
				ItemInfo comment = (ItemInfo) list.get(i);
				LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.comment_layout2, null);
				TextView nameView = (TextView) itemLayout.findViewById(R.id.commentTitleText);
				RatingBar ratingBar = (RatingBar) itemLayout.findViewById(R.id.ratingbar);
				TextView contentView = (TextView) itemLayout.findViewById(R.id.userNameText);
				TextView timeView = (TextView) itemLayout.findViewById(R.id.commentTimeText);
				TextView sourceView = (TextView) itemLayout.findViewById(R.id.commentText);
				// ItemInfo fields are mapped onto the row by view: path to commentTitleText, index
				// to the rating bar, title to userNameText, thumbnail to commentTimeText and cover
				// to commentText.
				nameView.setText(comment.getPath());
				ratingBar.setRating(comment.getIndex());
				contentView.setText(comment.getTitle());
				timeView.setText(comment.getThumbnail());
				sourceView.setText(comment.getCover());
				activity.contentLayout.addView(itemLayout);
			}
			// Only the first entry's mode and count are read, so each page overwrites the values
			// from the page before.
			activity.pageCount = ((ItemInfo) list.get(0)).getMode();
			activity.totalRatings = ((ItemInfo) list.get(0)).getCount();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// infoId is -1 when the extra is absent, and that value is passed on to the loader.
		infoId = getIntent().getIntExtra("infoId", -1);
		scrollView = (LazyScrollView) findViewById(R.id.scroller);
		titleView = (TextView)findViewById(R.id.comments_heading_textview);
		contentLayout = (LinearLayout) findViewById(R.id.comment_content_view);
		headerLayout = (LinearLayout) findViewById(R.id.comments_heading);
		rootLayout = (RelativeLayout) findViewById(R.id.comments_main_view);
		loadingView = findViewById(R.id.progressBarLayout);
		averageRating=(ScoreCounts)getIntent().getSerializableExtra("infoAverageRating");
		titleView.setText(getIntent().getStringExtra("title"));
		// The first load is started only after contentLayout and loadingView have been found,
		// since addComments writes into contentLayout.
		new CommentsLoadThread(this, infoId, 1, 12).start();
		scrollView.setScrollListener(new CommentsScrollListener(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
