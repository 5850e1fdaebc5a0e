package com.solrebex.pull.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.solrebex.pull.lib.a.a_2;
import com.solrebex.pull.lib.header.PullHeader;

/**
 * Stand-in for the pull-to-refresh library: a vertical layout holding a PullHeader above the
 * subclass's list. Pulling the list down from its top shows the header; releasing it past the
 * threshold calls the refresh listener, then hides the header again.
 */
public abstract class PullToRefreshAdapterViewBase extends LinearLayout {

    private static final int THRESHOLD = 60;

    private final PullHeader header;

    private final View refreshableView;

    private b listener;

    private float startY = -1;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null, 1);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public PullToRefreshAdapterViewBase(Context context, int mode) {
        this(context, null, mode);
    }

    private PullToRefreshAdapterViewBase(Context context, AttributeSet attrs, int mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new PullHeader(context, mode, null, null, null);
        header.setVisibility(GONE);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    public final View getRefreshableView() {
        return refreshableView;
    }

    protected final View c() {
        return refreshableView;
    }

    public final void a(View emptyView) {
        ((a_2) refreshableView).a(emptyView);
    }

    public final void setOnRefreshListener(b listener) {
        this.listener = listener;
    }

    private boolean atTop() {
        AbsListView list = (AbsListView) refreshableView;
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            startY = atTop() ? event.getY() : -1;
            break;
        case MotionEvent.ACTION_MOVE:
            if (startY >= 0 && event.getY() > startY) {
                header.setVisibility(VISIBLE);
                if (event.getY() - startY > THRESHOLD) {
                    header.showReleaseHint();
                } else {
                    header.showPullHint();
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (startY >= 0 && event.getY() - startY > THRESHOLD && listener != null) {
                header.showLoading();
                listener.a();
            }
            startY = -1;
            header.showIdle();
            header.setVisibility(GONE);
            break;
        }
        return super.dispatchTouchEvent(event);
    }
}
