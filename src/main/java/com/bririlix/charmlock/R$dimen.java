package com.bririlix.charmlock;

/**
 * Dimension ids run 0x7f0a0000 to 0x7f0a0006. image_detail_pager_margin is declared last but holds
 * 0x7f0a0004, so line order says nothing about value order.
 */
public final class R$dimen {
    public static final int textSize=0x7f0a0000;//TextView 字体大
    public static final int titleLayoutHeight=0x7f0a0001;//标题栏高度
    public static final int image_thumbnail_size=0x7f0a0002;
    public static final int image_thumbnail_spacing=0x7f0a0003;
    public static final int loca_activity_margin=0x7f0a0005;
    public static final int loca_activity_margin2=0x7f0a0006;
    public static final int image_detail_pager_margin=0x7f0a0004;
}
