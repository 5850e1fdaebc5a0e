package com.bririlix.charmlock;

public final class R$attr {
    /**
     * These six ids reappear as elements of the R$styleable arrays. Changing one here needs the
     * same change there.
     */
    public static final int adapterViewBackground=0x7f010000;
    public static final int headerBackground=0x7f010001;
    public static final int headerTextColor=0x7f010002;
    public static final int mode=0x7f010003;
    public static final int text=0x7f010004;
    public static final int reference=0x7f010005;
}
