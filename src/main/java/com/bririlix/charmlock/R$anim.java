package com.bririlix.charmlock;

/**
 * Animation ids run 0x7f040000 to 0x7f040017 with no gaps, and all share the 0x7f04 upper half. A
 * static final int with a constant initializer is a compile-time constant, so each caller holds
 * its own copy of the value and must be rebuilt after a change here.
 */
public final class R$anim {
	
	/**
	 * application anim
	 */
	public static final int fade=0x7f040000; //fade渐变动画
	/**
	 * hold (0x7f040001) has no comment of its own; its value falls between fade and hyperspace_in.
	 */
	public static final int hold=0x7f040001;
	public static final int hyperspace_in=0x7f040002;
	public static final int hyperspace_out=0x7f040003;
	
	public static final int in_from_down=0x7f040004; //自定义in from down 效果
	public static final int my_alpha_action=0x7f040005;//自定义alpha效果
	public static final int my_scale_action=0x7f040006;//自定义scale效果
	public static final int out_to_up=0x7f040007;//自定义 out to up效果
	public static final int push_left_in=0x7f040008; //from left in
	public static final int push_left_out=0x7f040009; //from left out
	public static final int push_up_in=0x7f04000a; //from up in
	public static final int push_up_out=0x7f04000b;   //from up out 
	public static final int scale_rotate=0x7f04000c;//scale rotate 动画
	public static final int scale_translate=0x7f04000d;//translate动画
	public static final int scale_translate_rotate=0x7f04000e;//scale and rotate translate动画
	public static final int slide_down=0x7f04000f; //slide down
	public static final int slide_down_out=0x7f040010; //slide down out
	public static final int slide_left=0x7f040011; //slide left
	public static final int slide_right=0x7f040012;//slide right
	public static final int slide_up=0x7f040013; //slide up
	public static final int slide_up_in=0x7f040014;   //slide up in
	public static final int wave_scale=0x7f040015;  //wave scale
	public static final int zoom_enter=0x7f040016; //zoom enter
	public static final int zoom_exit=0x7f040017;
}
