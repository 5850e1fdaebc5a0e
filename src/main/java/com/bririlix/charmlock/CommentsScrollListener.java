package com.bririlix.charmlock;

import android.view.View;

import com.xyz.imageview.view.IndexChangeListener;

final class CommentsScrollListener implements IndexChangeListener {
    final CommentsActivity activity;

    CommentsScrollListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndexChanged(int y) {
        int bottom = activity.contentView.getHeight();
        int headerHeight = activity.headerView.getHeight();
        int remainHeight = bottom - headerHeight - y;
        // load the next page once two thirds are scrolled and little content is left below
        if ((y >= (bottom - headerHeight) * 2 / 3) && (remainHeight < 2 * activity.itemHeight) && (!activity.isLoading)
                && (activity.nextIndex != -1)) {
            int nextStart = activity.commentsContainer.getChildCount() + 1;
            int nextEnd = nextStart + 12;
            activity.loadingView.setVisibility(View.VISIBLE);
            (new CommentsLoadThread(activity, activity.pageId, nextStart, nextEnd)).start();
        }
    }
}
