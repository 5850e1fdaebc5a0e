package com.bririlix.charmlock;

public final class R$raw {
    /**
     * test (0x7f060001) is declared before help (0x7f060000). Only the value identifies the
     * resource, and line order has no effect.
     */
    public static final int test=0x7f060001;
    public static final int help=0x7f060000;
}
