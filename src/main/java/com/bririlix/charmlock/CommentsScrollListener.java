/*
 * Starts loading another page of comments during scrolling. y is measured against the scrollable
 * span, which is the root height minus the header height.
 */
package com.bririlix.charmlock;

import android.view.View;

import com.xyz.imageview.view.ScrollOffsetListener;

final class CommentsScrollListener implements ScrollOffsetListener {
    final CommentsActivity activity;

    CommentsScrollListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollOffsetChanged(int y) {
        int bottom = activity.rootLayout.getHeight();
        int headerHeight = activity.headerLayout.getHeight();
        // Example: root 3000 and header 600 give a span of 2400. A load can start from y 1600
        // onward, once fewer than two screen heights remain below (2400 - y), no load is running
        // and pageCount is not -1.
        int remainHeight = bottom - headerHeight - y;
        // load the next page once two thirds are scrolled and little content is left below
        if ((y >= (bottom - headerHeight) * 2 / 3) && (remainHeight < 2 * activity.screenHeight) && (!activity.loading)
                && (activity.pageCount != -1)) {
            // The next range starts one past the current child count and ends 12 later; for
            // example, 24 children give 25 to 37.
            int nextStart = activity.contentLayout.getChildCount() + 1;
            int nextEnd = nextStart + 12;
            activity.loadingView.setVisibility(View.VISIBLE);
            (new CommentsLoadThread(activity, activity.infoId, nextStart, nextEnd)).start();
        }
    }
}
