/*
 * Fetches one page of reviews on a background thread. When the fetch is done it posts
 * CommentsUpdateRunnable, which reads results and adds them to the activity. The activity's
 * loading flag is set when run starts and is cleared by that runnable.
 */
package com.bririlix.charmlock;

import android.os.Handler;

import com.xyz.imageview.util.ServerClient;

import java.util.ArrayList;

final class CommentsLoadThread extends Thread {
    final CommentsActivity activity;
    private int pageId;
    private int startIndex;
    private int endIndex;
    private Handler handler;
    private Runnable updateTask;
    ArrayList results;
    
    public CommentsLoadThread(CommentsActivity activity, int pageId, int startIndex, int endIndex) {
        super();
        // Handler() binds to the constructing thread's looper, so the posted update runs there
        // rather than on this worker thread.
        handler = new Handler();
        updateTask = new CommentsUpdateRunnable(this);
        this.activity = activity;
        this.pageId = pageId;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
    
    @Override
    public final void run() {
        activity.loading = true;
        // With no comment views yet the last argument is 0; otherwise it is the activity's
        // totalRatings.
        switch (activity.contentLayout.getChildCount()) {
            default:
                results = ServerClient.fetchReviews(pageId, true, activity.totalRatings);
                break;
            case 0:
                results = ServerClient.fetchReviews(pageId, true, 0);
                break;
        }
        handler.post(updateTask);
    }
}
