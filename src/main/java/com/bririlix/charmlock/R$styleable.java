package com.bririlix.charmlock;

public final class R$styleable {
    /**
     * The index constants below address this array: PullToRefresh_adapterViewBackground is 0 and
     * PullToRefresh_mode is 3. Each element equals the R$attr id of the same name, so reordering
     * elements without renumbering the indexes reads the wrong attribute.
     */
    public static final int[] PullToRefresh={
    	0x7f010000,
    	0x7f010001, 
    	0x7f010002, 
    	0x7f010003
    };
    
    /**
     * MyTextImageView_text (0) and MyTextImageView_reference (1) index this array, whose elements
     * equal R$attr.text and R$attr.reference.
     */
    public static final int[] myTextImageViewAttrs={
    	0x7f010004,//text 
    	0x7f010005 //reference
    };
    
    public static final int PullToRefresh_adapterViewBackground=0;
    public static final int PullToRefresh_headerBackground=1;
    public static final int PullToRefresh_headerTextColor=2;
    public static final int PullToRefresh_mode=3;
    
    
    public static final int MyTextImageView_text=0;
    public static final int MyTextImageView_reference=1;
}
