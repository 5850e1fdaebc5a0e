package com.bririlix.charmlock;

import android.view.View;

final class CommentsUpdateRunnable implements Runnable {
    final CommentsLoadThread loader;

    CommentsUpdateRunnable(CommentsLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.activity.addComments(loader.results);
        int i = loader.activity.nextIndex;
        loader.activity.isLoading = false;
        loader.activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
