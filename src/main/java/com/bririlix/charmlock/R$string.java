package com.bririlix.charmlock;

/**
 * String ids range from 0x7f0c0000 to 0x7f0c01c1. Many names differ only in case, spelling or a
 * trailing digit, and each such name is a separate string with its own value.
 */
public final class R$string {
    public static final int Delete=0x7f0c0059;
    /**
     * Lock_screen_time (0x7f0c0175), lock_screen_time2 (0x7f0c0177) and lock_screen_time3
     * (0x7f0c0176) are three strings, and the suffix order does not match the value order.
     */
    public static final int Lock_screen_time=0x7f0c0175;
    public static final int Shear=0x7f0c0058;
    /**
     * The UM-prefixed strings occupy 0x7f0c019b to 0x7f0c01c1, separate from the lower-case
     * umeng_common_ strings at 0x7f0c0193 to 0x7f0c019a.
     */
    public static final int UMAppUpdate=0x7f0c01be;
    public static final int UMBreak_Network=0x7f0c01b7;
    public static final int UMContentTooLong=0x7f0c019c;
    public static final int UMDeleteFeedback=0x7f0c01b1;
    public static final int UMDeleteMsg=0x7f0c01b3;
    public static final int UMDeleteThread=0x7f0c01af;
    public static final int UMDialog_InstallAPK=0x7f0c01c1;
    public static final int UMEmptyFbNotAllowed=0x7f0c019b;
    public static final int UMFbList_ListItem_State_Fail=0x7f0c01a0;
    public static final int UMFbList_ListItem_State_ReSend=0x7f0c019d;
    public static final int UMFbList_ListItem_State_Resending=0x7f0c019f;
    public static final int UMFbList_ListItem_State_Sending=0x7f0c019e;
    public static final int UMFb_Atom_State_Fail=0x7f0c01a1;
    public static final int UMFb_Atom_State_Resending=0x7f0c01a3;
    public static final int UMFb_Atom_State_Sending=0x7f0c01a2;
    public static final int UMFeedbackContent=0x7f0c01a8;
    public static final int UMFeedbackConversationTitle=0x7f0c01a6;
    public static final int UMFeedbackGoBack=0x7f0c01aa;
    public static final int UMFeedbackGotIt=0x7f0c01ab;
    public static final int UMFeedbackListTitle=0x7f0c01a5;
    public static final int UMFeedbackSeeDetail=0x7f0c01ac;
    public static final int UMFeedbackSummit=0x7f0c01a9;
    public static final int UMFeedbackTitle=0x7f0c01a7;
    public static final int UMFeedbackUmengTitle=0x7f0c01a4;
    public static final int UMGprsCondition=0x7f0c01bc;
    public static final int UMNewReplyAlertTitle=0x7f0c01ae;
    public static final int UMNewReplyFlick=0x7f0c01b4;
    public static final int UMNewReplyHint=0x7f0c01b6;
    public static final int UMNewReplyTitle=0x7f0c01b5;
    public static final int UMNewVersion=0x7f0c01b9;
    public static final int UMNotNow=0x7f0c01bf;
    public static final int UMResendFeedback=0x7f0c01b2;
    public static final int UMTargetSize=0x7f0c01bb;
    public static final int UMToast_IsUpdating=0x7f0c01c0;
    public static final int UMUpdateNow=0x7f0c01bd;
    public static final int UMUpdateSize=0x7f0c01ba;
    public static final int UMUpdateTitle=0x7f0c01b8;
    public static final int UMViewFeedback=0x7f0c01b0;
    public static final int UMViewThread=0x7f0c01ad;
    public static final int about=0x7f0c0125;
    public static final int accessToInformation=0x7f0c010f;
    public static final int accountCodeEntry=0x7f0c00c5;
    public static final int addLabel=0x7f0c007a;
    public static final int add_circle=0x7f0c012e;
    public static final int addressException=0x7f0c005c;
    public static final int advancedSettings=0x7f0c014c;
    public static final int againImageStacked=0x7f0c0100;
    public static final int all_fillet=0x7f0c0121;
    public static final int all_right_angle=0x7f0c0120;
    public static final int already_close_lock2=0x7f0c016a;
    public static final int already_shield_home=0x7f0c0164;
    public static final int already_spare_password=0x7f0c0167;
    public static final int already_start_password=0x7f0c0161;
    public static final int ambilight=0x7f0c011e;
    public static final int app_name=0x7f0c0005;
    public static final int atLeastThree=0x7f0c00d0;
    public static final int auto_lock_screen=0x7f0c0140;
    public static final int automatic_lock_screen=0x7f0c015e;
    public static final int back=0x7f0c0040;
    public static final int back_modify=0x7f0c0129;   //返回修改
    public static final int beiyongpassword=0x7f0c0025;
    public static final int briefIntroduction=0x7f0c007e;
    public static final int canISwitchDelete=0x7f0c00f1;
    public static final int canISwitchRect=0x7f0c00f0;
    public static final int canNotBeExecuted=0x7f0c0101;
    /**
     * R$id.cancel (0x7f080099) shares this name. Passing one where the other is expected compiles,
     * because both are plain ints.
     */
    public static final int cancel=0x7f0c00ba;
    public static final int cancelDownload=0x7f0c00d9;
    public static final int cancleloading=0x7f0c00d2;
    public static final int chameLickRuning=0x7f0c0170;
    public static final int chancedestop=0x7f0c00f8;
    public static final int character=0x7f0c0149;
    public static final int charmLockUpdateing=0x7f0c00f2;
    public static final int charm_lock_account=0x7f0c0133;
    public static final int charmlock_default_launcher=0x7f0c0139;
    public static final int charmlock_lock_android=0x7f0c013d;
    public static final int checkImage=0x7f0c0108;
    public static final int chooseTemplate=0x7f0c00b5;
    public static final int choose_img=0x7f0c0009;
    public static final int clearimage=0x7f0c0045;
    public static final int clearimage1=0x7f0c0048;
    public static final int clearpassword=0x7f0c0023;
    public static final int clearpassword1=0x7f0c0044;
    public static final int clipping=0x7f0c0124;   //剪贴
    public static final int close=0x7f0c016d;
    public static final int close_lock=0x7f0c014b;
    public static final int close_lock2=0x7f0c0168;
    public static final int close_lock2_prompt=0x7f0c0169;
    public static final int closed=0x7f0c00ce;
    public static final int closed_lock=0x7f0c0147;
    public static final int confirmPassword=0x7f0c00c7;
    public static final int contact=0x7f0c0109;
    public static final int contactinforation=0x7f0c00bc; //联系方式
    public static final int contentfeedback=0x7f0c00b9; //反馈内容
    public static final int crop=0x7f0c000b;
    public static final int cuowu=0x7f0c0031;
    public static final int date=0x7f0c00be;     //日期
    /**
     * day and days, hour and hours, and minute and minutes are ordinary strings with adjacent
     * values (0x7f0c0189 and 0x7f0c018a, and so on). They are not a plurals resource, so the
     * caller must choose singular or plural itself.
     */
    public static final int day=0x7f0c0189;
    public static final int day_concat=0x7f0c0191; //天连接符
    public static final int days=0x7f0c018a;
    public static final int defaultBG=0x7f0c00c3;
    public static final int defaultBackground=0x7f0c00b0;
    public static final int deleteLabel=0x7f0c007b;
    public static final int dengdai=0x7f0c0010;
    public static final int destroy=0x7f0c0172;
    public static final int displaypassword=0x7f0c0069;
    public static final int divmode=0x7f0c008b;
    public static final int diy=0x7f0c0036;
    public static final int diymuban=0x7f0c0037;
    public static final int doesNotAllowTerm=0x7f0c00df;
    public static final int double_lock_screen=0x7f0c014a;
    public static final int download=0x7f0c00da;
    public static final int download2=0x7f0c0187;
    public static final int downloadedFailure=0x7f0c0074;
    public static final int downloadedSuccess=0x7f0c0075;
    public static final int drop_down_tips=0x7f0c0184;
    public static final int duqu=0x7f0c001a;
    public static final int duquimage=0x7f0c0054;
    public static final int edit_mode=0x7f0c011d;
    public static final int email=0x7f0c00ca;
    public static final int emailDoesNotAllowRegister=0x7f0c00e1;
    public static final int emailFormatError=0x7f0c00e0;
    public static final int emailRegistered=0x7f0c00e2;
    public static final int enchantment_lock=0x7f0c013c;
    public static final int enter=0x7f0c0171;
    public static final int enterThemeName=0x7f0c0107;
    public static final int enter_only=0x7f0c0148;
    public static final int error=0x7f0c0192;
    public static final int evaluate=0x7f0c011b;
    public static final int every_day=0x7f0c018f;
    public static final int failure=0x7f0c009e;
    public static final int feature_set=0x7f0c0117;  /*功能设置id*/
    public static final int fileDelete=0x7f0c00d6;
    public static final int findview=0x7f0c0089;
    public static final int forExampleLabel=0x7f0c0080;
    /**
     * formone, formthree and formtwo are 0x7f0c00cb, 0x7f0c00cc and 0x7f0c00cd, so formthree sorts
     * below formtwo. The values follow the spelling of the names, not the numbers they spell.
     */
    public static final int formone=0x7f0c00cb;
    public static final int formthree=0x7f0c00cc;
    public static final int formtwo=0x7f0c00cd;
    public static final int fuwuyouxiang=0x7f0c00ef;
    public static final int fuzzyBG=0x7f0c00fd;
    public static final int gallery=0x7f0c004f;
    public static final int galleryhelp=0x7f0c00fb;
    public static final int give_up=0x7f0c017d;
    public static final int guanfangwangzhi=0x7f0c00ee;
    public static final int handleImageIng=0x7f0c000f;
    public static final int has_automatically=0x7f0c015d;
    public static final int has_been_lifted=0x7f0c00eb;
    public static final int has_set=0x7f0c0043;
    public static final int haveDownloaded=0x7f0c0073;
    public static final int hello=0x7f0c0004;
    public static final int help=0x7f0c0035;
    public static final int highestRanking=0x7f0c010e;
    public static final int home=0x7f0c0127;
    public static final int homeGuide=0x7f0c0102;
    public static final int hottestRanking=0x7f0c010d;
    public static final int hour=0x7f0c018b;
    public static final int hours=0x7f0c018c;
    public static final int iconLabel=0x7f0c0079;
    public static final int iconName=0x7f0c0078;
    public static final int idText=0x7f0c0110;
    public static final int ignore=0x7f0c0173;
    public static final int imageStacked=0x7f0c00ff;
    public static final int image_damage=0x7f0c0180;
    public static final int images_stacked=0x7f0c011a;
    public static final int imagesize1=0x7f0c004c;
    public static final int imagesize2=0x7f0c004d;
    public static final int intent=0x7f0c00a2;
    /**
     * isDeleteMode (0x7f0c009f) and isdeleteMode (0x7f0c0087) differ only in case and resolve to
     * different strings.
     */
    public static final int isDeleteMode=0x7f0c009f;
    public static final int isGiveUpImage=0x7f0c0086;
    public static final int isLockedHOME=0x7f0c00e9;
    public static final int isModifyTemplate=0x7f0c009b;
    public static final int isNotLockedHOME=0x7f0c00ea;
    public static final int is_close_charm_lock=0x7f0c0143;
    public static final int is_close_lock=0x7f0c0146;
    public static final int is_display_status_bar=0x7f0c0142;
    public static final int is_status_bar_down=0x7f0c0141;
    public static final int is_uninstall=0x7f0c017b;
    public static final int isclearimage=0x7f0c004a;
    public static final int isdeleteMode=0x7f0c0087;
    public static final int isfangqi=0x7f0c004e;
    public static final int islock=0x7f0c006a;
    public static final int isnetwork=0x7f0c0067;
    public static final int isrectdouble=0x7f0c0034;
    public static final int issetpassword=0x7f0c006c;
    public static final int jindu=0x7f0c0014;
    public static final int keyword=0x7f0c0119;
    public static final int latestRanking=0x7f0c010c;
    public static final int latest_version=0x7f0c0151;
    public static final int latest_version_size=0x7f0c0152;
    public static final int launcher_Name=0x7f0c0006;
    public static final int leastsettwoimage=0x7f0c006f;
    public static final int loading=0x7f0c00d1;
    public static final int lock=0x7f0c000d;
    public static final int lock_HOME=0x7f0c0137;
    public static final int lock_HOME2=0x7f0c0178;
    public static final int lock_screen_time2=0x7f0c0177;
    public static final int lock_screen_time3=0x7f0c0176;
    public static final int lockchenggong=0x7f0c002f;
    public static final int lockshibai=0x7f0c0030;
    public static final int logInAgain=0x7f0c0092;
    public static final int login=0x7f0c0135;
    public static final int loginFailure=0x7f0c0098;
    public static final int loginSuccess=0x7f0c0097;
    public static final int logined=0x7f0c008d;
    public static final int logining=0x7f0c0090;
    public static final int mailboxFormat=0x7f0c00a8;
    public static final int mailboxFormatError=0x7f0c00a7;
    public static final int mailpassword=0x7f0c00f9;
    public static final int minute=0x7f0c018d;
    public static final int minutes=0x7f0c018e;
    public static final int moban=0x7f0c0017;
    public static final int modify=0x7f0c005f;
    public static final int modifySparePassword=0x7f0c00e7;
    public static final int modifyimage=0x7f0c005e;
    public static final int multiface_crop_help=0x7f0c0008;
    public static final int myCharmLock=0x7f0c00a0;
    public static final int my_password=0x7f0c0134;
    public static final int my_register=0x7f0c0136;
    public static final int my_share=0x7f0c0131;
    public static final int mymeisuo=0x7f0c0065;
    public static final int nameNotNull=0x7f0c0085;
    public static final int netWorkModeNull=0x7f0c0076;
    public static final int networkConnectionFails=0x7f0c00e5;
    public static final int network_address_error=0x7f0c0159;
    public static final int network_failure=0x7f0c0157;
    public static final int networkmeisuo=0x7f0c0064;
    public static final int never=0x7f0c0190;
    public static final int newPassword=0x7f0c00c9;
    public static final int newVersion=0x7f0c00f4;
    public static final int next=0x7f0c0103;
    public static final int next2=0x7f0c015c;
    public static final int no=0x7f0c0013;
    public static final int noDocuments=0x7f0c00bf;
    public static final int noImages=0x7f0c0104;
    public static final int no_alarm=0x7f0c0188;
    public static final int no_found=0x7f0c000a;
    public static final int no_network_connection_toast=0x7f0c0114;
    public static final int nobitmap=0x7f0c006e;
    public static final int notCircle=0x7f0c0111;
    public static final int notLogged=0x7f0c0094;
    public static final int notMusicPlayer=0x7f0c0112;
    public static final int notNetwork=0x7f0c00d5;
    public static final int notNetwork2=0x7f0c005a;
    public static final int notReadResult=0x7f0c00a3;
    public static final int not_activity=0x7f0c017e;
    public static final int not_locking_home=0x7f0c0145;
    public static final int not_selected=0x7f0c0179;
    public static final int not_unable_password2=0x7f0c0186;
    public static final int not_updated=0x7f0c014e;
    public static final int notimage=0x7f0c0055;
    public static final int notleaseLockedHOME=0x7f0c00ec;
    public static final int novice_wizard=0x7f0c012f;
    public static final int now_use=0x7f0c012a;
    public static final int official_website=0x7f0c013e;  //官方网站
    public static final int one_lock_HOME=0x7f0c0138;
    public static final int onekey=0x7f0c0039;
    public static final int open=0x7f0c00cf;
    public static final int openslocakwindow = 0x7f0c00fa;
    public static final int originalPassword=0x7f0c00c8;
    public static final int other=0x7f0c0118;
    public static final int other_launcher=0x7f0c013a;
    public static final int paizhao=0x7f0c0019;
    public static final int password=0x7f0c0024;
    public static final int passwordEntry=0x7f0c00c6;
    /**
     * passwordError (0x7f0c0099) and passworderror (0x7f0c0068) are separate strings, and so are
     * passwordNull and passwordOrUserNameError.
     */
    public static final int passwordError=0x7f0c0099;
    public static final int passwordNull=0x7f0c0183;
    public static final int passwordOrUserNameError=0x7f0c0091;
    public static final int password_6=0x7f0c00a5;
    public static final int passworderror=0x7f0c0068;
    public static final int persionlib=0x7f0c008a;
    public static final int photoselect=0x7f0c008c;
    public static final int pick=0x7f0c011f;
    public static final int picture_count=0x7f0c004b;
    public static final int pleaseEnterPassword=0x7f0c008f;
    public static final int pleaseEnterUserName=0x7f0c008e;
    public static final int pleaseLogin=0x7f0c0088;
    public static final int pleaseRate=0x7f0c009c;
    public static final int pleaseSelect=0x7f0c0082;
    public static final int pleaseSetPassword=0x7f0c00fc;
    public static final int please_connect_wifi=0x7f0c014f;
    public static final int pleaseenter=0x7f0c005d;
    public static final int pleaseinsertthesdcard=0x7f0c0070;
    public static final int previous=0x7f0c015b;
    public static final int prompt=0x7f0c0081;
    /**
     * The four pull_to_refresh_ labels hold the lowest string values. pull is 0x7f0c0000, release
     * is 0x7f0c0001, refreshing is 0x7f0c0002 and tap is 0x7f0c0003, which is not their
     * declaration order.
     */
    public static final int pull_to_refresh_pull_label=0x7f0c0000;
    public static final int pull_to_refresh_refreshing_label=0x7f0c0002;
    public static final int pull_to_refresh_release_label=0x7f0c0001;
    public static final int pull_to_refresh_tap_label=0x7f0c0003;
    public static final int qiehuangeju=0x7f0c0047;
    public static final int quantu=0x7f0c0015;//全图
    public static final int quantumoshi=0x7f0c003d;
    public static final int queding=0x7f0c0026;
    public static final int querenpassword=0x7f0c003a;
    public static final int quxiao=0x7f0c0027;
    public static final int quxiao2=0x7f0c0181;
    public static final int re_input_password=0x7f0c001f;
    /**
     * readImageFailure (0x7f0c00ed) and readimagefailure (0x7f0c0071) are distinct strings that
     * differ only in case.
     */
    public static final int readImageFailure=0x7f0c00ed;
    public static final int readImageing=0x7f0c0106;
    public static final int read_data_failure=0x7f0c0158;
    public static final int read_image=0x7f0c012d;
    public static final int read_prompt=0x7f0c017a;
    public static final int readbitmap=0x7f0c006d;
    public static final int readerUnusual=0x7f0c005b;
    public static final int readimagefailure=0x7f0c0071;
    public static final int ready_upload=0x7f0c0155;
    public static final int rect=0x7f0c0018;
    public static final int rectNotOverlap=0x7f0c009a;
    public static final int rectNotRounded=0x7f0c00c2;
    public static final int rectmoshi=0x7f0c003e;   //直角模式
    /**
     * regedit (0x7f0c00d7), regesiter (0x7f0c00c4) and register (0x7f0c00bd) are three separate
     * strings, and each name must be typed as it stands.
     */
    public static final int regedit=0x7f0c00d7;
    public static final int regesiter=0x7f0c00c4;
    public static final int register=0x7f0c00bd;
    public static final int registering=0x7f0c00aa;
    public static final int registernow=0x7f0c00a9;
    public static final int repeatePassword=0x7f0c00e8;
    public static final int replace_mage=0x7f0c0122;
    public static final int resetImage=0x7f0c0072;
    public static final int resetPassword=0x7f0c00fe;
    public static final int restoration_system_lock=0x7f0c017c; //恢复系统锁屏
    public static final int rightAngle=0x7f0c00af;
    public static final int rotation=0x7f0c0123;   //旋转图
    public static final int rounded=0x7f0c00ae;
    public static final int running_face_detection=0x7f0c0007;
    public static final int saidfeed=0x7f0c00bb;
    public static final int save=0x7f0c000c;
    public static final int savedTemplates=0x7f0c00b1;
    public static final int savedTemplatesFailure=0x7f0c00b2;
    public static final int sdcardimage=0x7f0c0051;
    public static final int search=0x7f0c0056;
    public static final int searchKeyword=0x7f0c010b;
    /**
     * select and select2, next and next2, quxiao and quxiao2, and download and download2 each name
     * two unrelated values. The suffix implies no order between them.
     */
    public static final int select=0x7f0c0083;
    public static final int select2=0x7f0c00ab;
    public static final int selectCategory=0x7f0c010a;
    public static final int selectImage=0x7f0c00ad;
    public static final int selectLockTime=0x7f0c00dd;
    public static final int selectTop=0x7f0c00dc;
    public static final int select_usage=0x7f0c0128;
    public static final int send=0x7f0c00b8; //发送
    public static final int server_exception=0x7f0c007c;
    public static final int server_exception2=0x7f0c007d;
    public static final int service_e_mail=0x7f0c013f;   //服务邮箱
    public static final int service_exception=0x7f0c0182;
    public static final int setLabel=0x7f0c007f;
    public static final int setSparePassword=0x7f0c00e6;
    public static final int setTheme=0x7f0c0084;
    public static final int set_up=0x7f0c0116;
    public static final int setimage=0x7f0c001d;
    public static final int setlauncher=0x7f0c0057;
    public static final int setpassword=0x7f0c001e;
    public static final int setpassword2=0x7f0c0038;   //设置密码
    public static final int setpasswordsize=0x7f0c0020;
    public static final int setriqi=0x7f0c0021;
    public static final int settime=0x7f0c0022;
    public static final int setup_success=0x7f0c016b;
    public static final int setup_wizard=0x7f0c016c;
    public static final int seve_image=0x7f0c012c;
    public static final int share=0x7f0c00f6;
    public static final int shareNow=0x7f0c0113;
    public static final int shareTitle=0x7f0c00f7;
    public static final int shavedata=0x7f0c00d8;
    public static final int shield_home=0x7f0c0162;
    public static final int shield_home_prompt=0x7f0c0163;//屏蔽解锁提示
    public static final int signInNow=0x7f0c0093;
    public static final int size=0x7f0c0050;
    public static final int spare_password=0x7f0c0165;
    public static final int spare_password_prompt=0x7f0c0166;
    public static final int start=0x7f0c016e;
    public static final int start_lock=0x7f0c0011;
    public static final int start_password=0x7f0c015f;
    public static final int start_password_prompt=0x7f0c0160;
    public static final int start_update=0x7f0c0153;
    public static final int startloading=0x7f0c00d4;
    public static final int startsetpassword=0x7f0c0060;
    public static final int status_bar=0x7f0c0174;
    public static final int success=0x7f0c009d;
    public static final int switchFree=0x7f0c00c1;
    public static final int switchRect=0x7f0c00c0;
    public static final int templatepreview=0x7f0c0066;
    public static final int templateselection=0x7f0c0063;
    public static final int the_update_follows=0x7f0c0154;
    public static final int themeDamage=0x7f0c00db;
    public static final int tianjiatupian=0x7f0c003c;
    public static final int timeout=0x7f0c0150;
    public static final int title=0x7f0c00b7; //标题
    public static final int toload=0x7f0c00d3;
    public static final int transformation=0x7f0c012b;
    public static final int tuodong=0x7f0c0032;
    public static final int tuozhuaibuju=0x7f0c003f;
    public static final int twoPasswordsDoNotMatch=0x7f0c00a6;
    /**
     * The umeng_common_ strings are declared out of value order. cancel is 0x7f0c0197 and
     * info_exist is 0x7f0c0193, and the block spans 0x7f0c0193 to 0x7f0c019a.
     */
    public static final int umeng_common_action_cancel=0x7f0c0197;
    public static final int umeng_common_action_continue=0x7f0c0196;
    public static final int umeng_common_action_info_exist=0x7f0c0193;
	public static final int umeng_common_action_pause=0x7f0c0195;
    public static final int umeng_common_download_failed = 0x7f0c019a;
    public static final int umeng_common_download_notification_prefix= 0x7f0c0198;
	public static final int umeng_common_info_interrupt = 0x7f0c0194;
    public static final int umeng_common_network_break_alert = 0x7f0c0199;
    public static final int unable_password2=0x7f0c0185;
    public static final int undefined=0x7f0c00e4;
    public static final int uninstall=0x7f0c017f;
    public static final int unknownError=0x7f0c0096;
    public static final int unknown_exception=0x7f0c015a;
    public static final int unlock=0x7f0c0144;
    public static final int up_and_down=0x7f0c0126;
    public static final int updateing=0x7f0c0156;
    public static final int upgrade=0x7f0c00f5;
    public static final int upload=0x7f0c00a1;
    public static final int uploadFailure=0x7f0c00b4;
    public static final int uploadSuccess=0x7f0c00b3;
    public static final int uploadTheme=0x7f0c0077;
    public static final int uploading=0x7f0c0105;
    public static final int use=0x7f0c011c;
    public static final int use_charmlock=0x7f0c0130;
    public static final int userNameAlreadyExists=0x7f0c00e3;
    public static final int userNameIllegal=0x7f0c00de;
    public static final int user_login=0x7f0c0132;
    public static final int userfeedback=0x7f0c00b6; //用户反馈
    public static final int usernameNotExist=0x7f0c0095;
    public static final int usetName_4=0x7f0c00a4;
    public static final int vName=0x7f0c0115;
    public static final int versionUpgrades=0x7f0c00f3;
    public static final int wancheng=0x7f0c0046;
    public static final int wanchengxiugai=0x7f0c0061;
    public static final int wangluo=0x7f0c001b;
    public static final int wangluoimage=0x7f0c0052;
    public static final int welcome_message=0x7f0c016f;
    public static final int what_situation=0x7f0c013b;
    public static final int xiayibu=0x7f0c0042;
    /**
     * xingqi1 to xingqi7 are consecutive (0x7f0c0028 to 0x7f0c002e). Each is still a separate
     * field, and no index arithmetic is backed here.
     */
    public static final int xingqi1=0x7f0c0028;
    public static final int xingqi2=0x7f0c0029;
    public static final int xingqi3=0x7f0c002a;
    public static final int xingqi4=0x7f0c002b;
    public static final int xingqi5=0x7f0c002c;
    public static final int xingqi6=0x7f0c002d;
    public static final int xingqi7=0x7f0c002e;
    public static final int xiugaiimage=0x7f0c0053;
    public static final int xiugaimuban=0x7f0c0062;
    public static final int xuanze=0x7f0c001c;
    public static final int xuanzecimoban=0x7f0c0041;
    public static final int xuanzeimage=0x7f0c0049;
    public static final int yes=0x7f0c0012;
    public static final int younosetpassword=0x7f0c006b;
    public static final int yuanjiao=0x7f0c014d;
    public static final int yunxing=0x7f0c0033;
    public static final int zairu=0x7f0c000e;
    public static final int zhang=0x7f0c00ac;
    public static final int ziyou=0x7f0c0016; //自由模式
    public static final int ziyoumoshi=0x7f0c003b;
}
