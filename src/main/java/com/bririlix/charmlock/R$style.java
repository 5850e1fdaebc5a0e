package com.bririlix.charmlock;

public final class R$style {
	
    /**
     * theme is declared first but holds the highest of the four values, 0x7f0d0003.
     * my_edittext_style and my_edittext_styles differ by one letter.
     */
    public static final int theme=0x7f0d0003;
    public static final int PhotoGridLayout=0x7f0d0002;
    
    public static final int my_edittext_style=0x7f0d0000;
    public static final int my_edittext_styles=0x7f0d0001;
}
