package com.bririlix.charmlock;

/**
 * Layout ids go up by one in name order, from aboutcharmlock at 0x7f030000 to userfeedback at
 * 0x7f03005a, which is 91 entries.
 */
public final class R$layout {
    public static final int aboutcharmlock=0x7f030000;
    public static final int activity_main1=0x7f030001;
    public static final int advanced_settings_list_activity=0x7f030002;
    public static final int alterpassword=0x7f030003;
    public static final int buju=0x7f030004;
    public static final int circlediagrammain=0x7f030005;
    public static final int comehelp=0x7f030006;
    public static final int comehelpgalleryactivity=0x7f030007;
    public static final int comment_layout=0x7f030008;
    public static final int comment_layout2=0x7f030009;
    public static final int comments_activity=0x7f03000a;
    public static final int control_image=0x7f03000b;
    public static final int customer_label=0x7f03000c;
    public static final int dialog=0x7f03000d;
    public static final int dialogactivity=0x7f03000e;
    public static final int dialogadd=0x7f03000f;
    public static final int divmode=0x7f030010;
    public static final int downloadmodeactivity=0x7f030011;
    public static final int evaluate_layout=0x7f030012;
    public static final int firstactivity=0x7f030013;
    public static final int fouractivity=0x7f030014;
    public static final int fouractivity2=0x7f030015;
    public static final int galleryactivityonekey=0x7f030016;
    public static final int garllylist=0x7f030017;
    public static final int grid_row=0x7f030018;
    public static final int grid_view=0x7f030019;
    public static final int help_item_01=0x7f03001a;
    public static final int help_item_02=0x7f03001b;
    public static final int help_item_03=0x7f03001c;
    public static final int help_item_04=0x7f03001d;
    public static final int help_item_05=0x7f03001e;
    public static final int help_item_06=0x7f03001f;
    public static final int help_item_07=0x7f030020;
    public static final int helpactivity=0x7f030021;
    public static final int helpgalleryactivity=0x7f030022;
    public static final int helpgalleryonkeymodeactictly=0x7f030023;
    public static final int home_guide_layout=0x7f030024;
    public static final int image_detail_fragment=0x7f030025;
    public static final int image_detail_pager=0x7f030026;
    public static final int image_grid_fragment1=0x7f030027;
    public static final int item=0x7f030028;
    public static final int item_01=0x7f030029;
    public static final int item_02=0x7f03002a;
    public static final int item_03=0x7f03002b;
    public static final int item_04=0x7f03002c;
    public static final int jianqieactivity=0x7f03002d;
    public static final int list_row=0x7f03002e;
    /**
     * list_view (0x7f03002f), listview (0x7f030030) and listview2 (0x7f030032) are three separate
     * layouts, with listview01activity between them.
     */
    public static final int list_view=0x7f03002f;
    public static final int listview=0x7f030030;
    public static final int listview01activity=0x7f030031;
    public static final int listview2=0x7f030032;
    public static final int listviewactivity=0x7f030033;
    public static final int listviewspinner=0x7f030034;
    public static final int local_template_preview=0x7f030035;
    public static final int localdialogadd=0x7f030036;
    public static final int loggedactivity=0x7f030037;
    public static final int login=0x7f030038;
    public static final int loginactivity=0x7f030039;
    public static final int main=0x7f03003a;
    public static final int makekeyacitvity=0x7f03003b;
    public static final int networkbitmapactivity=0x7f03003c;
    public static final int pull_to_refresh_header=0x7f03003d;
    public static final int qidong=0x7f03003e;
    public static final int quantuactivity=0x7f03003f;
    public static final int registeractivity=0x7f030040;
    public static final int selectusageacitvity=0x7f030041;
    public static final int set_guide_layout=0x7f030042;
    public static final int set_launcher_activity=0x7f030043;
    public static final int set_lock_screen_main_activity=0x7f030044;
    public static final int set_theme_layout=0x7f030045;
    public static final int setimageactivity=0x7f030046;
    public static final int setlunchactivity=0x7f030047;
    public static final int setsuccess=0x7f030048;
    public static final int setviewactivity=0x7f030049;
    public static final int six=0x7f03004a;
    public static final int switchactivity=0x7f03004b;
    public static final int tailoringactivity=0x7f03004c;
    public static final int template_list=0x7f03004d;
    public static final int templateactivity2=0x7f03004e;
    public static final int theme_show =0x7f03004f ;
    public static final int umeng_common_download_notification=0x7f030050;

    /**
     * umeng
     */

    public static final int umeng_fb_atom=0x7f030051;
    /**
     * umeng_fb_atom through umeng_fb_send_feedback fill 0x7f030051 to 0x7f030058, and
     * uploadactivity resumes the sequence at 0x7f030059.
     */
    public static final int umeng_fb_conversation=0x7f030052;
    public static final int umeng_fb_conversation_item=0x7f030053;
    public static final int umeng_fb_conversations=0x7f030054;
    public static final int umeng_fb_conversations_item=0x7f030055;
    public static final int umeng_fb_list_item=0x7f030056;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030057;
    public static final int umeng_fb_send_feedback=0x7f030058;

    public static final int uploadactivity=0x7f030059;
    public static final int userfeedback=0x7f03005a;
}
