/*
 * GridView that hands setEmptyView calls to its owner through owner.a, while its own a(View)
 * reaches GridView's setEmptyView directly.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

final class OwnerGridView extends GridView implements com.solrebex.pull.lib.a.a_2 {

    final PullToRefreshGridView owner;

    public OwnerGridView(PullToRefreshGridView owner, Context context,
            AttributeSet attrset) {
        super(context, attrset);

        this.owner = owner;
    }

    @Override
    public final void a(View view) {
        super.setEmptyView(view);
    }

    /**
     * Re-exposes the inherited getContextMenuInfo as public.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View view) {
        owner.a(view);
    }
}
