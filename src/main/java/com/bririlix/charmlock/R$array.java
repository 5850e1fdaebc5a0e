package com.bririlix.charmlock;

/**
 * String-array ids run 0x7f070000 to 0x7f070016, with all 23 values present but declared out of
 * numeric order.
 */
public final class R$array {
    public static final int UMageList=0x7f070015;
    public static final int UMgenderList=0x7f070016;
    public static final int advancedSettingsArray=0x7f07000c;
    public static final int alarm_set=0x7f070014;
    public static final int close_system_tips=0x7f070011;
    public static final int featureSetArray=0x7f070008;
    public static final int lock_screen_tips=0x7f07000e;
    public static final int password_array=0x7f07000b;
    public static final int save_schedule=0x7f070013;
    public static final int sequenceItmeArray=0x7f070006;
    public static final int sequenceItmeArray2=0x7f070007;
    public static final int set_guide_layoutTextArray=0x7f07000d;
    public static final int set_successfullyTextArray=0x7f070012;
    public static final int setother=0x7f070000;
    public static final int shield_home_tips=0x7f070010;
    public static final int spare_password_tips=0x7f07000f;
    public static final int start_lock_timeArray=0x7f070002;
    public static final int status_bar_array=0x7f070009;
    /**
     * time_array (0x7f07000a) and timeArray (0x7f070001) name different arrays, so swapping one
     * for the other still compiles but loads the wrong list.
     */
    public static final int time_array=0x7f07000a;
    public static final int timeArray=0x7f070001;
    public static final int tabNameArray=0x7f070004;
    public static final int tabIdArray=0x7f070005;
    public static final int weekofdate=0x7f070003;
}
