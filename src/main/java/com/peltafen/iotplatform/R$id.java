/*
 * Holds 531 named integer identifiers as public static final int fields in a final class that has
 * no methods and no instance state. The values start at 0x7f090000 and go up by exactly one per
 * line in the order the names appear, ending at 0x7f090212, so no two names share a value. The
 * names are sorted by plain character-code comparison, where digits come before uppercase letters,
 * uppercase letters come before the underscore, and the underscore comes before lowercase letters.
 * Nothing here runs at run time: other code refers to a field by name, and because each field is a
 * compile-time constant, Java copies its value into every class that uses it.
 */
package com.peltafen.iotplatform;

/**
 * The class is final and holds only static constant fields, so it is never meant to be subclassed
 * or given state, and creating an instance gives access to nothing extra. Each field is a
 * compile-time constant, so Java copies the number into any class that reads it, and switch
 * statements can use it as a case label. If a value here changes, classes compiled against the old
 * value keep the old number until they are rebuilt. In that case a lookup by name can silently hit
 * a different identifier, or none at all.
 */
public final class R$id {
    /**
     * The six all-uppercase names come first because uppercase letters sort before lowercase ones
     * in character-code order. For example, 'A' is 0x41 and 'a' is 0x61, so ALT, CTRL, FUNCTION,
     * META, SHIFT and SYM take the values 0x7f090000 to 0x7f090005. The lowercase about_btn then
     * follows with 0x7f090006. The same rule explains why the uppercase block does not sit among
     * the a, c, f, m and s names further down.
     */
    public static final int ALT = 0x7f090000;
    public static final int CTRL = 0x7f090001;
    public static final int FUNCTION = 0x7f090002;
    public static final int META = 0x7f090003;
    public static final int SHIFT = 0x7f090004;
    public static final int SYM = 0x7f090005;
    public static final int about_btn = 0x7f090006;
    public static final int accessibility_action_clickable_span = 0x7f090007;
    /**
     * The thirty-two numbered names use text order, not numeric order, for their suffixes. After
     * _0 at 0x7f090008 and _1 at 0x7f090009, the next entries are _10 through _19, which take
     * 0x7f09000a through 0x7f090013. Only after those does _2 appear. Anyone scanning for a given
     * suffix should expect this order and should not assume the suffix matches the position in the
     * value sequence.
     */
    public static final int accessibility_custom_action_0 = 0x7f090008;
    public static final int accessibility_custom_action_1 = 0x7f090009;
    public static final int accessibility_custom_action_10 = 0x7f09000a;
    public static final int accessibility_custom_action_11 = 0x7f09000b;
    public static final int accessibility_custom_action_12 = 0x7f09000c;
    public static final int accessibility_custom_action_13 = 0x7f09000d;
    public static final int accessibility_custom_action_14 = 0x7f09000e;
    public static final int accessibility_custom_action_15 = 0x7f09000f;
    public static final int accessibility_custom_action_16 = 0x7f090010;
    public static final int accessibility_custom_action_17 = 0x7f090011;
    public static final int accessibility_custom_action_18 = 0x7f090012;
    public static final int accessibility_custom_action_19 = 0x7f090013;
    /**
     * Here suffix _2 gets 0x7f090014, one past _19 at 0x7f090013. This happens because the string
     * "2" sorts after "19" character by character: the first characters compare as '2' (0x32)
     * against '1' (0x31). Suffix _20 then follows at 0x7f090015, before _3 further down.
     */
    public static final int accessibility_custom_action_2 = 0x7f090014;
    public static final int accessibility_custom_action_20 = 0x7f090015;
    public static final int accessibility_custom_action_21 = 0x7f090016;
    public static final int accessibility_custom_action_22 = 0x7f090017;
    public static final int accessibility_custom_action_23 = 0x7f090018;
    public static final int accessibility_custom_action_24 = 0x7f090019;
    public static final int accessibility_custom_action_25 = 0x7f09001a;
    public static final int accessibility_custom_action_26 = 0x7f09001b;
    public static final int accessibility_custom_action_27 = 0x7f09001c;
    public static final int accessibility_custom_action_28 = 0x7f09001d;
    public static final int accessibility_custom_action_29 = 0x7f09001e;
    /**
     * Suffix _3 lands at 0x7f09001f, right after _29 at 0x7f09001e. Suffixes _30 and _31 come
     * next. From _4 to _9, each suffix has only one digit and nothing sorts between them, so they
     * simply count up from 0x7f090022 to 0x7f090027.
     */
    public static final int accessibility_custom_action_3 = 0x7f09001f;
    public static final int accessibility_custom_action_30 = 0x7f090020;
    public static final int accessibility_custom_action_31 = 0x7f090021;
    public static final int accessibility_custom_action_4 = 0x7f090022;
    public static final int accessibility_custom_action_5 = 0x7f090023;
    public static final int accessibility_custom_action_6 = 0x7f090024;
    public static final int accessibility_custom_action_7 = 0x7f090025;
    public static final int accessibility_custom_action_8 = 0x7f090026;
    public static final int accessibility_custom_action_9 = 0x7f090027;
    /**
     * The name action0 sorts before action_bar because the digit '0' (0x30) has a lower character
     * code than the underscore (0x5f). So action0 takes 0x7f090028, and the whole action_ group
     * follows from 0x7f090029.
     */
    public static final int action0 = 0x7f090028;
    public static final int action_bar = 0x7f090029;
    public static final int action_bar_activity_content = 0x7f09002a;
    public static final int action_bar_container = 0x7f09002b;
    public static final int action_bar_root = 0x7f09002c;
    public static final int action_bar_spinner = 0x7f09002d;
    public static final int action_bar_subtitle = 0x7f09002e;
    public static final int action_bar_title = 0x7f09002f;
    public static final int action_container = 0x7f090030;
    public static final int action_context_bar = 0x7f090031;
    public static final int action_divider = 0x7f090032;
    public static final int action_image = 0x7f090033;
    public static final int action_menu_divider = 0x7f090034;
    public static final int action_menu_presenter = 0x7f090035;
    public static final int action_mode_bar = 0x7f090036;
    public static final int action_mode_bar_stub = 0x7f090037;
    public static final int action_mode_close_button = 0x7f090038;
    public static final int action_text = 0x7f090039;
    /**
     * The name actionbarLayoutId comes after action_text (0x7f090039), not next to action_bar,
     * because at the seventh character the underscore (0x5f) sorts before 'b' (0x62). Here it
     * takes 0x7f09003a. After it, actions at 0x7f09003b follows because 'b' sorts before 's'.
     */
    public static final int actionbarLayoutId = 0x7f09003a;
    public static final int actions = 0x7f09003b;
    public static final int activity_chooser_view_content = 0x7f09003c;
    public static final int add = 0x7f09003d;
    public static final int album_cover = 0x7f09003e;
    public static final int album_media_count = 0x7f09003f;
    public static final int album_name = 0x7f090040;
    public static final int alertTitle = 0x7f090041;
    public static final int all = 0x7f090042;
    public static final int always = 0x7f090043;
    public static final int async = 0x7f090044;
    public static final int auto = 0x7f090045;
    public static final int back_btn = 0x7f090046;
    public static final int back_img = 0x7f090047;
    public static final int banner_body = 0x7f090048;
    public static final int banner_content_root = 0x7f090049;
    public static final int banner_image = 0x7f09004a;
    public static final int banner_image_only = 0x7f09004b;
    public static final int banner_root = 0x7f09004c;
    public static final int banner_text_container = 0x7f09004d;
    public static final int banner_title = 0x7f09004e;
    public static final int barcode_edt = 0x7f09004f;
    public static final int barrier = 0x7f090050;
    public static final int beginning = 0x7f090051;
    public static final int blocking = 0x7f090052;
    public static final int boot_trend_work_shop_name = 0x7f090053;
    public static final int bottom = 0x7f090054;
    public static final int bottom_toolbar = 0x7f090055;
    public static final int btn_cancel = 0x7f090056;
    public static final int btn_done = 0x7f090057;
    public static final int btn_ok = 0x7f090058;
    public static final int buttonPanel = 0x7f090059;
    public static final int button_apply = 0x7f09005a;
    public static final int button_back = 0x7f09005b;
    public static final int button_preview = 0x7f09005c;
    public static final int cancel = 0x7f09005d;
    public static final int cancel_action = 0x7f09005e;
    public static final int capture_container = 0x7f09005f;
    public static final int capture_crop_view = 0x7f090060;
    public static final int capture_mask_bottom = 0x7f090061;
    public static final int capture_mask_left = 0x7f090062;
    public static final int capture_mask_right = 0x7f090063;
    public static final int capture_mask_top = 0x7f090064;
    public static final int capture_preview = 0x7f090065;
    public static final int capture_scan_line = 0x7f090066;
    public static final int center = 0x7f090067;
    public static final int center_horizontal = 0x7f090068;
    public static final int center_vertical = 0x7f090069;
    public static final int chains = 0x7f09006a;
    public static final int changing = 0x7f09006b;
    /**
     * When one name is a prefix of another, the shorter name comes first. So chart1 (0x7f09006c)
     * comes before chart1_title_tv (0x7f09006d). The three chart names and their title names
     * alternate in this way through 0x7f090071.
     */
    public static final int chart1 = 0x7f09006c;
    public static final int chart1_title_tv = 0x7f09006d;
    public static final int chart2 = 0x7f09006e;
    public static final int chart2_title_tv = 0x7f09006f;
    public static final int chart3 = 0x7f090070;
    public static final int chart3_title_tv = 0x7f090071;
    public static final int check_auth_btn = 0x7f090072;
    public static final int check_view = 0x7f090073;
    public static final int checkbox = 0x7f090074;
    public static final int checked = 0x7f090075;
    public static final int choose_period_btn_2 = 0x7f090076;
    public static final int choose_period_btn_3 = 0x7f090077;
    public static final int choose_work_room_btn = 0x7f090078;
    public static final int choose_work_room_btn_2 = 0x7f090079;
    public static final int choose_work_room_btn_3 = 0x7f09007a;
    public static final int chronometer = 0x7f09007b;
    public static final int clear_btn = 0x7f09007c;
    public static final int clip_horizontal = 0x7f09007d;
    public static final int clip_vertical = 0x7f09007e;
    public static final int collapseActionView = 0x7f09007f;
    public static final int contact = 0x7f090080;
    public static final int contact_us_btn = 0x7f090081;
    public static final int container = 0x7f090082;
    public static final int content = 0x7f090083;
    public static final int contentPanel = 0x7f090084;
    public static final int content_layout = 0x7f090085;
    public static final int coordinator = 0x7f090086;
    public static final int crop_image = 0x7f090087;
    public static final int custom = 0x7f090088;
    public static final int customPanel = 0x7f090089;
    public static final int dataBinding = 0x7f09008a;
    public static final int decode = 0x7f09008b;
    public static final int decode_failed = 0x7f09008c;
    public static final int decode_succeeded = 0x7f09008d;
    public static final int decor_content_parent = 0x7f09008e;
    public static final int default_activity_button = 0x7f09008f;
    public static final int dept_name_tv = 0x7f090090;
    public static final int design_bottom_sheet = 0x7f090091;
    public static final int design_menu_item_action_area = 0x7f090092;
    public static final int design_menu_item_action_area_stub = 0x7f090093;
    public static final int design_menu_item_text = 0x7f090094;
    public static final int design_navigation_view = 0x7f090095;
    public static final int device_capacity_work_shop_name = 0x7f090096;
    public static final int device_load_work_shop_name = 0x7f090097;
    public static final int device_offline_num_tv = 0x7f090098;
    public static final int device_offline_tv = 0x7f090099;
    public static final int device_offline_tv_2 = 0x7f09009a;
    public static final int device_offline_unit_tv = 0x7f09009b;
    public static final int device_online_num_tv = 0x7f09009c;
    public static final int device_online_tv = 0x7f09009d;
    public static final int device_online_tv_2 = 0x7f09009e;
    public static final int device_run_num_tv = 0x7f09009f;
    public static final int device_run_num_unit_tv = 0x7f0900a0;
    public static final int device_run_tv = 0x7f0900a1;
    public static final int device_run_tv_2 = 0x7f0900a2;
    public static final int dialog_button = 0x7f0900a3;
    public static final int dimensions = 0x7f0900a4;
    public static final int direct = 0x7f0900a5;
    public static final int disableHome = 0x7f0900a6;
    public static final int div = 0x7f0900a7;
    public static final int divider_line_0 = 0x7f0900a8;
    public static final int divider_line_1 = 0x7f0900a9;
    public static final int divider_line_2 = 0x7f0900aa;
    /**
     * The name doneBtn takes 0x7f0900ab, ahead of done_cancel_bar at 0x7f0900ac. At the fifth
     * character, uppercase 'B' (0x42) sorts before the underscore (0x5f). Mixed-case names and
     * underscore names with the same stem are therefore separated by case, not grouped by meaning.
     */
    public static final int doneBtn = 0x7f0900ab;
    public static final int done_cancel_bar = 0x7f0900ac;
    /**
     * The name downloadManagerBtn (0x7f0900ad) sorts before download_count_tv (0x7f0900ae) for the
     * same reason: uppercase 'M' has a lower code than the underscore. So the single camel-case
     * name is placed ahead of the two underscore names that share its stem.
     */
    public static final int downloadManagerBtn = 0x7f0900ad;
    public static final int download_count_tv = 0x7f0900ae;
    public static final int download_success_size = 0x7f0900af;
    public static final int edit_query = 0x7f0900b0;
    public static final int empty_1 = 0x7f0900b1;
    public static final int empty_2 = 0x7f0900b2;
    public static final int empty_3 = 0x7f0900b3;
    public static final int empty_img = 0x7f0900b4;
    public static final int empty_run_detail = 0x7f0900b5;
    public static final int empty_tip = 0x7f0900b6;
    public static final int empty_view = 0x7f0900b7;
    public static final int empty_view_content = 0x7f0900b8;
    public static final int enable_service_text = 0x7f0900b9;
    public static final int end = 0x7f0900ba;
    public static final int end_padder = 0x7f0900bb;
    public static final int enterAlways = 0x7f0900bc;
    public static final int enterAlwaysCollapsed = 0x7f0900bd;
    public static final int exitUntilCollapsed = 0x7f0900be;
    public static final int expand_activities_button = 0x7f0900bf;
    public static final int expanded_menu = 0x7f0900c0;
    public static final int feedback_btn = 0x7f0900c1;
    public static final int file_icon = 0x7f0900c2;
    public static final int file_name = 0x7f0900c3;
    public static final int file_size_tv = 0x7f0900c4;
    public static final int fill = 0x7f0900c5;
    public static final int fill_horizontal = 0x7f0900c6;
    public static final int fill_vertical = 0x7f0900c7;
    public static final int filled = 0x7f0900c8;
    public static final int findList = 0x7f0900c9;
    public static final int fixed = 0x7f0900ca;
    public static final int forever = 0x7f0900cb;
    public static final int forget_password_btn = 0x7f0900cc;
    public static final int function_grid_view = 0x7f0900cd;
    public static final int ghost_view = 0x7f0900ce;
    public static final int gif = 0x7f0900cf;
    public static final int glide_custom_view_target_tag = 0x7f0900d0;
    public static final int gone = 0x7f0900d1;
    public static final int goods_image = 0x7f0900d2;
    public static final int goods_image_2 = 0x7f0900d3;
    public static final int goods_image_3 = 0x7f0900d4;
    public static final int goods_image_4 = 0x7f0900d5;
    public static final int group_divider = 0x7f0900d6;
    public static final int groups = 0x7f0900d7;
    public static final int head_icon_img = 0x7f0900d8;
    public static final int hint = 0x7f0900d9;
    public static final int home = 0x7f0900da;
    public static final int homeAsUp = 0x7f0900db;
    public static final int icon = 0x7f0900dc;
    public static final int icon_1 = 0x7f0900dd;
    public static final int icon_1_layout = 0x7f0900de;
    public static final int icon_1_name = 0x7f0900df;
    public static final int icon_2 = 0x7f0900e0;
    public static final int icon_2_layout = 0x7f0900e1;
    public static final int icon_2_name = 0x7f0900e2;
    public static final int icon_group = 0x7f0900e3;
    public static final int ifRoom = 0x7f0900e4;
    /**
     * Three names that differ only after the stem "image" show the full ordering rule. The bare
     * image comes first at 0x7f0900e5, because a prefix sorts before longer names. Then imageView
     * takes 0x7f0900e6, since 'V' (0x56) is below '_'. Finally image_view takes 0x7f0900e7. Code
     * that picks between these near-duplicate names must use the exact spelling, because their
     * values differ.
     */
    public static final int image = 0x7f0900e5;
    public static final int imageView = 0x7f0900e6;
    public static final int image_view = 0x7f0900e7;
    public static final int img = 0x7f0900e8;
    public static final int imgRichpushBtnBack = 0x7f0900e9;
    public static final int imgView = 0x7f0900ea;
    public static final int info = 0x7f0900eb;
    public static final int invisible = 0x7f0900ec;
    public static final int italic = 0x7f0900ed;
    public static final int item_touch_helper_previous_elevation = 0x7f0900ee;
    public static final int jad_action = 0x7f0900ef;
    public static final int jad_desc = 0x7f0900f0;
    public static final int jad_download_size = 0x7f0900f1;
    public static final int jad_download_status = 0x7f0900f2;
    public static final int jad_download_success = 0x7f0900f3;
    public static final int jad_download_success_status = 0x7f0900f4;
    public static final int jad_download_text = 0x7f0900f5;
    public static final int jad_icon = 0x7f0900f6;
    public static final int jad_root_view = 0x7f0900f7;
    public static final int labeled = 0x7f0900f8;
    public static final int largeLabel = 0x7f0900f9;
    public static final int layout_version_2 = 0x7f0900fa;
    public static final int left = 0x7f0900fb;
    public static final int light_btn = 0x7f0900fc;
    public static final int line1 = 0x7f0900fd;
    public static final int line3 = 0x7f0900fe;
    /**
     * Among the names starting with "list", the camel-case listMode (0x7f0900ff) comes first, then
     * list_item and list_view, then the all-lowercase listview at 0x7f090102. The order follows
     * 'M' (0x4d), then '_' (0x5f), then 'v' (0x76). The line-numbered names just above also follow
     * this rule: line1 and line3 sort ahead of every "list" name because 'n' comes before 's'.
     */
    public static final int listMode = 0x7f0900ff;
    public static final int list_item = 0x7f090100;
    public static final int list_view = 0x7f090101;
    public static final int listview = 0x7f090102;
    public static final int loading_git = 0x7f090103;
    public static final int loading_mask_view = 0x7f090104;
    public static final int loading_tip = 0x7f090105;
    public static final int login_btn = 0x7f090106;
    public static final int logout = 0x7f090107;
    public static final int logout_btn = 0x7f090108;
    public static final int main_gird_imgv = 0x7f090109;
    public static final int main_gird_tv = 0x7f09010a;
    public static final int main_layout = 0x7f09010b;
    public static final int masked = 0x7f09010c;
    public static final int media_actions = 0x7f09010d;
    public static final int media_thumbnail = 0x7f09010e;
    public static final int message = 0x7f09010f;
    public static final int messageTypeList = 0x7f090110;
    public static final int middle = 0x7f090111;
    public static final int mini = 0x7f090112;
    public static final int more_view = 0x7f090113;
    public static final int mtrl_child_content_container = 0x7f090114;
    public static final int mtrl_internal_children_alpha_tag = 0x7f090115;
    public static final int multiply = 0x7f090116;
    public static final int my_toolbar = 0x7f090117;
    public static final int name = 0x7f090118;
    public static final int name_tv = 0x7f090119;
    public static final int nav_view = 0x7f09011a;
    public static final int navigation_dashboard = 0x7f09011b;
    public static final int navigation_find = 0x7f09011c;
    public static final int navigation_header_container = 0x7f09011d;
    public static final int navigation_home = 0x7f09011e;
    public static final int navigation_my = 0x7f09011f;
    public static final int net_work_mask = 0x7f090120;
    public static final int never = 0x7f090121;
    public static final int next_btn = 0x7f090122;
    public static final int none = 0x7f090123;
    public static final int normal = 0x7f090124;
    public static final int notice_empty_tv = 0x7f090125;
    public static final int notice_list = 0x7f090126;
    public static final int notification_background = 0x7f090127;
    public static final int notification_main_column = 0x7f090128;
    public static final int notification_main_column_container = 0x7f090129;
    public static final int off = 0x7f09012a;
    public static final int off_line_percent_tv = 0x7f09012b;
    public static final int official_btn = 0x7f09012c;
    public static final int ok = 0x7f09012d;
    public static final int old_password = 0x7f09012e;
    /**
     * The bare name on takes 0x7f09012f, and names that extend it follow. First come
     * onAttachStateChangeListener and onDateChanged, both starting with an uppercase letter after
     * "on". Then comes on_line_percent_tv at 0x7f090132, because 'A' (0x41) and 'D' (0x44) both
     * sort below the underscore.
     */
    public static final int on = 0x7f09012f;
    public static final int onAttachStateChangeListener = 0x7f090130;
    public static final int onDateChanged = 0x7f090131;
    public static final int on_line_percent_tv = 0x7f090132;
    public static final int original = 0x7f090133;
    public static final int originalLayout = 0x7f090134;
    public static final int outline = 0x7f090135;
    public static final int packed = 0x7f090136;
    public static final int pager = 0x7f090137;
    public static final int parallax = 0x7f090138;
    public static final int parent = 0x7f090139;
    public static final int parentPanel = 0x7f09013a;
    public static final int parent_matrix = 0x7f09013b;
    public static final int parent_view = 0x7f09013c;
    public static final int password_1 = 0x7f09013d;
    public static final int password_2 = 0x7f09013e;
    public static final int password_edt = 0x7f09013f;
    public static final int percent = 0x7f090140;
    public static final int period_name_2 = 0x7f090141;
    public static final int period_name_3 = 0x7f090142;
    public static final int pin = 0x7f090143;
    public static final int popLayoutId = 0x7f090144;
    public static final int product_tip = 0x7f090145;
    public static final int progress = 0x7f090146;
    public static final int progress_bar = 0x7f090147;
    public static final int progress_circular = 0x7f090148;
    public static final int progress_horizontal = 0x7f090149;
    public static final int ptr_classic_header_rotate_view = 0x7f09014a;
    public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f09014b;
    public static final int ptr_classic_header_rotate_view_header_text = 0x7f09014c;
    public static final int ptr_classic_header_rotate_view_header_title = 0x7f09014d;
    public static final int ptr_classic_header_rotate_view_progressbar = 0x7f09014e;
    public static final int publishBtn = 0x7f09014f;
    public static final int pushPrograssBar = 0x7f090150;
    public static final int push_big_bigtext_defaultView = 0x7f090151;
    public static final int push_big_bigview_defaultView = 0x7f090152;
    public static final int push_big_defaultView = 0x7f090153;
    public static final int push_big_notification = 0x7f090154;
    public static final int push_big_notification_content = 0x7f090155;
    public static final int push_big_notification_date = 0x7f090156;
    public static final int push_big_notification_icon = 0x7f090157;
    public static final int push_big_notification_icon2 = 0x7f090158;
    public static final int push_big_notification_title = 0x7f090159;
    public static final int push_big_pic_default_Content = 0x7f09015a;
    public static final int push_big_text_notification_area = 0x7f09015b;
    public static final int push_notification_banner_icon = 0x7f09015c;
    public static final int push_notification_banner_img = 0x7f09015d;
    public static final int push_notification_banner_layout = 0x7f09015e;
    public static final int push_notification_big_icon = 0x7f09015f;
    public static final int push_notification_content = 0x7f090160;
    public static final int push_notification_content_one_line = 0x7f090161;
    public static final int push_notification_date = 0x7f090162;
    public static final int push_notification_dot = 0x7f090163;
    public static final int push_notification_fb_content = 0x7f090164;
    /**
     * The four names ending in no_like1 to no_like4 differ only in their final digit, so they sort
     * in plain counting order and take 0x7f090165 to 0x7f090168. The shorter
     * push_notification_fb_content sits just before them at 0x7f090164 because it is their common
     * prefix.
     */
    public static final int push_notification_fb_content_no_like1 = 0x7f090165;
    public static final int push_notification_fb_content_no_like2 = 0x7f090166;
    public static final int push_notification_fb_content_no_like3 = 0x7f090167;
    public static final int push_notification_fb_content_no_like4 = 0x7f090168;
    public static final int push_notification_for_bottom_margin = 0x7f090169;
    public static final int push_notification_header_expand = 0x7f09016a;
    public static final int push_notification_header_neg_fb = 0x7f09016b;
    public static final int push_notification_layout_lefttop = 0x7f09016c;
    public static final int push_notification_layout_time = 0x7f09016d;
    public static final int push_notification_main_layout = 0x7f09016e;
    public static final int push_notification_null = 0x7f09016f;
    public static final int push_notification_small_icon = 0x7f090170;
    public static final int push_notification_style_1 = 0x7f090171;
    public static final int push_notification_style_1_banner_icon = 0x7f090172;
    public static final int push_notification_style_1_big_icon = 0x7f090173;
    public static final int push_notification_style_1_content = 0x7f090174;
    public static final int push_notification_style_1_date = 0x7f090175;
    public static final int push_notification_style_1_main_layout = 0x7f090176;
    public static final int push_notification_style_1_title = 0x7f090177;
    public static final int push_notification_style_default = 0x7f090178;
    public static final int push_notification_sub_title = 0x7f090179;
    public static final int push_notification_title = 0x7f09017a;
    public static final int push_pure_bigview_banner = 0x7f09017b;
    public static final int push_pure_bigview_expanded = 0x7f09017c;
    public static final int push_pure_close = 0x7f09017d;
    public static final int push_root_view = 0x7f09017e;
    public static final int quit = 0x7f09017f;
    public static final int quotation_img = 0x7f090180;
    public static final int radio = 0x7f090181;
    /**
     * The names recycler_view (0x7f090182) and recyclerview (0x7f090183) look almost the same but
     * have separate values, one apart. The underscore sorts before 'v', which sets their order.
     * Using one in place of the other compiles without error but refers to a different identifier.
     */
    public static final int recycler_view = 0x7f090182;
    public static final int recyclerview = 0x7f090183;
    public static final int refresh_btn = 0x7f090184;
    public static final int refresh_layout = 0x7f090185;
    public static final int restart_preview = 0x7f090186;
    public static final int return_scan_result = 0x7f090187;
    public static final int right = 0x7f090188;
    public static final int right_icon = 0x7f090189;
    public static final int right_side = 0x7f09018a;
    public static final int rlRichpushTitleBar = 0x7f09018b;
    public static final int root = 0x7f09018c;
    public static final int save_image_matrix = 0x7f09018d;
    public static final int save_non_transition_alpha = 0x7f09018e;
    public static final int save_scale_type = 0x7f09018f;
    public static final int scan_view = 0x7f090190;
    public static final int screen = 0x7f090191;
    /**
     * The scroll names show digits, uppercase letters and lowercase letters in one run. The bare
     * scroll comes first at 0x7f090192. Then come scrollIndicatorDown and scrollIndicatorUp, then
     * scrollView, and finally scrollable at 0x7f090196. This follows from 'I' (0x49) being below
     * 'V' (0x56), which is below 'a' (0x61).
     */
    public static final int scroll = 0x7f090192;
    public static final int scrollIndicatorDown = 0x7f090193;
    public static final int scrollIndicatorUp = 0x7f090194;
    public static final int scrollView = 0x7f090195;
    public static final int scrollable = 0x7f090196;
    public static final int search_badge = 0x7f090197;
    public static final int search_bar = 0x7f090198;
    public static final int search_button = 0x7f090199;
    public static final int search_close_btn = 0x7f09019a;
    public static final int search_edit_frame = 0x7f09019b;
    public static final int search_go_btn = 0x7f09019c;
    public static final int search_mag_icon = 0x7f09019d;
    public static final int search_plate = 0x7f09019e;
    public static final int search_src_text = 0x7f09019f;
    public static final int search_voice_btn = 0x7f0901a0;
    public static final int select_dialog_listview = 0x7f0901a1;
    public static final int selected = 0x7f0901a2;
    public static final int selected_album = 0x7f0901a3;
    public static final int send_sms_btn = 0x7f0901a4;
    public static final int server_cfg_btn = 0x7f0901a5;
    public static final int setting_view = 0x7f0901a6;
    public static final int share_btn = 0x7f0901a7;
    public static final int shortcut = 0x7f0901a8;
    public static final int showCustom = 0x7f0901a9;
    public static final int showHome = 0x7f0901aa;
    public static final int showTitle = 0x7f0901ab;
    public static final int size = 0x7f0901ac;
    public static final int smallLabel = 0x7f0901ad;
    public static final int snackbar_action = 0x7f0901ae;
    public static final int snackbar_text = 0x7f0901af;
    public static final int snap = 0x7f0901b0;
    public static final int snapMargins = 0x7f0901b1;
    public static final int spacer = 0x7f0901b2;
    public static final int split_action_bar = 0x7f0901b3;
    public static final int spread = 0x7f0901b4;
    public static final int spread_inside = 0x7f0901b5;
    public static final int src_atop = 0x7f0901b6;
    public static final int src_in = 0x7f0901b7;
    public static final int src_over = 0x7f0901b8;
    public static final int standard = 0x7f0901b9;
    public static final int start = 0x7f0901ba;
    public static final int status_bar_latest_event_content = 0x7f0901bb;
    public static final int stretch = 0x7f0901bc;
    public static final int sub_title_tv = 0x7f0901bd;
    public static final int submenuarrow = 0x7f0901be;
    public static final int submit_area = 0x7f0901bf;
    public static final int tabMode = 0x7f0901c0;
    public static final int tabs = 0x7f0901c1;
    public static final int tabs_layout = 0x7f0901c2;
    public static final int tag_accessibility_actions = 0x7f0901c3;
    public static final int tag_accessibility_clickable_spans = 0x7f0901c4;
    public static final int tag_accessibility_heading = 0x7f0901c5;
    public static final int tag_accessibility_pane_title = 0x7f0901c6;
    public static final int tag_screen_reader_focusable = 0x7f0901c7;
    public static final int tag_transition_group = 0x7f0901c8;
    public static final int tag_unhandled_key_event_manager = 0x7f0901c9;
    public static final int tag_unhandled_key_listeners = 0x7f0901ca;
    public static final int task_action_btn = 0x7f0901cb;
    public static final int task_name_tv = 0x7f0901cc;
    public static final int task_pb = 0x7f0901cd;
    public static final int task_status_tv = 0x7f0901ce;
    public static final int test_btn = 0x7f0901cf;
    public static final int test_url_edt = 0x7f0901d0;
    public static final int test_url_layout = 0x7f0901d1;
    /**
     * The "text" names run from 0x7f0901d2 to 0x7f0901dc in this order: text, text2,
     * textSpacerNoButtons, textSpacerNoTitle, textStart, textView, textWatcher,
     * text_input_password_toggle, then the textinput_ names. The order follows the character after
     * "text": none, '2', 'S', 'V', 'W', '_', 'i'. These increase in code from 0x32 up to 0x69.
     */
    public static final int text = 0x7f0901d2;
    public static final int text2 = 0x7f0901d3;
    public static final int textSpacerNoButtons = 0x7f0901d4;
    public static final int textSpacerNoTitle = 0x7f0901d5;
    public static final int textStart = 0x7f0901d6;
    public static final int textView = 0x7f0901d7;
    public static final int textWatcher = 0x7f0901d8;
    public static final int text_input_password_toggle = 0x7f0901d9;
    public static final int textinput_counter = 0x7f0901da;
    public static final int textinput_error = 0x7f0901db;
    public static final int textinput_helper_text = 0x7f0901dc;
    public static final int time = 0x7f0901dd;
    public static final int time_tv = 0x7f0901de;
    public static final int tip = 0x7f0901df;
    /**
     * The name title (0x7f0901e0) is followed by titleDividerNoCustom at 0x7f0901e1, before any
     * title_ name, because 'D' sorts below the underscore. The four underscore names title_bar,
     * title_layout, title_template and title_tv then follow in letter order up to 0x7f0901e5.
     */
    public static final int title = 0x7f0901e0;
    public static final int titleDividerNoCustom = 0x7f0901e1;
    public static final int title_bar = 0x7f0901e2;
    public static final int title_layout = 0x7f0901e3;
    public static final int title_template = 0x7f0901e4;
    public static final int title_tv = 0x7f0901e5;
    public static final int tm_logo = 0x7f0901e6;
    public static final int toolbar = 0x7f0901e7;
    public static final int toolbar_layout = 0x7f0901e8;
    public static final int toolbar_title = 0x7f0901e9;
    public static final int top = 0x7f0901ea;
    public static final int topPanel = 0x7f0901eb;
    public static final int top_toolbar = 0x7f0901ec;
    public static final int touch_outside = 0x7f0901ed;
    public static final int transition_current_scene = 0x7f0901ee;
    public static final int transition_layout_save = 0x7f0901ef;
    public static final int transition_position = 0x7f0901f0;
    public static final int transition_scene_layoutid_cache = 0x7f0901f1;
    public static final int transition_transform = 0x7f0901f2;
    /**
     * The name tvRichpushTitle (0x7f0901f3) comes after every name beginning "tr", since 'v' sorts
     * after 'r'. It also comes before tv_remind (0x7f0901f4), because uppercase 'R' sorts below
     * the underscore.
     */
    public static final int tvRichpushTitle = 0x7f0901f3;
    public static final int tv_remind = 0x7f0901f4;
    public static final int unchecked = 0x7f0901f5;
    public static final int undoBtn = 0x7f0901f6;
    public static final int uniform = 0x7f0901f7;
    public static final int unlabeled = 0x7f0901f8;
    public static final int unread_msg_count_tv = 0x7f0901f9;
    public static final int up = 0x7f0901fa;
    public static final int update_pwd_btn = 0x7f0901fb;
    public static final int url_type = 0x7f0901fc;
    /**
     * The name useLogo takes 0x7f0901fd, ahead of user_guide at 0x7f0901fe. At the fourth
     * character, uppercase 'L' (0x4c) sorts below lowercase 'r' (0x72). So a camel-case name can
     * split a family of names that share a longer lowercase stem.
     */
    public static final int useLogo = 0x7f0901fd;
    public static final int user_guide = 0x7f0901fe;
    public static final int user_guide_container = 0x7f0901ff;
    public static final int user_name_tv = 0x7f090200;
    public static final int username_edt = 0x7f090201;
    /**
     * The name v21 (0x7f090202) sorts before verifi_code_edt (0x7f090203) because the digit '2'
     * has a lower code than any letter. A name with a digit directly after its first letter always
     * lands ahead of same-letter names that continue with a letter.
     */
    public static final int v21 = 0x7f090202;
    public static final int verifi_code_edt = 0x7f090203;
    public static final int video_duration = 0x7f090204;
    public static final int video_play_button = 0x7f090205;
    public static final int viewPager = 0x7f090206;
    public static final int view_offset_helper = 0x7f090207;
    public static final int visible = 0x7f090208;
    public static final int web_progress = 0x7f090209;
    public static final int webview = 0x7f09020a;
    public static final int welcome_tip = 0x7f09020b;
    public static final int welcome_tip_2 = 0x7f09020c;
    public static final int withText = 0x7f09020d;
    public static final int work_room_run_detail_list = 0x7f09020e;
    public static final int wrap = 0x7f09020f;
    public static final int wrap_content = 0x7f090210;
    public static final int wvPopwin = 0x7f090211;
    /**
     * This last constant, year_list, ends the sequence at 0x7f090212, which is 0x212 (530) above
     * the first value. Together with 0x7f090000 itself, that accounts for all 531 constants with
     * no gaps. Because the values follow name order, adding a constant between existing ones under
     * the same scheme would move every later value up by one. Every class that inlined an old
     * value would then need recompiling.
     */
    public static final int year_list = 0x7f090212;
}
