package com.solrebex.pull.lib.a;

import android.view.View;

/** Stand-in for the pull-to-refresh library's empty-view hook: a(view) sets the inner list's empty view. */
public interface a_2 {

    void a(View view);
}
