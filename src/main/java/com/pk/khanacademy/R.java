package com.pk.khanacademy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int in_from_down=0x7f040002;
        public static final int in_from_left=0x7f040003;
        public static final int in_from_right=0x7f040004;
        public static final int in_from_up=0x7f040005;
        public static final int out_to_down=0x7f040006;
        public static final int out_to_left=0x7f040007;
        public static final int out_to_right=0x7f040008;
        public static final int out_to_up=0x7f040009;
        public static final int quickfade_in=0x7f04000a;
        public static final int quickfade_out=0x7f04000b;
        public static final int right_to_left=0x7f04000c;
        public static final int rotate45=0x7f04000d;
        public static final int shake=0x7f04000e;
    }
    public static final class attr {
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
<p>May be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>left</code></td><td>2</td><td></td></tr>
<tr><td><code>right</code></td><td>1</td><td></td></tr>
</table>
         */
        public static final int mode=0x7f010000;
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int viewAbove=0x7f010001;
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int viewBehind=0x7f010002;
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int behindOffset=0x7f010003;
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int behindWidth=0x7f010004;
        /**
         * <p>May be a floating point value, such as "<code>1.2</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
        public static final int behindScrollScale=0x7f010005;
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
<p>May be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>margin</code></td><td>0</td><td></td></tr>
<tr><td><code>fullscreen</code></td><td>1</td><td></td></tr>
<tr><td><code>selector</code></td><td>2</td><td></td></tr>
</table>
         */
        public static final int touchModeAbove=0x7f010006;
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
<p>May be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>margin</code></td><td>0</td><td></td></tr>
<tr><td><code>fullscreen</code></td><td>1</td><td></td></tr>
<tr><td><code>selector</code></td><td>2</td><td></td></tr>
</table>
         */
        public static final int touchModeBehind=0x7f010007;
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int shadowDrawable=0x7f010008;
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int shadowWidth=0x7f010009;
        /**
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
        public static final int fadeEnabled=0x7f01000a;
        /**
         * <p>May be a floating point value, such as "<code>1.2</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
        public static final int fadeDegree=0x7f01000b;
        /**
         * <p>May be a boolean value, such as "<code>true</code>" or
         * "<code>false</code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
        public static final int selectorEnabled=0x7f01000c;
        /**
         * <p>May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
         * or to a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int selectorDrawable=0x7f01000d;
    }
    public static final class color {
        public static final int black=0x7f07001e;
        public static final int black_light=0x7f07001f;
        public static final int black_light_transparent=0x7f070020;
        public static final int black_trans=0x7f070024;
        public static final int black_transparent=0x7f070025;
        public static final int cyan=0x7f070000;
        public static final int dark_background_end=0x7f070029;
        public static final int dark_background_start=0x7f070028;
        public static final int divider=0x7f070026;
        public static final int gray=0x7f070021;
        public static final int gray_darker=0x7f070022;
        public static final int gray_trans=0x7f070023;
        public static final int holo_blue_bright=0x7f070001;
        public static final int holo_blue_dark=0x7f070005;
        public static final int holo_blue_dark2=0x7f070006;
        public static final int holo_blue_dark_transparent=0x7f070007;
        public static final int holo_blue_dark_transparent2=0x7f070008;
        public static final int holo_blue_darker=0x7f070009;
        public static final int holo_blue_light=0x7f070002;
        public static final int holo_blue_light_transparent=0x7f070003;
        public static final int holo_blue_light_transparent2=0x7f070004;
        public static final int holo_green_dark=0x7f07000c;
        public static final int holo_green_dark_transparent=0x7f07000d;
        public static final int holo_green_dark_transparent2=0x7f07000e;
        public static final int holo_green_light=0x7f07000a;
        public static final int holo_green_light_transparent=0x7f07000b;
        public static final int holo_orange_dark=0x7f07001a;
        public static final int holo_orange_dark_transparent=0x7f07001b;
        public static final int holo_orange_dark_transparent2=0x7f07001c;
        public static final int holo_orange_light=0x7f070018;
        public static final int holo_orange_light_transparent=0x7f070019;
        public static final int holo_purple=0x7f070013;
        public static final int holo_purple_dark=0x7f070015;
        public static final int holo_purple_light=0x7f070014;
        public static final int holo_purple_transparent=0x7f070016;
        public static final int holo_purple_transparent2=0x7f070017;
        public static final int holo_red_dark=0x7f070010;
        public static final int holo_red_dark_transparent=0x7f070011;
        public static final int holo_red_dark_transparent2=0x7f070012;
        public static final int holo_red_light=0x7f07000f;
        public static final int transparent=0x7f070027;
        public static final int white=0x7f07001d;
    }
    public static final class dimen {
        public static final int fancy_header_expand_height=0x7f080000;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int accept=0x7f020001;
        public static final int add=0x7f020002;
        public static final int add_new=0x7f020003;
        public static final int alert=0x7f020004;
        public static final int arrows=0x7f020005;
        public static final int background_dark=0x7f020006;
        public static final int border=0x7f020007;
        public static final int border_selector=0x7f020008;
        public static final int button_black_transparent_selector=0x7f020009;
        public static final int button_blue_selector=0x7f02000a;
        public static final int button_blue_semitransparent2_selector=0x7f02000b;
        public static final int button_blue_semitransparent_selector=0x7f02000c;
        public static final int button_blue_transparent_selector=0x7f02000d;
        public static final int button_darkgray_selector=0x7f02000e;
        public static final int button_green_selector=0x7f02000f;
        public static final int button_green_transparent_selector=0x7f020010;
        public static final int button_orange_transparent_selector=0x7f020011;
        public static final int button_purple_selector=0x7f020012;
        public static final int button_purple_transparent_selector=0x7f020013;
        public static final int button_red_selector=0x7f020014;
        public static final int button_white_selector=0x7f020015;
        public static final int button_whitered_selector=0x7f020016;
        public static final int cancel=0x7f020017;
        public static final int changelog=0x7f020018;
        public static final int checkbox_off=0x7f020019;
        public static final int checkbox_on=0x7f02001a;
        public static final int collapse=0x7f02001b;
        public static final int collapse_light=0x7f02001c;
        public static final int color_black=0x7f02001d;
        public static final int color_blue=0x7f02001e;
        public static final int color_green=0x7f02001f;
        public static final int color_orange=0x7f020020;
        public static final int color_purple=0x7f020021;
        public static final int color_red=0x7f020022;
        public static final int computer_science_simple=0x7f020023;
        public static final int dashboard=0x7f020024;
        public static final int download=0x7f020025;
        public static final int downloads=0x7f020026;
        public static final int downloads_preview_1=0x7f020027;
        public static final int downloads_preview_2=0x7f020028;
        public static final int downloads_preview_3=0x7f020029;
        public static final int downloads_preview_4=0x7f02002a;
        public static final int downloads_preview_5=0x7f02002b;
        public static final int easter_dark=0x7f02002c;
        public static final int easter_light=0x7f02002d;
        public static final int edit=0x7f02002e;
        public static final int error=0x7f02002f;
        public static final int expand=0x7f020030;
        public static final int expand_light=0x7f020031;
        public static final int expander=0x7f020032;
        public static final int folder=0x7f020033;
        public static final int history=0x7f020034;
        public static final int humanities_simple=0x7f020035;
        public static final int ic_launcher=0x7f020036;
        public static final int ic_launcher_pro=0x7f020037;
        public static final int icon_computer_science=0x7f020038;
        public static final int icon_humanities=0x7f020039;
        public static final int icon_math=0x7f02003a;
        public static final int icon_science=0x7f02003b;
        public static final int icon_test_prep=0x7f02003c;
        public static final int icon_video=0x7f02003d;
        public static final int info=0x7f02003e;
        public static final int layout_selector=0x7f02003f;
        public static final int layout_selector_transparent=0x7f020040;
        public static final int light_checkbox_off=0x7f020041;
        public static final int light_checkbox_on=0x7f020042;
        public static final int lock=0x7f020043;
        public static final int math_simple=0x7f020044;
        public static final int menu_background=0x7f020045;
        public static final int news_error=0x7f020046;
        public static final int news_loading=0x7f020047;
        public static final int next=0x7f020048;
        public static final int next_white=0x7f020049;
        public static final int pkmmte_long=0x7f02004a;
        public static final int playlists=0x7f02004b;
        public static final int previous=0x7f02004c;
        public static final int previous_white=0x7f02004d;
        public static final int pro_selector=0x7f02004e;
        public static final int question=0x7f02004f;
        public static final int radial=0x7f020050;
        public static final int science_economy_simple=0x7f020051;
        public static final int search=0x7f020052;
        public static final int selectable_background_cardblank=0x7f020053;
        public static final int selected=0x7f020054;
        public static final int separator=0x7f020055;
        public static final int setting_dark=0x7f020056;
        public static final int settings=0x7f020057;
        public static final int settings_dark=0x7f020058;
        public static final int shadow=0x7f020059;
        public static final int shadow_horizontal=0x7f02005a;
        public static final int shadow_horizontal_180=0x7f02005b;
        public static final int shadow_slider=0x7f02005c;
        public static final int shadow_transparent_horizontal_left=0x7f02005d;
        public static final int shadow_transparent_horizontal_right=0x7f02005e;
        public static final int shadow_vertical=0x7f02005f;
        public static final int shadow_vertical_90=0x7f020060;
        public static final int share=0x7f020061;
        public static final int star=0x7f020062;
        public static final int star_white=0x7f020063;
        public static final int test_prep_simple=0x7f020064;
        public static final int texture=0x7f020065;
        public static final int texture_repeat=0x7f020066;
        public static final int video_placeholder=0x7f020067;
    }
    public static final class id {
        public static final int Advanced=0x7f0600aa;
        public static final int Arrow=0x7f06003f;
        public static final int Bottom=0x7f06000f;
        public static final int Cancel=0x7f060011;
        public static final int Card=0x7f060006;
        public static final int CardExample=0x7f060045;
        public static final int Check=0x7f060014;
        public static final int CheckText=0x7f0600a6;
        public static final int Clear=0x7f060012;
        public static final int Close=0x7f06000e;
        public static final int Color=0x7f060037;
        public static final int Content=0x7f060016;
        public static final int Description=0x7f0600a7;
        public static final int Divider=0x7f06000c;
        public static final int EXP_COL=0x7f0600ab;
        public static final int Email=0x7f06000b;
        public static final int GridView=0x7f06003c;
        public static final int Humanities=0x7f06002a;
        public static final int Icon=0x7f0600af;
        public static final int Image=0x7f060047;
        public static final int ListView=0x7f060010;
        public static final int ListView2=0x7f060024;
        public static final int Loading=0x7f06009c;
        public static final int MENU_Settings=0x7f0600b2;
        public static final int Math=0x7f060028;
        public static final int Name=0x7f0600a1;
        public static final int NameDes=0x7f0600a5;
        public static final int NavigationReminder=0x7f06003e;
        public static final int NoCards=0x7f060043;
        public static final int NoDownloads=0x7f060051;
        public static final int NoHistory=0x7f06006a;
        public static final int NoHistoryDescription=0x7f06006c;
        public static final int NoHistoryTitle=0x7f06006b;
        public static final int NoPlaylists=0x7f060072;
        public static final int NoPlaylistsDescription=0x7f060074;
        public static final int NoPlaylistsTitle=0x7f060073;
        public static final int Option_Daily=0x7f0600b5;
        public static final int Option_Manual=0x7f0600b4;
        public static final int Option_Monthly=0x7f0600b7;
        public static final int Option_Weekly=0x7f0600b6;
        public static final int Page=0x7f060099;
        public static final int Parent=0x7f0600ad;
        public static final int Pro=0x7f0600a9;
        public static final int Progress=0x7f060019;
        public static final int Result=0x7f060018;
        public static final int ScienceANDEconomics=0x7f060029;
        public static final int Scroll=0x7f06005e;
        public static final int Search_Label=0x7f0600b1;
        public static final int SelectListView=0x7f060088;
        public static final int Selected=0x7f0600ae;
        public static final int Setting=0x7f0600a4;
        public static final int Share_Label=0x7f0600b3;
        public static final int Slider=0x7f060068;
        public static final int TestPrep=0x7f06002b;
        public static final int Text=0x7f060013;
        public static final int TheStuff=0x7f060038;
        public static final int Title=0x7f060007;
        public static final int Top=0x7f060015;
        public static final int UpdateReminder=0x7f060040;
        public static final int Website=0x7f06000d;
        public static final int ad=0x7f06006d;
        public static final int adView=0x7f06002c;
        public static final int bgDownload=0x7f060092;
        public static final int btnAction=0x7f060070;
        public static final int btnAdd=0x7f060095;
        public static final int btnBack=0x7f06006f;
        public static final int btnBar=0x7f06008f;
        public static final int btnCategory=0x7f06002e;
        public static final int btnColor1=0x7f060079;
        public static final int btnColor2=0x7f06007a;
        public static final int btnColor3=0x7f06007b;
        public static final int btnColor4=0x7f06007c;
        public static final int btnColor5=0x7f06007d;
        public static final int btnColor6=0x7f06007e;
        public static final int btnDelete=0x7f060086;
        public static final int btnDownload=0x7f060091;
        public static final int btnEXPCOL=0x7f060053;
        public static final int btnIcon1=0x7f06007f;
        public static final int btnIcon2=0x7f060080;
        public static final int btnIcon3=0x7f060081;
        public static final int btnIcon4=0x7f060082;
        public static final int btnIcon5=0x7f060083;
        public static final int btnIcon6=0x7f060084;
        public static final int btnLater=0x7f060022;
        public static final int btnNext=0x7f06004a;
        public static final int btnOk=0x7f060023;
        public static final int btnPrevious=0x7f060049;
        public static final int btnSubject=0x7f060030;
        public static final int btnTopic=0x7f060032;
        public static final int btnVideo=0x7f060034;
        public static final int btnYoutube=0x7f060097;
        public static final int cardParent=0x7f060044;
        public static final int checkBox=0x7f060021;
        public static final int checkDark=0x7f060066;
        public static final int checkLight=0x7f060065;
        public static final int colorBar=0x7f060036;
        public static final int colorCategory=0x7f06002f;
        public static final int colorSubject=0x7f060031;
        public static final int colorTopic=0x7f060033;
        public static final int colorVideo=0x7f060035;
        public static final int containerDelete=0x7f060085;
        public static final int contentFragment=0x7f060005;
        public static final int contentInfo=0x7f060057;
        public static final int easter=0x7f060025;
        public static final int easterEgg=0x7f060026;
        public static final int easterText=0x7f060027;
        public static final int editDescription=0x7f060078;
        public static final int editName=0x7f060077;
        public static final int enterCode=0x7f060063;
        public static final int fragContainer=0x7f06008b;
        public static final int fullscreen=0x7f060003;
        public static final int getPro=0x7f06005f;
        public static final int headerContent=0x7f060042;
        public static final int iconResult=0x7f06001a;
        public static final int iconSelect=0x7f060089;
        public static final int imageView1=0x7f06001d;
        public static final int imgCheck=0x7f06009d;
        public static final int imgDownload=0x7f060093;
        public static final int imgEXPCOL=0x7f060054;
        public static final int imgIcon=0x7f06009a;
        public static final int imgLock=0x7f06009b;
        public static final int imgVideo=0x7f060060;
        public static final int imgbtnYoutube=0x7f060098;
        public static final int info=0x7f06008e;
        public static final int infoSlider=0x7f060052;
        public static final int inputCode=0x7f060017;
        public static final int left=0x7f060000;
        public static final int margin=0x7f060002;
        public static final int navBar=0x7f06002d;
        public static final int page1=0x7f06004b;
        public static final int page2=0x7f06004c;
        public static final int page3=0x7f06004d;
        public static final int page4=0x7f06004e;
        public static final int page5=0x7f06004f;
        public static final int parent=0x7f06003d;
        public static final int playlistContainer=0x7f060071;
        public static final int progressCircle=0x7f06009e;
        public static final int progressDownloaded=0x7f060059;
        public static final int progressStorage=0x7f06005b;
        public static final int right=0x7f060001;
        public static final int selected_view=0x7f060004;
        public static final int slidingmenumain=0x7f0600b0;
        public static final int textAdd=0x7f060096;
        public static final int textCardSwipeReminder=0x7f060046;
        public static final int textCategory=0x7f060064;
        public static final int textDescription=0x7f06003a;
        public static final int textDownload=0x7f060094;
        public static final int textDownloads=0x7f060050;
        public static final int textHistory=0x7f060067;
        public static final int textName=0x7f060090;
        public static final int textNumLimit=0x7f060069;
        public static final int textOffline=0x7f06003b;
        public static final int textResult=0x7f06001b;
        public static final int textSelect=0x7f06008a;
        public static final int textTag=0x7f06006e;
        public static final int textTitle=0x7f060039;
        public static final int textValue=0x7f0600a8;
        public static final int textView=0x7f06001c;
        public static final int textView1=0x7f060020;
        public static final int textView2=0x7f06001f;
        public static final int textView3=0x7f06001e;
        public static final int txtDescription=0x7f06000a;
        public static final int txtDirectory=0x7f06005d;
        public static final int txtDuration=0x7f060061;
        public static final int txtError=0x7f060076;
        public static final int txtItem=0x7f0600a0;
        public static final int txtLocation=0x7f06005c;
        public static final int txtLog=0x7f0600a3;
        public static final int txtName=0x7f060009;
        public static final int txtNumDownloaded=0x7f060058;
        public static final int txtNumStorage=0x7f06005a;
        public static final int txtNumber=0x7f060075;
        public static final int txtProgress=0x7f06009f;
        public static final int txtSize=0x7f060062;
        public static final int txtSmallNumDownloaded=0x7f060056;
        public static final int txtSmallNumStorage=0x7f060055;
        public static final int txtTitle=0x7f060048;
        public static final int txtType=0x7f060008;
        public static final int txtVersion=0x7f0600a2;
        public static final int txtVideos=0x7f060087;
        public static final int videoFrament=0x7f06008c;
        public static final int videoPlayer=0x7f06008d;
        public static final int view=0x7f0600ac;
        public static final int viewUpdate=0x7f060041;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int dashboard_item=0x7f030001;
        public static final int dialog_about=0x7f030002;
        public static final int dialog_changelog=0x7f030003;
        public static final int dialog_clear=0x7f030004;
        public static final int dialog_clear_item=0x7f030005;
        public static final int dialog_license=0x7f030006;
        public static final int dialog_list=0x7f030007;
        public static final int dialog_list_item=0x7f030008;
        public static final int dialog_pro=0x7f030009;
        public static final int dialog_rate=0x7f03000a;
        public static final int fragment_about=0x7f03000b;
        public static final int fragment_changelog=0x7f03000c;
        public static final int fragment_classes=0x7f03000d;
        public static final int fragment_classes_ad=0x7f03000e;
        public static final int fragment_content=0x7f03000f;
        public static final int fragment_content_ad=0x7f030010;
        public static final int fragment_content_item=0x7f030011;
        public static final int fragment_content_list=0x7f030012;
        public static final int fragment_dashboard=0x7f030013;
        public static final int fragment_dashboard_cardexample=0x7f030014;
        public static final int fragment_dashboardheader=0x7f030015;
        public static final int fragment_downloads=0x7f030016;
        public static final int fragment_downloads_free=0x7f030017;
        public static final int fragment_downloads_item=0x7f030018;
        public static final int fragment_easterdark=0x7f030019;
        public static final int fragment_easterlight=0x7f03001a;
        public static final int fragment_history=0x7f03001b;
        public static final int fragment_history_ad=0x7f03001c;
        public static final int fragment_history_item=0x7f03001d;
        public static final int fragment_playlists=0x7f03001e;
        public static final int fragment_playlists_free=0x7f03001f;
        public static final int fragment_playlists_list=0x7f030020;
        public static final int fragment_playlists_list_item=0x7f030021;
        public static final int fragment_playlists_new=0x7f030022;
        public static final int fragment_settings=0x7f030023;
        public static final int fragment_subject=0x7f030024;
        public static final int fragment_video=0x7f030025;
        public static final int menu=0x7f030026;
        public static final int menu_item=0x7f030027;
        public static final int menuitem=0x7f030028;
        public static final int settings_changelog_item=0x7f030029;
        public static final int settings_item=0x7f03002a;
        public static final int settings_selectitem=0x7f03002b;
        public static final int slidingmenumain=0x7f03002c;
    }
    public static final class menu {
        public static final int action_menu=0x7f0b0000;
        public static final int activity_main=0x7f0b0001;
        public static final int content=0x7f0b0002;
        public static final int content_video=0x7f0b0003;
        public static final int settings_update_interval=0x7f0b0004;
    }
    public static final class raw {
        public static final int ndefault=0x7f050000;
        public static final int tdefault=0x7f050001;
    }
    public static final class string {
        /**
         * About dialog's close button, closes the dialog
         */
        public static final int ABOUT_Close=0x7f090012;
        /**
         * About dialog's description
         */
        public static final int ABOUT_Description=0x7f090011;
        /**
         * About dialog's corresponding email address
         */
        public static final int ABOUT_Email=0x7f090010;
        /**
         * About dialog's website
         */
        public static final int ABOUT_Website=0x7f09000f;
        /**
         * Changelog's close button, closes the dialog
         */
        public static final int CHANGELOG_Close=0x7f090013;
        /**
         * Text used for expanding and collapsing categories in Classes TextView
         */
        public static final int CONTENT_Collapse=0x7f090034;
        /**
         * Computer Science class's category title
         */
        public static final int CONTENT_ComputerScience=0x7f09002b;
        /**
         * Computer Science class category description
         */
        public static final int CONTENT_ComputerScienceDescription=0x7f090031;
        /**
         * Easter Egg class category title, only shows when the Easter Egg is unlocked
         */
        public static final int CONTENT_Easter=0x7f09002e;
        /**
         * Humanities class's category title
         */
        public static final int CONTENT_Humanities=0x7f09002c;
        /**
         * Humanities class category description
         */
        public static final int CONTENT_HumanitiesDescription=0x7f090032;
        /**
         * Math class's category title
         */
        public static final int CONTENT_Math=0x7f090029;
        /**
         * Math class category description
         */
        public static final int CONTENT_MathDescription=0x7f09002f;
        /**
         * Science and Economics class's category title
         */
        public static final int CONTENT_ScienceANDEconomics=0x7f09002a;
        /**
         * Science and Economics class category description
         */
        public static final int CONTENT_ScienceANDEconomicsDescription=0x7f090030;
        /**
         * Test Prep class's category title
         */
        public static final int CONTENT_TestPrep=0x7f09002d;
        /**
         * Test Prep class category description
         */
        public static final int CONTENT_TestPrepDescription=0x7f090033;
        /**
         * Button that shows the dialog to show off the changelog
         */
        public static final int DASHBOARD_Changelog=0x7f090016;
        /**
         * No cards message label, that replaces the cards when there's nothing there
         */
        public static final int DASHBOARD_NoCards=0x7f090039;
        /**
         * App suggestion cards of this app
         */
        public static final int DASHBOARD_Reminder=0x7f090009;
        /**
         * Help card that warns people swiping left in the card will open the Navigation Dashboard view
         */
        public static final int DASHBOARD_SwipeCardReminder=0x7f09003a;
        /**
         * Button that loads all updates
         */
        public static final int DASHBOARD_Update=0x7f090015;
        /**
         * Update card warning title stating there's an update available
         */
        public static final int DASHBOARD_UpdateAvailable=0x7f090014;
        public static final int DOWNLOADS_Back=0x7f090038;
        /**
         * Dummy Video Count #1
         */
        public static final int DOWNLOADS_DummyCount=0x7f09005c;
        /**
         * Dummy Video Description #1
         */
        public static final int DOWNLOADS_DummyDescription1=0x7f09005e;
        /**
         * Dummy Video Description #2
         */
        public static final int DOWNLOADS_DummyDescription2=0x7f090062;
        /**
         * Dummy Video Description #3
         */
        public static final int DOWNLOADS_DummyDescription3=0x7f090066;
        /**
         * Dummy Video Description #4
         */
        public static final int DOWNLOADS_DummyDescription4=0x7f09006a;
        /**
         * Dummy Video Description #5
         */
        public static final int DOWNLOADS_DummyDescription5=0x7f09006e;
        /**
         * Dummy Video Duration #1
         */
        public static final int DOWNLOADS_DummyDuration1=0x7f09005f;
        /**
         * Dummy Video Duration #2
         */
        public static final int DOWNLOADS_DummyDuration2=0x7f090063;
        /**
         * Dummy Video Duration #3
         */
        public static final int DOWNLOADS_DummyDuration3=0x7f090067;
        /**
         * Dummy Video Duration #4
         */
        public static final int DOWNLOADS_DummyDuration4=0x7f09006b;
        /**
         * Dummy Video Duration #5
         */
        public static final int DOWNLOADS_DummyDuration5=0x7f09006f;
        /**
         * Free version limit message shown instead of memory progress
         */
        public static final int DOWNLOADS_DummyMemory=0x7f09005b;
        /**
         * Dummy Video Size #1
         */
        public static final int DOWNLOADS_DummySize1=0x7f090060;
        /**
         * Dummy Video Size #2
         */
        public static final int DOWNLOADS_DummySize2=0x7f090064;
        /**
         * Dummy Video Size #3
         */
        public static final int DOWNLOADS_DummySize3=0x7f090068;
        /**
         * Dummy Video Size #4
         */
        public static final int DOWNLOADS_DummySize4=0x7f09006c;
        /**
         * Dummy Video Size #5
         */
        public static final int DOWNLOADS_DummySize5=0x7f090070;
        /**
         * Dummy Video Title #1
         */
        public static final int DOWNLOADS_DummyTitle1=0x7f09005d;
        /**
         * Dummy Video Title #2
         */
        public static final int DOWNLOADS_DummyTitle2=0x7f090061;
        /**
         * Dummy Video Title #3
         */
        public static final int DOWNLOADS_DummyTitle3=0x7f090065;
        /**
         * Dummy Video Title #4
         */
        public static final int DOWNLOADS_DummyTitle4=0x7f090069;
        /**
         * Dummy Video Title #5
         */
        public static final int DOWNLOADS_DummyTitle5=0x7f09006d;
        public static final int DOWNLOADS_Information=0x7f090037;
        /**
         * Storage Progress - Current Location of Downloads Folder
         */
        public static final int DOWNLOADS_Location=0x7f090035;
        public static final int DOWNLOADS_NoDownloads=0x7f090073;
        public static final int DOWNLOADS_NoDownloadsDescription=0x7f090074;
        /**
         * Storage Progress - Open Folder Icon Button's TextView
         */
        public static final int DOWNLOADS_OpenFolder=0x7f090036;
        public static final int DOWNLOADS_Title=0x7f090042;
        public static final int EASTER_Congratulations=0x7f090017;
        public static final int EASTER_Dark=0x7f090041;
        /**
         * Dark theme's unlock eastereg code
         */
        public static final int EASTER_DarkCode=0x7f090019;
        public static final int EASTER_Description=0x7f090018;
        /**
         * Message shown when the easteregg has been unlocked
         */
        public static final int EASTER_GotCode=0x7f09001b;
        public static final int EASTER_Light=0x7f090040;
        /**
         * Light theme's unlock eastereg code
         */
        public static final int EASTER_LightCode=0x7f09001a;
        public static final int HISTORY_MostRecent=0x7f09003c;
        public static final int HISTORY_NoHistory=0x7f09003e;
        public static final int HISTORY_NoHistoryDescription=0x7f09003f;
        public static final int HISTORY_Title=0x7f09003b;
        public static final int HISTORY_Videos=0x7f09003d;
        public static final int LICENSE_Check=0x7f09001d;
        public static final int LICENSE_Close=0x7f09001e;
        /**
         * License Dialog Description
         */
        public static final int LICENSE_DESCRIPTION=0x7f09001f;
        /**
         * License Dialog Title
         */
        public static final int LICENSE_Title=0x7f09001c;
        /**
         * Menu item that selects the Classes View or returns to it
         */
        public static final int MENU_Classes=0x7f090002;
        /**
         * Menu item that selects the Dashboard View or returns to it
         */
        public static final int MENU_Dashboard=0x7f090001;
        /**
         * Menu item that selects the Downloads View or returns to it
         */
        public static final int MENU_Downloads=0x7f090003;
        /**
         * Edit icon of sliding menu's
         */
        public static final int MENU_Edit=0x7f090006;
        /**
         * Search icon of sliding menu's
         */
        public static final int MENU_Search=0x7f090005;
        /**
         * Menu item that selects the Settings View or returns to it
         */
        public static final int MENU_Settings=0x7f090004;
        /**
         * Share icon of sliding menu's
         */
        public static final int MENU_Share=0x7f090007;
        public static final int PLAYLISTS_Back=0x7f090044;
        public static final int PLAYLISTS_Color=0x7f09004b;
        public static final int PLAYLISTS_ContainsHolder=0x7f09004a;
        public static final int PLAYLISTS_Delete=0x7f090075;
        public static final int PLAYLISTS_DummyCount1=0x7f09004f;
        public static final int PLAYLISTS_DummyCount2=0x7f090051;
        public static final int PLAYLISTS_DummyCount3=0x7f090055;
        public static final int PLAYLISTS_DummyCount4=0x7f090058;
        public static final int PLAYLISTS_DummyCount5=0x7f09005a;
        public static final int PLAYLISTS_DummyDescription1=0x7f09004e;
        public static final int PLAYLISTS_DummyDescription2=0x7f090052;
        public static final int PLAYLISTS_DummyDescription3=0x7f090054;
        public static final int PLAYLISTS_DummyDescription4=0x7f090057;
        public static final int PLAYLISTS_DummyTitle1=0x7f09004d;
        public static final int PLAYLISTS_DummyTitle2=0x7f090050;
        public static final int PLAYLISTS_DummyTitle3=0x7f090053;
        public static final int PLAYLISTS_DummyTitle4=0x7f090056;
        public static final int PLAYLISTS_DummyTitle5=0x7f090059;
        public static final int PLAYLISTS_Icon=0x7f09004c;
        public static final int PLAYLISTS_New=0x7f090045;
        public static final int PLAYLISTS_NewDescription=0x7f090047;
        public static final int PLAYLISTS_NewError=0x7f090049;
        public static final int PLAYLISTS_NewIcon=0x7f090048;
        public static final int PLAYLISTS_NewName=0x7f090046;
        public static final int PLAYLISTS_NoPlaylists=0x7f090071;
        public static final int PLAYLISTS_NoPlaylistsDescription=0x7f090072;
        public static final int PLAYLISTS_Title=0x7f090043;
        /**
         * Value will be placed whenever some value was not retrieved from library
         */
        public static final int PlaceHolder_VALUE=0x7f090008;
        /**
         * Title label in banner of crippled features
         */
        public static final int PRO_GET=0x7f09000c;
        /**
         * Get pro title
         */
        public static final int PRO_ONLY=0x7f09000a;
        /**
         * Get pro description
         */
        public static final int PRO_ONLYDESCRIPTION=0x7f09000b;
        public static final int SETTINGS_Advanced=0x7f09000d;
        public static final int SETTINGS_Select=0x7f09000e;
        public static final int VIDEO_Add=0x7f090022;
        public static final int VIDEO_AvailableOffline=0x7f090024;
        public static final int VIDEO_Category=0x7f090025;
        public static final int VIDEO_Download=0x7f090021;
        public static final int VIDEO_Share=0x7f090023;
        public static final int VIDEO_Subject=0x7f090026;
        public static final int VIDEO_Topic=0x7f090027;
        public static final int VIDEO_Video=0x7f090028;
        public static final int VIDEO_WatchOnYouTube=0x7f090020;
        /**
         * Default application name
         */
        public static final int app_name=0x7f090000;
    }
    public static final class style {
        /**
         * Base application theme, dependent on API level. This theme is replaced
         by AppBaseTheme from res/values-vXX/styles.xml on
         newer devices.
         */
        public static final int AppBaseTheme=0x7f0a0000;
        /**
         * Application theme.
         */
        public static final int AppTheme=0x7f0a0001;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a SlidingMenu.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #SlidingMenu_behindOffset com.pk.khanacademy:behindOffset}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_behindScrollScale com.pk.khanacademy:behindScrollScale}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_behindWidth com.pk.khanacademy:behindWidth}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_fadeDegree com.pk.khanacademy:fadeDegree}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_fadeEnabled com.pk.khanacademy:fadeEnabled}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_mode com.pk.khanacademy:mode}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_selectorDrawable com.pk.khanacademy:selectorDrawable}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_selectorEnabled com.pk.khanacademy:selectorEnabled}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_shadowDrawable com.pk.khanacademy:shadowDrawable}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_shadowWidth com.pk.khanacademy:shadowWidth}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_touchModeAbove com.pk.khanacademy:touchModeAbove}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_touchModeBehind com.pk.khanacademy:touchModeBehind}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_viewAbove com.pk.khanacademy:viewAbove}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_viewBehind com.pk.khanacademy:viewBehind}</code></td><td></td></tr>
         </table>
         @see #SlidingMenu_behindOffset
         @see #SlidingMenu_behindScrollScale
         @see #SlidingMenu_behindWidth
         @see #SlidingMenu_fadeDegree
         @see #SlidingMenu_fadeEnabled
         @see #SlidingMenu_mode
         @see #SlidingMenu_selectorDrawable
         @see #SlidingMenu_selectorEnabled
         @see #SlidingMenu_shadowDrawable
         @see #SlidingMenu_shadowWidth
         @see #SlidingMenu_touchModeAbove
         @see #SlidingMenu_touchModeBehind
         @see #SlidingMenu_viewAbove
         @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          @attr description
         */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a floating point value, such as "<code>1.2</code>".</p>
          <p>This may also be a reference to a resource (in the form
          "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          theme attribute (in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          containing a value of this type.</p>

          @attr description
         */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          @attr description
         */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a floating point value, such as "<code>1.2</code>".</p>
          <p>This may also be a reference to a resource (in the form
          "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          theme attribute (in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          containing a value of this type.</p>

          @attr description
         */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a boolean value, such as "<code>true</code>" or
          "<code>false</code>".</p>
          <p>This may also be a reference to a resource (in the form
          "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          theme attribute (in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          containing a value of this type.</p>

          @attr description
         */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          <p>Must be one of the following constant values.</p>

          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>left</code></td><td>2</td><td></td></tr>
          <tr><td><code>right</code></td><td>1</td><td></td></tr>
          </table>

          @attr description
         */
        public static final int SlidingMenu_mode = 0;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          @attr description
         */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a boolean value, such as "<code>true</code>" or
          "<code>false</code>".</p>
          <p>This may also be a reference to a resource (in the form
          "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          theme attribute (in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          containing a value of this type.</p>

          @attr description
         */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          @attr description
         */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          @attr description
         */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          <p>Must be one of the following constant values.</p>

          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>margin</code></td><td>0</td><td></td></tr>
          <tr><td><code>fullscreen</code></td><td>1</td><td></td></tr>
          <tr><td><code>selector</code></td><td>2</td><td></td></tr>
          </table>

          @attr description
         */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          <p>Must be one of the following constant values.</p>

          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>margin</code></td><td>0</td><td></td></tr>
          <tr><td><code>fullscreen</code></td><td>1</td><td></td></tr>
          <tr><td><code>selector</code></td><td>2</td><td></td></tr>
          </table>

          @attr description
         */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          @attr description
         */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array at which the attribute was found.</p>
          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>

          @attr description
         */
        public static final int SlidingMenu_viewBehind = 2;
    };
}
