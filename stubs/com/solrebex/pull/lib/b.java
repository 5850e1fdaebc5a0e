package com.solrebex.pull.lib;

/** Stand-in for the pull-to-refresh library's refresh listener: a() runs when a pull is released. */
public interface b {

    void a();
}
