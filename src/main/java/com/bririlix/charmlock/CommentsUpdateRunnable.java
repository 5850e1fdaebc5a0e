/*
 * Runs on the handler's thread after a page is fetched. It adds the results, then clears loading
 * and hides the spinner so scrolling can request another page.
 */
package com.bririlix.charmlock;

import android.view.View;

final class CommentsUpdateRunnable implements Runnable {
    final CommentsLoadThread loader;

    CommentsUpdateRunnable(CommentsLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        CommentsActivity.addComments(loader.activity, loader.results);
        loader.activity.loading = false;
        loader.activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
