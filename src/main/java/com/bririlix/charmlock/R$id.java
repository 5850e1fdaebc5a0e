package com.bririlix.charmlock;

/**
 * View ids run from 0x7f080000 to 0x7f08017b, but unlike the drawables they are not assigned in
 * name order: ButtonLayout is 0x7f080076 while pullDownFromTop is 0x7f080000. Being compile-time
 * constants, they can serve as switch case labels.
 */
public final class R$id {
	/**
	 * ButtonLayout (0x7f080076) and buttonLayout (0x7f080069) differ only in case and name two
	 * different views.
	 */
	public static final int ButtonLayout=0x7f080076;
	public static final int ListView01=0x7f080014;
	public static final int ListView02=0x7f0800ac;
	public static final int LoadingText=0x7f080032;
	public static final int LockScreenTimelistView=0x7f080012;
	public static final int RelativeLayout01=0x7f080027;
	public static final int aboutImage=0x7f080113;
	public static final int aboutImageLayout=0x7f080112;
	public static final int aboutText=0x7f080114;
	public static final int adjustmentLayout=0x7f080109;
	public static final int allFilletButton=0x7f080104;
	public static final int allRightAngleButton=0x7f080103;
	public static final int averageRatingText=0x7f080052;
	public static final int averageRatingbar=0x7f080054;
	public static final int averageScoreMainLayout=0x7f080056;
	public static final int averageScoreMainLayout1=0x7f080057;
	public static final int averageScoreMainLayout2=0x7f08005b;
	public static final int averageScoreMainLayout3=0x7f08005e;
	public static final int averageScoreMainLayout4=0x7f080061;
	public static final int averageScoreMainLayout5=0x7f080064;
	public static final int backButton=0x7f08001a;
	public static final int backModifyButton=0x7f0800de;
	public static final int bgImage=0x7f08007c;
	public static final int bgLayout=0x7f0800f5;
	public static final int blankLayout=0x7f080085;
	/**
	 * both, pullDownFromTop and pullUpFromBottom hold the three lowest values, 0x7f080000 to
	 * 0x7f080002.
	 */
	public static final int both=0x7f080002;
	public static final int briefIntroductionEditLayout=0x7f080171;
	public static final int briefIntroductionEditText=0x7f080172;
	public static final int briefIntroductionImageView=0x7f080170;
	public static final int briefIntroductionLayout=0x7f08004d;
	public static final int briefIntroductionText=0x7f08004e;
	/**
	 * image1 to image4 and btn1 to btn4 interleave: image1 is 0x7f08012e, btn1 is 0x7f08012f,
	 * image2 is 0x7f080130, and so on up to btn4 at 0x7f080135.
	 */
	public static final int btn1=0x7f08012f;
	public static final int btn2=0x7f080131;
	public static final int btn3=0x7f080133;
	public static final int btn4=0x7f080135;
	public static final int btnLogin=0x7f0800b8;
	public static final int btnRegister=0x7f0800b9;
	public static final int btn_iv=0x7f08009f;
	public static final int buttonLayout=0x7f080069;
	public static final int buttonLayout2=0x7f08006c;
	public static final int callImage=0x7f080083;
	public static final int callLayout=0x7f080082;
	public static final int callText=0x7f080084;
	public static final int cancel=0x7f080099;
	public static final int cancelButton=0x7f080077;
	public static final int canceledButton=0x7f0800b2;
	public static final int cb=0x7f0800ae;
	public static final int cbCreateFriendShip=0x7f0800bb;
	public static final int circleHelpImageView=0x7f080020;
	public static final int clearImageButton=0x7f0800e7;
	public static final int clippingImage=0x7f080110;
	public static final int clippingText=0x7f080111;
	public static final int commentEditText=0x7f080074;
	public static final int commentListView=0x7f080067;
	public static final int commentText=0x7f08002c;
	public static final int commentTextimageView=0x7f080075;
	public static final int commentTimeText=0x7f08002b;
	public static final int commentTitleText=0x7f080028;
	public static final int commentsButton=0x7f080068;
	public static final int commentsLayout=0x7f08002f;
	public static final int completeButton=0x7f0800f3;
	public static final int confirm=0x7f08001b;
	public static final int confirmPasswordEditText=0x7f0800d7;
	public static final int confirmPasswordFormatText=0x7f0800d8;
	public static final int confirmPasswordText=0x7f0800d6;
	public static final int content=0x7f080094;
	public static final int dateText=0x7f080081;
	public static final int declineImageView=0x7f08002d;
	public static final int defaultBG=0x7f0800f6;
	/**
	 * defaultImage1 to defaultImage4 are consecutive (0x7f0800f8 to 0x7f0800fb), and defaultBG
	 * (0x7f0800f6) and selectBG (0x7f0800f7) sit just before them.
	 */
	public static final int defaultImage1=0x7f0800f8; //默认图片1
	public static final int defaultImage2=0x7f0800f9;
	public static final int defaultImage3=0x7f0800fa;
	public static final int defaultImage4=0x7f0800fb;
	public static final int deleteButton=0x7f080021;
	public static final int deleteImage=0x7f080119;
	public static final int deleteImageLayout=0x7f080118;
	public static final int deleteLabelImageView=0x7f080166;
	public static final int deleteLabelLayout=0x7f080165;
	public static final int deleteLabelText=0x7f080167;
	public static final int deleteText=0x7f08011a;
	public static final int determineButton=0x7f080078;
	public static final int determineTextView=0x7f0800e6;
	public static final int div_iv=0x7f08003c;
	public static final int diyRectButton=0x7f0800fd;
	public static final int downloadButton=0x7f08006b;
	public static final int downloadInformationLayout=0x7f080047;
	public static final int downloadnum=0x7f08004b;
	public static final int downloadsText=0x7f08004a;
	public static final int editLayout=0x7f08015a;
	public static final int editTextLayout1=0x7f080168;
	public static final int editTextLayout2=0x7f08016c;
	public static final int etAccount=0x7f0800b4;
	public static final int etPassword=0x7f0800b6;
	public static final int et_confirmPassword=0x7f080018;
	public static final int et_contcatway=0x7f08017a;
	public static final int et_context=0x7f080179;
	public static final int et_newPassword=0x7f080016;  //请输入新密码
	public static final int et_title=0x7f080178;
	public static final int evaluateButton=0x7f08006a;
	public static final int evaluateButton2=0x7f08006d;
	public static final int evaluateLayout=0x7f08006f;
	public static final int evaluateText=0x7f080070;
	public static final int evaluateTextimageView=0x7f080071;
	public static final int fiveImageButton=0x7f08007b;
	public static final int forExampleLabelText=0x7f080175;
	public static final int forgotPasswordButton=0x7f0800be;
	public static final int fourImageButton=0x7f08007a;
	public static final int frameLayout=0x7f080100;
	/**
	 * gridView (0x7f08009c) and the next line's gridview (0x7f080003) differ only in case. A
	 * lookup with the wrong one finds a different view or none.
	 */
	public static final int gridView=0x7f08009c;
	public static final int gridview = 0x7f080003;
	public static final int guidePages=0x7f080022;
	public static final int handle=0x7f080095;
	public static final int helpImageView=0x7f080098;
	public static final int highestButton=0x7f080128;
	/**
	 * The numbering runs against the values: histogramImageView1 is 0x7f080065 and
	 * histogramImageView5 is 0x7f080059, and numText1 to numText5 do the same. Pairing bar k with
	 * label k must therefore go by name, never by value order.
	 */
	public static final int histogramImageView1=0x7f080065;
	public static final int histogramImageView2=0x7f080062;
	public static final int histogramImageView3=0x7f08005f;
	public static final int histogramImageView4=0x7f08005c;
	public static final int histogramImageView5=0x7f080059;
	public static final int homeButton=0x7f0800dc;
	public static final int homeGuideText=0x7f08009a;
	public static final int hottestButton=0x7f080127;
	public static final int icon=0x7f0800a1;
	public static final int iconLabelImageView=0x7f080163;
	public static final int iconLabelText=0x7f080164;
	public static final int iconNameEditText=0x7f080160;
	public static final int iconNameImageView=0x7f08015e;
	public static final int iconNameLayout=0x7f08015d;
	public static final int iconNameText=0x7f08015f;
	public static final int idText=0x7f080048;
	public static final int image=0x7f08001d;
	public static final int image1 = 0x7f08012e;
	public static final int image2 = 0x7f080130;
	public static final int image3 = 0x7f080132;
	public static final int image4 = 0x7f080134;
	public static final int imageFormatLayout=0x7f080101;
	public static final int imageItem=0x7f080090;
	public static final int imageLayout=0x7f0800cb;
	public static final int imageView=0x7f08008e;
	public static final int img=0x7f080036;
	public static final int introductionContentsText=0x7f08004f;
	public static final int itemImage=0x7f08009e;
	public static final int itemText=0x7f08008f;
	public static final int itemTextLayout=0x7f08011d;
	public static final int iv=0x7f080024;
	public static final int iv_center=0x7f080005;
	public static final int iv_selectphoto=0x7f0800ea;
	public static final int iv_up=0x7f080006;
	public static final int iv_xian=0x7f080008;
	public static final int jiaButton=0x7f080105;
	public static final int jianButton=0x7f080107;
	/**
	 * labelEditText1 to labelEditText3 are 0x7f080169 to 0x7f08016b, but editTextLayout2 takes
	 * 0x7f08016c, so labelEditText4 to labelEditText6 restart at 0x7f08016d.
	 */
	public static final int labelEditText1=0x7f080169;
	public static final int labelEditText2=0x7f08016a;
	public static final int labelEditText3=0x7f08016b;
	public static final int labelEditText4=0x7f08016d;
	public static final int labelEditText5=0x7f08016e;
	public static final int labelEditText6=0x7f08016f;
	public static final int labelTextLayout=0x7f080162;
	public static final int labeliconLayout=0x7f080161;
	public static final int latestButton=0x7f080126;
	public static final int layout=0x7f08001c;
	public static final int layout1=0x7f08007d;
	public static final int layout2=0x7f08007e;
	public static final int layout3=0x7f080097;
	public static final int layout5=0x7f0800a5;
	public static final int layout6=0x7f0800a6;
	public static final int layout8=0x7f080096;
	public static final int leftPanel1=0x7f080093;
	public static final int linearLayout=0x7f08008c;
	public static final int linearLayout1=0x7f08009d;
	public static final int ll=0x7f080009;
	public static final int llAccount=0x7f0800b3;
	public static final int llButtons=0x7f0800b7;
	public static final int llCheckBox=0x7f0800ba;
	public static final int llPassword=0x7f0800b5;
	public static final int ll_center=0x7f0800ef;
	public static final int ll_top=0x7f080177;
	public static final int ll_two=0x7f0800c0;
	public static final int localAlbumButton=0x7f0800e8;
	public static final int localAlbumButtons=0x7f0800ec;
	public static final int localGridview=0x7f080122;
	public static final int localImageButton=0x7f0800d0;
	public static final int localTemplateLayout=0x7f080121;
	public static final int lockLayout=0x7f08007f;
	public static final int loggedText=0x7f0800af;
	public static final int loginButton=0x7f0800b1;
	public static final int loginText=0x7f080015;
	public static final int mailboxEditText=0x7f0800da;
	public static final int mailboxFormatText=0x7f0800db;
	public static final int mailboxText=0x7f0800d9;
	public static final int mesImage=0x7f080087;
	public static final int mesText=0x7f080088;
	public static final int meslayout=0x7f080086;
	public static final int modeInformationLayout=0x7f08002e;
	public static final int modeLayout=0x7f080044;
	public static final int modifyLayout=0x7f0800fc;
	public static final int modifyscrollView=0x7f0800fe;
	public static final int musicImage=0x7f08008b;
	public static final int myCharmLock=0x7f08011f;
	public static final int myDownloadImage=0x7f08011b;
	public static final int myImage=0x7f080034;
	public static final int myImageButton=0x7f080035;
	/**
	 * myLayout (0x7f0800c5) and mylayout (0x7f0800f0) are distinct ids, like myRelativeLayout and
	 * myRelativeLayout1.
	 */
	public static final int myLayout=0x7f0800c5;
	public static final int myRelativeLayout=0x7f080033;
	public static final int myRelativeLayout1=0x7f080089;
	public static final int myUploadImage=0x7f08011c;
	public static final int mylayout=0x7f0800f0;
	public static final int myscrollView=0x7f0800f4;  //拼图滚动
	public static final int name=0x7f0800a2;
	public static final int nameText=0x7f080049;
	public static final int networkCharmLock=0x7f08011e;
	public static final int networkCharmLockButton=0x7f080041;
	public static final int networkGridview=0x7f08012d;
	public static final int networkImageButton=0x7f0800d1;
	public static final int networkImageButtons=0x7f0800ed;
	public static final int networkTemplateLayout=0x7f080123;
	public static final int newworkTemplateEditText=0x7f08012b;
	public static final int nextButton=0x7f0800e5;
	public static final int notImageLayout=0x7f0800e9;
	public static final int nowUsehButton=0x7f0800e0;
	public static final int numText1=0x7f080066;
	public static final int numText2=0x7f080063;
	public static final int numText3=0x7f080060;
	public static final int numText4=0x7f08005d;
	public static final int numText5=0x7f08005a;
	public static final int oneButton=0x7f0800ee;
	public static final int oneCheckBox=0x7f0800a8;
	public static final int oneEditText=0x7f0800ca;
	public static final int oneGallery=0x7f080025;
	public static final int oneImageButton=0x7f08003f;
	public static final int oneImageView=0x7f080026;
	public static final int oneProgressBar=0x7f080039;
	public static final int oneTextView=0x7f08008d;
	public static final int onekeymode=0x7f0800c7;
	public static final int onetext=0x7f0800a7;
	public static final int othermode=0x7f0800c8;
	public static final int pager=0x7f08009b;
	public static final int password=0x7f080038;
	public static final int passwordEditText=0x7f0800bd;
	public static final int passwordFormatText=0x7f0800d5;
	public static final int passwordListView=0x7f080013;
	public static final int passwordText=0x7f0800d4;
	public static final int path=0x7f0800a3;
	public static final int photoImage=0x7f08008a;
	public static final int photographButton=0x7f0800cf;
	public static final int photographButtons=0x7f0800eb;
	public static final int picturecount=0x7f0800a4;
	public static final int previewThemeImage=0x7f080046;
	public static final int previewThemeLayout=0x7f080045;
	public static final int previousButton=0x7f0800e4;
	public static final int progressBar=0x7f080031;
	public static final int progressBarLayout=0x7f080030;
	public static final int progressBarText=0x7f080043;
	public static final int promptButton=0x7f080176;
	public static final int promptTextView=0x7f0800e3;
	public static final int pullDownFromTop=0x7f080000;
	public static final int pullUpFromBottom=0x7f080001;
	public static final int pull_refresh_grid=0x7f0800c9;
	public static final int pull_to_refresh_image=0x7f0800ce;
	public static final int pull_to_refresh_progress=0x7f0800cd;
	public static final int pull_to_refresh_text=0x7f0800cc;
	public static final int ratingNumText=0x7f080055;
	public static final int ratingText=0x7f080053;
	public static final int ratingbar=0x7f080029;
	public static final int ratingsInformationLayout=0x7f080051;
	public static final int registerButton=0x7f0800bf;
	public static final int registerText=0x7f0800d2;
	public static final int remarkLayout=0x7f080173;
	public static final int replaceImage=0x7f08010b;
	public static final int replaceImageLayout=0x7f08010a;
	public static final int replaceText=0x7f08010c;
	public static final int rl_top=0x7f08003a;
	public static final int rln=0x7f0800c6;
	public static final int rotationtImage=0x7f08010e;
	public static final int rotationtImageLayout=0x7f08010d;
	public static final int rotationtText=0x7f08010f;
	public static final int roundedImageButton=0x7f080102;
	public static final int save=0x7f08001f;
	public static final int scoreMainLayout=0x7f080050;
	public static final int scoreText=0x7f080072;
	public static final int scrollView=0x7f08000f;  //拼放大图片时候使用
	public static final int searchButton=0x7f08012c;
	public static final int searchLayout=0x7f080124;
	public static final int searchLayout1=0x7f080125;
	public static final int searchLayout2=0x7f080129;
	public static final int selectBG=0x7f0800f7;
	public static final int selectImageButton=0x7f0800f1;
	public static final int selectImageTitleText=0x7f0800dd;
	public static final int selectModeLayout=0x7f0800ff;
	public static final int send=0x7f08017b;
	public static final int serchLayout=0x7f08012a;
	public static final int setFunctionLayout=0x7f080010;
	public static final int setFunctionText=0x7f0800a9;
	public static final int setLabelText=0x7f080174;
	public static final int setOtherLayout=0x7f0800aa;
	public static final int setOtherText=0x7f0800ab;
	public static final int set_guide_Linearlayout=0x7f0800e1;
	public static final int shareNowButton=0x7f0800df;
	public static final int sixImageButton=0x7f080079;
	public static final int spinner=0x7f0800ad;
	public static final int starFiveText=0x7f080058;
	public static final int statusBarlistView=0x7f080011;
	public static final int systemBorderLayout=0x7f080108;
	public static final int templateLayout=0x7f080120;
	public static final int testLayout=0x7f080092;
	public static final int testRelativeLayout=0x7f0800c3;
	public static final int text=0x7f080037;
	public static final int themeSettingsLayout=0x7f08015b;
	public static final int themeSettingsText=0x7f08015c;
	public static final int themeTitleText=0x7f080042;
	public static final int threeButton=0x7f0800c2;
	public static final int threeImageButton=0x7f08003e;
	public static final int timeText=0x7f080080;
	public static final int titleButton=0x7f0800f2;
	public static final int titleEditText=0x7f080073;
	/**
	 * titleLayout (0x7f08000d) and titlelayout (0x7f080040) differ only in case and name different
	 * views.
	 */
	public static final int titleLayout=0x7f08000d;
	public static final int titleText=0x7f08000e;
	public static final int titleTextView=0x7f0800e2;
	public static final int titlelayout=0x7f080040;//标题布局id
	public static final int tt=0x7f0800b0;
	public static final int tv1=0x7f08000a;
	public static final int tv2=0x7f08000b;
	public static final int tv_confirmPassword=0x7f080019;  //修改密码提示语言；
	public static final int tv_divmode=0x7f08003b;
	public static final int tv_email=0x7f08000c;     //输入邮箱提示信息
	public static final int tv_last=0x7f080007;
	public static final int tv_newPassword=0x7f080017;  //修改密码提示语言；
	public static final int twoButton=0x7f0800c1;
	public static final int twoImageButton=0x7f08003d;
	public static final int twoTextView=0x7f080091;
	/**
	 * The umeng_ ids form one block from 0x7f080136 to 0x7f080159, declared here in name order
	 * rather than value order.
	 */
	public static final int umeng_common_app=0x7f080136;
	public static final int umeng_common_appIcon=0x7f080137;
	public static final int umeng_common_description=0x7f08013e;
	public static final int umeng_common_notification=0x7f08013c;
	public static final int umeng_common_notification_controller=0x7f080139;
	public static final int umeng_common_progress_bar=0x7f08013f;
	public static final int umeng_common_progress_text=0x7f080138;
	public static final int umeng_common_rich_notification_cancel=0x7f08013b;
	public static final int umeng_common_rich_notification_continue=0x7f08013a;
	public static final int umeng_common_title=0x7f08013d;
	public static final int umeng_fb_age_spinner=0x7f080157;
	public static final int umeng_fb_atomLinearLayout=0x7f080140;
	public static final int umeng_fb_atom_left_margin=0x7f080141;
	public static final int umeng_fb_atom_right_margin=0x7f080145;
	public static final int umeng_fb_atomtxt=0x7f080143;
	public static final int umeng_fb_bottom_sub=0x7f080147;
	public static final int umeng_fb_btnSendFb=0x7f080149;
	public static final int umeng_fb_bubble=0x7f080142;
	public static final int umeng_fb_content=0x7f080156;
	public static final int umeng_fb_conversation_title=0x7f080146;
	public static final int umeng_fb_dev_reply=0x7f08014d;
	public static final int umeng_fb_editTxtFb=0x7f080148;
	public static final int umeng_fb_exitBtn=0x7f080151;
	public static final int umeng_fb_feedbackpreview=0x7f08014c;
	public static final int umeng_fb_gender_spinner=0x7f080158;
	public static final int umeng_fb_goback_btn=0x7f080154;
	public static final int umeng_fb_imgBtn_submitFb=0x7f08014a;
	public static final int umeng_fb_new_dev_reply_box=0x7f080150;
	public static final int umeng_fb_new_reply_alert_title=0x7f08014f;
	public static final int umeng_fb_new_reply_notifier=0x7f08014b;
	public static final int umeng_fb_rootId=0x7f080153;
	public static final int umeng_fb_see_detail_btn=0x7f080152;
	public static final int umeng_fb_see_list_btn=0x7f080155;
	public static final int umeng_fb_stateOrTime=0x7f080144;
	public static final int umeng_fb_state_or_date=0x7f08014e;
	public static final int umeng_fb_submit=0x7f080159;
	public static final int unlockButton=0x7f0800c4;
	public static final int upAndDownImage=0x7f080116;
	public static final int upAndDownImageLayout=0x7f080115;
	public static final int upAndDownText=0x7f080117;
	public static final int uploadTimeText=0x7f08004c;
	public static final int useButton=0x7f08006e;
	public static final int userNameEditText=0x7f0800bc;
	public static final int userNameFormatText=0x7f0800d3;
	public static final int userNameText=0x7f08002a;
	public static final int viewGroup=0x7f080023;
	public static final int webview = 0x7f080004;
	public static final int widget31=0x7f0800a0;
	public static final int xuanzhuan = 0x7f08001e;
	public static final int zhiTextView=0x7f080106;
}
