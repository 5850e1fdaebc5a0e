/*
 * Wraps a grid in the pull-to-refresh base view. createRefreshableView builds the inner view as an
 * OwnerGridView carrying the gridview resource id. getContextMenuInfo answers with an
 * OwnerGridView's context-menu info rather than the outer view's own.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

import com.bririlix.charmlock.R;
import com.solrebex.pull.lib.PullToRefreshAdapterViewBase;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase
{

    public PullToRefreshGridView(final Context context)
    {
        super(context);
    }

    public PullToRefreshGridView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PullToRefreshGridView(final Context context, final int mode)
    {
        super(context, mode);
    }

    @Override
    protected final View createRefreshableView(final Context context, final AttributeSet attrs)
    {
        final GridView gv = new OwnerGridView(this, context, attrs);

        // Android uses a view's id to save and restore its state.
        gv.setId(R.id.gridview);

        return gv;
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo()
    {
        return ((OwnerGridView) c()).getContextMenuInfo();
    }
}
