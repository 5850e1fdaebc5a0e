package com.bririlix.charmlock;

/**
 * Colour ids run 0x7f090000 to 0x7f090006. R$drawable also has an edit_color, at 0x7f02016c, and
 * the two are not interchangeable.
 */
public final class R$color {
    public static final int textchange_color=0x7f090003;
    public static final int btn_bg=0x7f090004;
    public static final int grid_state_focused=0x7f090006;
    public static final int grid_state_pressed=0x7f090005;
    public static final int text_color=0x7f090002;
    public static final int edit_color=0x7f090000;
    public static final int icon_color=0x7f090001;
}
