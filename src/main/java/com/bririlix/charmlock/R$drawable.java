package com.bririlix.charmlock;

/**
 * Drawable ids go up by one in name order, from abouttitle at 0x7f020000 to zuo at 0x7f02016b,
 * which is 364 entries. edit_color comes after them at 0x7f02016c. Refer to each drawable by its
 * field, because nothing in this class makes arithmetic between two ids meaningful.
 */
public final class R$drawable {
    public static final int abouttitle=0x7f020000;
    public static final int accountbg=0x7f020001;
    public static final int alterpasswordbg=0x7f020002;
    public static final int arro=0x7f020003;
    public static final int back_ico=0x7f020004;
    public static final int backss=0x7f020005;
    public static final int basic_settings=0x7f020006;
    public static final int bg=0x7f020007;
    public static final int bg_black=0x7f020008;
    public static final int bg_complete=0x7f020009;  //完成背景
    public static final int bg_diy_free_a1=0x7f02000a;//自由diy图片背景
    public static final int bg_edittext_focused=0x7f02000b;//编辑框背景focused
    public static final int bg_edittext_normal=0x7f02000c;//编辑框背景normal
    public static final int bg_gallery_search=0x7f02000d;
    public static final int bg_gallery_select_pics=0x7f02000e;
    public static final int bg_gallery_select_pics0=0x7f02000f;//选择图片bg
    public static final int bg_login=0x7f020010;//登录
    public static final int bg_search_bar_box=0x7f020011;//搜索框
    public static final int bg_select_pic=0x7f020012;//选择图片边框
    public static final int bgstart=0x7f020013;
    public static final int brief_introduction=0x7f020014;//讲明
    public static final int btn_close_gallery=0x7f020015;//关闭图库
    public static final int btn_close_help=0x7f020016;//关闭帮助
    public static final int btn_diy_matrix=0x7f020017;//自由diy按钮
    public static final int btn_drawer=0x7f020018;//左边抽屉
    public static final int btn_home_diy=0x7f020019;//主要DIY按键
    public static final int btn_home_one_key=0x7f02001a;//主页一键切换背景
    public static final int btn_home_use=0x7f02001b;//主页快速使用
    public static final int button_bg=0x7f02001c;
    public static final int button_ok=0x7f02001d;
    public static final int buttonchance=0x7f02001e;
    /**
     * call_1 to call_3 (0x7f02001f to 0x7f020021) and mes_1 to mes_3 (0x7f0200a8 to 0x7f0200aa)
     * are consecutive within each set only. The two sets are not one sequence.
     */
    public static final int call_1=0x7f02001f;
    public static final int call_2=0x7f020020;
    public static final int call_3=0x7f020021;
    public static final int camera=0x7f020022;
    /**
     * camera_crop_height and camera_crop_width are drawable ids (0x7f020023, 0x7f020024), not
     * sizes. Their values must never be used as pixel counts.
     */
    public static final int camera_crop_height=0x7f020023;//剪切的高
    public static final int camera_crop_width=0x7f020024;//剪切宽
    public static final int chance=0x7f020025;
    public static final int charmlocker_ico=0x7f020026;
    public static final int circle_black=0x7f020027;//黑色圆圈
    public static final int circle_graph_fox2=0x7f020028;
    public static final int close2=0x7f020029;
    public static final int comment_bg=0x7f02002a;//评论背景
    public static final int cutover=0x7f02002b;//剪切后图片
    public static final int default_jmage=0x7f02002c;//默认图片
    public static final int delete_black=0x7f02002d;//删除按键
    public static final int div_jigsaw=0x7f02002e;//拼块
    public static final int div_loopgraph=0x7f02002f;//横纵展示大图
    public static final int div_matrix=0x7f020030;//按键拼块
    public static final int div_text=0x7f020031;//文字拼块
    public static final int div_text2=0x7f020032;//文字拼块1
    /**
     * down (0x7f020033) and dwon (0x7f020037) are separate drawables whose names differ only by
     * swapped letters, so a typo between them still compiles.
     */
    public static final int down=0x7f020033;//下
    public static final int down_triangle=0x7f020034;
    public static final int download_or_upload1=0x7f020035;
    public static final int download_or_upload2=0x7f020036;
    public static final int dwon=0x7f020037;
    /**
     * This is the only entry out of name order: it is declared among the e's but holds the highest
     * value, 0x7f02016c. R$color.edit_color (0x7f090000) names a different resource of another
     * type.
     */
    public static final int edit_color=0x7f02016c;
    public static final int effect_image=0x7f020038;//图标代替
    public static final int emarcationline=0x7f020039;
    public static final int etbg=0x7f02003a;//edittext 背景
    public static final int fire=0x7f02003b;//fire 工具
    public static final int first=0x7f02003c;//加载图片第一张
    public static final int five=0x7f02003d;
    public static final int five_bg=0x7f02003e;
    public static final int font_search_box=0x7f02003f;//定义字体搜索框
    public static final int four=0x7f020040;
    public static final int four_bg=0x7f020041;  //四块背景圖片
    public static final int free_bg=0x7f020042;//自由diy背景
    public static final int free_eight_1=0x7f020043;
    public static final int free_eight_2=0x7f020044;
    public static final int free_eight_3=0x7f020045;
    public static final int free_five=0x7f020046;
    public static final int free_five_1=0x7f020047;
    public static final int free_five_2=0x7f020048;
    public static final int free_five_3=0x7f020049;
    public static final int free_four=0x7f02004a;
    public static final int free_four_1=0x7f02004b;
    public static final int free_four_2=0x7f02004c;
    public static final int free_four_3=0x7f02004d;
    public static final int free_nine_1=0x7f02004e;
    public static final int free_nine_2=0x7f02004f;
    public static final int free_nine_3=0x7f020050;
    public static final int free_one=0x7f020051;
    public static final int free_seven=0x7f020052;
    public static final int free_seven_1=0x7f020053;
    public static final int free_seven_2=0x7f020054;
    public static final int free_seven_3=0x7f020055;
    public static final int free_six=0x7f020056;
    public static final int free_six_1=0x7f020057;
    public static final int free_six_2=0x7f020058;
    public static final int free_six_3=0x7f020059;
    public static final int free_three=0x7f02005a;
    /**
     * free_tree_1 to free_tree_3 spell "tree", while the single entry is free_three (0x7f02005a).
     * Both spellings are live names and must be typed as they stand.
     */
    public static final int free_tree_1=0x7f02005b;
    public static final int free_tree_2=0x7f02005c;
    public static final int free_tree_3=0x7f02005d;
    public static final int free_two=0x7f02005e;
    public static final int hai_zei=0x7f02005f;
    /**
     * help1 to help6 are 0x7f020060 to 0x7f020065. The help_6_ entries that follow have suffixes 1
     * to 5 and then 7, with help_7_7 after them, so a loop over suffixes 1 to 7 does not reach
     * every name.
     */
    public static final int help1=0x7f020060;
    public static final int help2=0x7f020061;
    public static final int help3=0x7f020062;
    public static final int help4=0x7f020063;
    public static final int help5=0x7f020064;
    public static final int help6=0x7f020065;
    public static final int help_6_1=0x7f020066;
    public static final int help_6_2=0x7f020067;
    public static final int help_6_3=0x7f020068;
    public static final int help_6_4=0x7f020069;
    public static final int help_6_5=0x7f02006a;
    public static final int help_6_7=0x7f02006b;
    public static final int help_7_7=0x7f02006c;//帮助第七页
    public static final int help_circle_enter_password=0x7f02006d;
    public static final int help_icon=0x7f02006e;
    public static final int home_guide=0x7f02006f;//指引页面
    public static final int home_help=0x7f020070;//主页帮助
    public static final int home_setting=0x7f020071;
    public static final int home_setting_bg=0x7f020072;//设置背景
    public static final int home_share=0x7f020073;
    public static final int home_words=0x7f020074;//主页上输入文字
    public static final int homekey_one=0x7f020075;//一键切换背景
    public static final int homekeybg=0x7f020076;//一键切换背景
    public static final int homekeycancel=0x7f020077;//一键切换取消；
    public static final int homekeychance=0x7f020078;//一键切换确定；
    /**
     * ic_launcher, ico, icon, icon1 and charmlocker_ico are five distinct drawables, 0x7f020079,
     * 0x7f02007b, 0x7f02007c, 0x7f02007d and 0x7f020026.
     */
    public static final int ic_launcher=0x7f020079;
    public static final int ic_setting_selected=0x7f02007a;//选择setting背景
    public static final int ico=0x7f02007b;
    public static final int icon=0x7f02007c;
    public static final int icon1=0x7f02007d;
    public static final int icon_add=0x7f02007e;//标题栏添加图片按键
    public static final int icon_add_pics=0x7f02007f;
    public static final int icon_back=0x7f020080;
    public static final int icon_cut_out=0x7f020081;
    public static final int icon_del_pics=0x7f020082;
    public static final int icon_delete=0x7f020083;//删除按键；
    public static final int icon_delete_free=0x7f020084;//删除按键；
    public static final int icon_frame1=0x7f020085;//全屏圆角模式
    public static final int icon_frame2=0x7f020086;//全屏直角模式
    public static final int icon_frame3=0x7f020087;
    public static final int icon_frame4=0x7f020088;//四块直角模式；
    public static final int icon_have_downloaded=0x7f020089;
    public static final int icon_i_made=0x7f02008a;
    public static final int icon_label=0x7f02008b;//标签；
    public static final int icon_left_and_right_keys=0x7f02008c;
    public static final int icon_login_box=0x7f02008d;//登录按键；
    public static final int icon_login_button=0x7f02008e;//登录；
    public static final int icon_login_button2=0x7f02008f;//注册；
    public static final int icon_magnifier=0x7f020090;
    public static final int icon_name=0x7f020091;
    public static final int icon_network_pics=0x7f020092;
    public static final int icon_no_picture=0x7f020093;
    public static final int icon_photograph=0x7f020094;
    public static final int icon_prompt=0x7f020095;
    public static final int icon_replace=0x7f020096;
    public static final int icon_rotation=0x7f020097;
    public static final int icon_sdcard_gallery=0x7f020098;
    public static final int icon_select_and_next=0x7f020099;
    public static final int icon_theme_settings=0x7f02009a;
    public static final int icon_up_and_down=0x7f02009b;
    public static final int if_time=0x7f02009c;
    public static final int jiexian=0x7f02009d;//字的分线
    public static final int jigsaw_allcat=0x7f02009e;//拼块分享
    public static final int label_1=0x7f02009f;
    public static final int left_back=0x7f0200a0;//左边的圆圈图片
    public static final int liuguangyicai=0x7f0200a1;
    public static final int loading_image=0x7f0200a2;//加载图片
    public static final int localphoto=0x7f0200a3;//本地图片
    public static final int lock_background=0x7f0200a4;
    public static final int lock_background2=0x7f0200a5;
    public static final int login_button_dividing_line=0x7f0200a6;//登录分界线；
    public static final int magnifier_ico=0x7f0200a7;//放大镜背景
    public static final int mes_1=0x7f0200a8;
    public static final int mes_2=0x7f0200a9;
    public static final int mes_3=0x7f0200aa;
    public static final int music=0x7f0200ab;//音乐图片
    public static final int my_share_icon=0x7f0200ac;//我的分享图片
    public static final int mycancel=0x7f0200ad;
    public static final int mydelete=0x7f0200ae;
    public static final int myevaluate=0x7f0200af;
    public static final int mylocal=0x7f0200b0;
    public static final int mynetwork=0x7f0200b1;//我的网络
    public static final int myphoto=0x7f0200b2;
    public static final int myphoto1=0x7f0200b3;
    public static final int myshare=0x7f0200b4;//我的分享
    public static final int myupdate=0x7f0200b5;//更新
    public static final int myupload=0x7f0200b6;//上传
    public static final int myuse=0x7f0200b7;
    public static final int mywenwen=0x7f0200b8;
    public static final int name_input=0x7f0200b9;
    public static final int networdphoto=0x7f0200ba;
    public static final int network_button1=0x7f0200bb;
    public static final int network_button2=0x7f0200bc;
    public static final int network_button3=0x7f0200bd;
    public static final int network_serch_icon=0x7f0200be;
    public static final int note=0x7f0200bf;//便签图片
    /**
     * number1 to number4 happen to be consecutive (0x7f0200c0 to 0x7f0200c3). Code that picks one
     * as number1 plus an offset depends on that run never changing, whereas a table of the four
     * fields does not.
     */
    public static final int number1=0x7f0200c0;//数字1
    public static final int number2=0x7f0200c1;
    public static final int number3=0x7f0200c2;
    public static final int number4=0x7f0200c3;
    public static final int off_icon=0x7f0200c4;//关闭图片
    /**
     * Names that read as a count do not carry counting values: one is 0x7f0200c5, two is
     * 0x7f020145 and tree is 0x7f020143. Each value sits where its name falls alphabetically.
     */
    public static final int one=0x7f0200c5;
    public static final int open_icon=0x7f0200c6;//开启图片
    public static final int photogrid_list_selector=0x7f0200c7;
    public static final int photoselect=0x7f0200c8;
    public static final int point=0x7f0200c9;//加载点点
    public static final int pp=0x7f0200ca;
    public static final int pp2=0x7f0200cb;
    public static final int pulltorefresh_down_arrow=0x7f0200cc;//下拉刷新向下箭头
    public static final int pulltorefresh_up_arrow=0x7f0200cd;//下拉刷新向上箭头
    public static final int quan=0x7f0200ce;
    /**
     * rect3_1 to rect3_3 form their own set and are separate from rect_tree_1 to rect_tree_6
     * further down.
     */
    public static final int rect3_1=0x7f0200cf;
    public static final int rect3_2=0x7f0200d0;
    public static final int rect3_3=0x7f0200d1;
    public static final int rect_allfood=0x7f0200d2;
    public static final int rect_bg=0x7f0200d3;//双直角背景
    public static final int rect_eight=0x7f0200d4;//八块
    public static final int rect_eight_1=0x7f0200d5;
    public static final int rect_eight_2=0x7f0200d6;
    public static final int rect_eight_3=0x7f0200d7;
    public static final int rect_eight_4=0x7f0200d8;
    public static final int rect_eight_5=0x7f0200d9;
    public static final int rect_eight_6=0x7f0200da;
    public static final int rect_five=0x7f0200db;//五块
    public static final int rect_five_1=0x7f0200dc;
    public static final int rect_five_2=0x7f0200dd;
    public static final int rect_five_3=0x7f0200de;
    public static final int rect_five_4=0x7f0200df;
    public static final int rect_five_5=0x7f0200e0;
    public static final int rect_five_6=0x7f0200e1;
    public static final int rect_four=0x7f0200e2;
    public static final int rect_four_1=0x7f0200e3;
    public static final int rect_four_2=0x7f0200e4;
    public static final int rect_four_3=0x7f0200e5;
    public static final int rect_four_4=0x7f0200e6;
    public static final int rect_four_5=0x7f0200e7;
    public static final int rect_four_6=0x7f0200e8;
    /**
     * rect_nine is 0x7f0200e9, and rect_nine_1 to rect_nine_6 run 0x7f0200ea to 0x7f0200ef. Every
     * rect_ count from four to nine has the same base-plus-six layout, but only the fields tie a
     * piece number to a drawable.
     */
    public static final int rect_nine=0x7f0200e9;//9块
    public static final int rect_nine_1=0x7f0200ea;
    public static final int rect_nine_2=0x7f0200eb;
    public static final int rect_nine_3=0x7f0200ec;
    public static final int rect_nine_4=0x7f0200ed;
    public static final int rect_nine_5=0x7f0200ee;
    public static final int rect_nine_6=0x7f0200ef;
    public static final int rect_one=0x7f0200f0;
    public static final int rect_seven=0x7f0200f1;//七块
    public static final int rect_seven_1=0x7f0200f2;
    public static final int rect_seven_2=0x7f0200f3;
    public static final int rect_seven_3=0x7f0200f4;
    public static final int rect_seven_4=0x7f0200f5;
    public static final int rect_seven_5=0x7f0200f6;
    public static final int rect_seven_6=0x7f0200f7;
    public static final int rect_six=0x7f0200f8;//六块
    public static final int rect_six_1=0x7f0200f9;
    public static final int rect_six_2=0x7f0200fa;
    public static final int rect_six_3=0x7f0200fb;
    public static final int rect_six_4=0x7f0200fc;
    public static final int rect_six_5=0x7f0200fd;
    public static final int rect_six_6=0x7f0200fe;
    public static final int rect_three=0x7f0200ff;
    /**
     * rect_tree_1 to rect_tree_6 keep the "tree" spelling, while the single entry above is
     * rect_three (0x7f0200ff).
     */
    public static final int rect_tree_1=0x7f020100;
    public static final int rect_tree_2=0x7f020101;
    public static final int rect_tree_3=0x7f020102;
    public static final int rect_tree_4=0x7f020103;
    public static final int rect_tree_5=0x7f020104;
    public static final int rect_tree_6=0x7f020105;
    public static final int rect_two=0x7f020106;
    public static final int register_bg=0x7f020107;//注册背景
    public static final int right=0x7f020108;//右边
    public static final int right_back=0x7f020109;//右边的圆圈图片
    public static final int rotate=0x7f02010a;
    public static final int save_black=0x7f02010b;
    public static final int score=0x7f02010c;
    public static final int search_box=0x7f02010d;//搜索按健
    public static final int search_box1=0x7f02010e;
    public static final int selectphoto=0x7f02010f;
    public static final int serch_icon1=0x7f020110;
    public static final int set_end=0x7f020111;
    public static final int set_guide_btn=0x7f020112;//指示下一步按键
    public static final int set_guide_text_bg=0x7f020113;
    public static final int set_guide_welcome_bg=0x7f020114;//欢迎页
    public static final int sethome=0x7f020115;
    public static final int setpassword=0x7f020116;//更改密码按键
    public static final int setting=0x7f020117;
    public static final int setting2=0x7f020118;//设置按键
    public static final int setting_icon=0x7f020119;
    public static final int setzhidong=0x7f02011a;//这只指定按键
    public static final int share_icon=0x7f02011b;
    public static final int six=0x7f02011c;
    public static final int six_bg=0x7f02011d;
    public static final int slidebg=0x7f02011e;
    public static final int slidebtndn=0x7f02011f;
    public static final int slidebtnup=0x7f020120;
    public static final int small_back_icon=0x7f020121;
    public static final int small_ok_icon=0x7f020122;
    public static final int smallliuguangyicai=0x7f020123;
    /**
     * star_1 to star_8 run 0x7f020124 to 0x7f02012b, which is eight separate ids. start
     * (0x7f02012c) follows directly but does not belong to the run.
     */
    public static final int star_1=0x7f020124;
    public static final int star_2=0x7f020125;
    public static final int star_3=0x7f020126;
    public static final int star_4=0x7f020127;
    public static final int star_5=0x7f020128;
    public static final int star_6=0x7f020129;
    public static final int star_7=0x7f02012a;
    public static final int star_8=0x7f02012b;
    public static final int start=0x7f02012c;
    public static final int startup_screen=0x7f02012d;
    public static final int step_gray=0x7f02012e;
    public static final int step_red=0x7f02012f;
    public static final int tab_bar_ban=0x7f020130;//新手指示条背景；
    /**
     * text also names R$id.text (0x7f080037) and R$attr.text (0x7f010004). Only the class
     * qualifier picks which one a caller gets.
     */
    public static final int text=0x7f020131;//文字边框
    public static final int textbg=0x7f020132;
    public static final int theme_settings=0x7f020133;
    public static final int tiaoguo=0x7f020134;//跳过按键；
    public static final int time=0x7f020135;
    public static final int time_icon=0x7f020136;
    public static final int tip_bg=0x7f020137;
    public static final int title_bar=0x7f020138;//new标题bg
    public static final int title_bg=0x7f020139;//标题栏背景
    public static final int title_bg2=0x7f02013a;
    public static final int title_bg2_down=0x7f02013b;
    public static final int title_bg_button_selector=0x7f02013c;
    public static final int title_home=0x7f02013d;
    public static final int titleadd=0x7f02013e;
    public static final int titleadd0=0x7f02013f;
    public static final int titleadd2=0x7f020140;//标题栏添加图片1
    public static final int tpbg=0x7f020141;
    public static final int transparent_plastic=0x7f020142;
    public static final int tree=0x7f020143;
    public static final int tree_bg=0x7f020144;
    public static final int two=0x7f020145;
    public static final int twos=0x7f020146;
    /**
     * The umeng_ drawables occupy 0x7f020147 to 0x7f02015f as one contiguous block, because their
     * shared prefix sorts them together.
     */
    public static final int umeng_common_gradient_green=0x7f020147;
    public static final int umeng_common_gradient_orange=0x7f020148;
    public static final int umeng_common_gradient_red=0x7f020149;
    public static final int umeng_fb_bar_bg=0x7f02014a;
    public static final int umeng_fb_blank_selector=0x7f02014b;
    public static final int umeng_fb_bottom_banner=0x7f02014c;
    public static final int umeng_fb_dev_bubble=0x7f02014d;
    public static final int umeng_fb_gradient_green=0x7f02014e;
    public static final int umeng_fb_gradient_orange=0x7f02014f;
    public static final int umeng_fb_gray_frame=0x7f020150;
    public static final int umeng_fb_list_item=0x7f020151;
    public static final int umeng_fb_list_item_pressed=0x7f020152;
    public static final int umeng_fb_list_item_selector=0x7f020153;
    public static final int umeng_fb_point_new=0x7f020154;
    public static final int umeng_fb_point_normal=0x7f020155;
    public static final int umeng_fb_see_list_normal=0x7f020156;
    public static final int umeng_fb_see_list_pressed=0x7f020157;
    public static final int umeng_fb_see_list_selector=0x7f020158;
    public static final int umeng_fb_statusbar_icon=0x7f020159;
    public static final int umeng_fb_submit_selector=0x7f02015a;
    public static final int umeng_fb_top_banner=0x7f02015b;
    public static final int umeng_fb_user_bubble=0x7f02015c;
    public static final int umeng_fb_write_normal=0x7f02015d;
    public static final int umeng_fb_write_pressed=0x7f02015e;
    public static final int umeng_fb_write_selector=0x7f02015f;
    public static final int unlock=0x7f020160;
    public static final int userbg01=0x7f020161;
    public static final int userbg02=0x7f020162;
    public static final int userlogin=0x7f020163;
    public static final int userother=0x7f020164;
    public static final int writing1=0x7f020165;
    public static final int writing2=0x7f020166;
    public static final int writing2_2=0x7f020167;
    public static final int writing3=0x7f020168;
    public static final int xuantuico=0x7f020169;
    public static final int zhangxiankeji=0x7f02016a;
    public static final int zuo=0x7f02016b;
}
