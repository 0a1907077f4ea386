/*
 * Maps several hundred names to distinct int values, so that other code can refer to each value by
 * name through a plain static field read. Most fields are constant variables, and javac copies
 * their literal values into every class that reads them, so a changed value only reaches those
 * readers after they are compiled again. A smaller set of fields is declared final without an
 * initializer and gets its value in the static block, so reading one of them loads and initializes
 * this class at run time. The class is final and has a private constructor, so it serves only as a
 * holder of these statics.
 */
package com.selvotra.common.widget;

/**
 * Fields are declared in the order of their names sorted by character code, so uppercase names
 * such as BOTTOM_END come before lowercase ones such as accelerate. Read in declaration order,
 * including the fields set in the static block, each value is larger than the one before it, so no
 * two names share a value. Gaps such as the jump from 0x7f080002 at BOTTOM_START to 0x7f080015
 * leave numbers that no field here uses.
 */
public final class R$id {
    /**
     * BOTTOM_END holds the smallest value in the class. Because it is a constant variable it can
     * serve as a switch case label, which the fields assigned in the static block cannot.
     */
    public static final int BOTTOM_END = 0x7f080001;
    public static final int BOTTOM_START = 0x7f080002;
    /**
     * The four BaseQuickAdapter_ names keep their mixed case and take 0x7f080015 through
     * 0x7f080018 with no gap, in the text order of their suffixes: databinding, dragging, swiping,
     * viewholder.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f080015;
    public static final int BaseQuickAdapter_dragging_support = 0x7f080016;
    public static final int BaseQuickAdapter_swiping_support = 0x7f080017;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f080018;
    public static final int FixedBehind = 0x7f08001c;
    public static final int FixedFront = 0x7f08001d;
    public static final int MatchLayout = 0x7f080024;
    /**
     * NO_DEBUG and the three SHOW_ names are separate values, not bit flags. OR-ing them mixes
     * into other fields: 0x7f080028 | 0x7f080029 gives 0x7f080029, which is SHOW_PATH itself, so
     * such a combination cannot be told apart from a single field.
     */
    public static final int NO_DEBUG = 0x7f080025;
    public static final int SHOW_ALL = 0x7f080028;
    public static final int SHOW_PATH = 0x7f080029;
    public static final int SHOW_PROGRESS = 0x7f08002a;
    /**
     * Scale and the lowercase scale further down are two different fields because Java names are
     * case-sensitive. Scale is 0x7f08002c while scale is 0x7f080598, so a slip in letter case
     * silently selects the other value.
     */
    public static final int Scale = 0x7f08002c;
    public static final int TOP_END = 0x7f08002f;
    public static final int TOP_START = 0x7f080030;
    /**
     * Translate is the last name with an uppercase first letter. The next field, accelerate,
     * starts the lowercase run, and the step from 0x7f080031 to 0x7f080039 is one of the unused
     * gaps.
     */
    public static final int Translate = 0x7f080031;
    public static final int accelerate = 0x7f080039;
    public static final int accessibility_action_clickable_span = 0x7f08003a;
    /**
     * The numbered accessibility_custom_action_ fields are ordered as text, not as numbers. After
     * _0 (0x7f08003b) and _1 (0x7f08003c) come _10 through _19, so _2 only arrives at 0x7f080047
     * and _9 ends the run at 0x7f08005a. An index n therefore cannot be turned into a field value
     * as _0 plus n: for n = 2 that gives 0x7f08003d, which is _10.
     */
    public static final int accessibility_custom_action_0 = 0x7f08003b;
    public static final int accessibility_custom_action_1 = 0x7f08003c;
    public static final int accessibility_custom_action_10 = 0x7f08003d;
    public static final int accessibility_custom_action_11 = 0x7f08003e;
    public static final int accessibility_custom_action_12 = 0x7f08003f;
    public static final int accessibility_custom_action_13 = 0x7f080040;
    public static final int accessibility_custom_action_14 = 0x7f080041;
    public static final int accessibility_custom_action_15 = 0x7f080042;
    public static final int accessibility_custom_action_16 = 0x7f080043;
    public static final int accessibility_custom_action_17 = 0x7f080044;
    public static final int accessibility_custom_action_18 = 0x7f080045;
    public static final int accessibility_custom_action_19 = 0x7f080046;
    public static final int accessibility_custom_action_2 = 0x7f080047;
    public static final int accessibility_custom_action_20 = 0x7f080048;
    public static final int accessibility_custom_action_21 = 0x7f080049;
    public static final int accessibility_custom_action_22 = 0x7f08004a;
    public static final int accessibility_custom_action_23 = 0x7f08004b;
    public static final int accessibility_custom_action_24 = 0x7f08004c;
    public static final int accessibility_custom_action_25 = 0x7f08004d;
    public static final int accessibility_custom_action_26 = 0x7f08004e;
    public static final int accessibility_custom_action_27 = 0x7f08004f;
    public static final int accessibility_custom_action_28 = 0x7f080050;
    public static final int accessibility_custom_action_29 = 0x7f080051;
    public static final int accessibility_custom_action_3 = 0x7f080052;
    public static final int accessibility_custom_action_30 = 0x7f080053;
    /**
     * The suffixes stop at 31, so the run covers the 32 indices 0 through 31 in 32 consecutive
     * values, from 0x7f08003b to 0x7f08005a.
     */
    public static final int accessibility_custom_action_31 = 0x7f080054;
    public static final int accessibility_custom_action_4 = 0x7f080055;
    public static final int accessibility_custom_action_5 = 0x7f080056;
    public static final int accessibility_custom_action_6 = 0x7f080057;
    public static final int accessibility_custom_action_7 = 0x7f080058;
    public static final int accessibility_custom_action_8 = 0x7f080059;
    public static final int accessibility_custom_action_9 = 0x7f08005a;
    /**
     * action0 has no separator before its digit, so it sorts before action_bar, because '0' has a
     * lower character code than '_'. Its value, 0x7f08005c, comes after one unused number
     * following the last custom action.
     */
    public static final int action0 = 0x7f08005c;
    /**
     * The seven action_bar fields, from action_bar through action_bar_title, take the consecutive
     * values 0x7f08005d to 0x7f080063. Each shorter name sorts before the longer names it
     * prefixes.
     */
    public static final int action_bar = 0x7f08005d;
    public static final int action_bar_activity_content = 0x7f08005e;
    public static final int action_bar_container = 0x7f08005f;
    public static final int action_bar_root = 0x7f080060;
    public static final int action_bar_spinner = 0x7f080061;
    public static final int action_bar_subtitle = 0x7f080062;
    public static final int action_bar_title = 0x7f080063;
    public static final int action_container = 0x7f080064;
    public static final int action_context_bar = 0x7f080065;
    public static final int action_divider = 0x7f080066;
    public static final int action_image = 0x7f080067;
    public static final int action_menu_divider = 0x7f080068;
    public static final int action_menu_presenter = 0x7f080069;
    public static final int action_mode_bar = 0x7f08006a;
    public static final int action_mode_bar_stub = 0x7f08006b;
    public static final int action_mode_close_button = 0x7f08006c;
    public static final int action_text = 0x7f08006d;
    public static final int actions = 0x7f08006f;
    public static final int activity_chooser_view_content = 0x7f080070;
    public static final int ad_frame_easy_photos = 0x7f080072;
    public static final int add = 0x7f080073;
    public static final int adsorption = 0x7f08008b;
    public static final int alertTitle = 0x7f08008c;
    public static final int aligned = 0x7f08008d;
    public static final int always = 0x7f080090;
    public static final int anchored = 0x7f080091;
    public static final int animateToEnd = 0x7f080092;
    public static final int animateToStart = 0x7f080093;
    /**
     * asConfigured precedes aspectFill because 'C' has a lower character code than 'p'. Uppercase
     * letters inside a name count by character code in this ordering just as a leading one does.
     */
    public static final int asConfigured = 0x7f0800a1;
    public static final int aspectFill = 0x7f0800a2;
    public static final int aspectFit = 0x7f0800a3;
    public static final int async = 0x7f0800a4;
    public static final int attachmentButton = 0x7f0800a6;
    public static final int attachmentButtonSpace = 0x7f0800a7;
    public static final int auto = 0x7f0800a8;
    public static final int autoComplete = 0x7f0800a9;
    public static final int autoCompleteToEnd = 0x7f0800aa;
    public static final int autoCompleteToStart = 0x7f0800ab;
    public static final int automatic = 0x7f0800ad;
    public static final int background_container = 0x7f0800b7;
    public static final int bannerContainer = 0x7f0800b8;
    public static final int bannerDefaultImage = 0x7f0800b9;
    public static final int bannerTitle = 0x7f0800ba;
    public static final int bannerViewPager = 0x7f0800bb;
    public static final int barrier = 0x7f0800c3;
    public static final int baseline = 0x7f0800c4;
    public static final int beginning = 0x7f0800c6;
    public static final int blocking = 0x7f0800c8;
    public static final int both = 0x7f0800ca;
    public static final int bottom = 0x7f0800cb;
    /**
     * bottom_option_list is a blank final that the static block sets to 0x7f0800ed. A static blank
     * final must be assigned exactly once there. Reads from other classes go through the field at
     * run time instead of being copied in at compile time, and the field cannot be a switch case
     * label.
     */
    public static final int bottom_option_list;
    /**
     * The static block gives bottom_option_list_switch_container 0x7f0800ee. That is one above
     * bottom_option_list and one below the literal bottom_option_list_switch_divider at
     * 0x7f0800ef, so the static-block values fit into the same rising sequence as the literal
     * ones.
     */
    public static final int bottom_option_list_switch_container;
    public static final int bottom_option_list_switch_divider = 0x7f0800ef;
    public static final int bottom_option_list_switch_top = 0x7f0800f0;
    public static final int bounce = 0x7f0800ff;
    /**
     * The static block sets btn_bottom_option_list_switch_cancel to 0x7f080105, between bounce at
     * 0x7f0800ff and btn_empty_list at 0x7f08010b.
     */
    public static final int btn_bottom_option_list_switch_cancel;
    public static final int btn_empty_list = 0x7f08010b;
    /**
     * The btn_update_ group takes 0x7f080110 to 0x7f080113 without gaps, and each _text name
     * follows its shorter base name.
     */
    public static final int btn_update_cancel = 0x7f080110;
    public static final int btn_update_cancel_text = 0x7f080111;
    public static final int btn_update_sure = 0x7f080112;
    public static final int btn_update_sure_text = 0x7f080113;
    public static final int bubble = 0x7f080114;
    public static final int buttonPanel = 0x7f080118;
    public static final int cancel_action = 0x7f08011a;
    public static final int cancel_button = 0x7f08011c;
    /**
     * The static block gives card_view 0x7f080122, one below the literal center at 0x7f080123.
     */
    public static final int card_view;
    public static final int center = 0x7f080123;
    public static final int center_crop = 0x7f080124;
    public static final int center_inside = 0x7f080126;
    public static final int chain = 0x7f080128;
    public static final int checkbox = 0x7f080134;
    public static final int checked = 0x7f080135;
    public static final int chip = 0x7f080136;
    /**
     * chip1 to chip3 take 0x7f080137 to 0x7f080139, directly after chip. chip_group follows at
     * 0x7f08013a because digits sort before '_'.
     */
    public static final int chip1 = 0x7f080137;
    public static final int chip2 = 0x7f080138;
    public static final int chip3 = 0x7f080139;
    public static final int chip_group = 0x7f08013a;
    public static final int chronometer = 0x7f08013b;
    public static final int circle = 0x7f08013c;
    public static final int circleIndicator = 0x7f08013d;
    public static final int circle_center = 0x7f08013e;
    public static final int clear_text = 0x7f080142;
    public static final int clockwise = 0x7f080145;
    public static final int collapseActionView = 0x7f080147;
    public static final int collapsed = 0x7f080148;
    public static final int column = 0x7f080149;
    public static final int column_reverse = 0x7f08014a;
    /**
     * The common_ fields mix both kinds. common_cancel, common_confirm and several others are
     * blank finals set in the static block, while common_confirm_bg, the two containers and the
     * progress icon are literals. Together they fill 0x7f08014b through 0x7f08015c with no gap, so
     * the two kinds alternate by name rather than occupying separate value ranges.
     */
    public static final int common_cancel;
    public static final int common_confirm;
    /**
     * Only literal fields such as common_confirm_bg can be used where Java requires a constant
     * expression, as in a switch case or an annotation element. The neighbouring common_confirm
     * and common_confirm_desc cannot.
     */
    public static final int common_confirm_bg = 0x7f08014d;
    public static final int common_confirm_container = 0x7f08014e;
    public static final int common_confirm_desc;
    public static final int common_confirm_divider;
    public static final int common_confirm_icon = 0x7f080151;
    public static final int common_confirm_title;
    public static final int common_edit_confirm;
    public static final int common_edit_container = 0x7f080154;
    public static final int common_edit_desc;
    public static final int common_edit_divider;
    public static final int common_edit_title;
    public static final int common_edit_url;
    public static final int common_edit_url_name;
    public static final int common_progress_container = 0x7f08015a;
    public static final int common_progress_icon = 0x7f08015b;
    /**
     * The static block sets common_progress_tips to 0x7f08015c, which closes the common_ run.
     * confirm_button follows at 0x7f080160 after three unused values.
     */
    public static final int common_progress_tips;
    public static final int confirm_button = 0x7f080160;
    public static final int container = 0x7f080164;
    public static final int content = 0x7f080166;
    public static final int contentPanel = 0x7f080167;
    public static final int contiguous = 0x7f08016b;
    public static final int coordinator = 0x7f08016c;
    public static final int cos = 0x7f08016e;
    public static final int counterclockwise = 0x7f08016f;
    public static final int custom = 0x7f080175;
    public static final int customPanel = 0x7f080176;
    public static final int cut = 0x7f08017d;
    public static final int date_picker_actions = 0x7f080181;
    public static final int decelerate = 0x7f080182;
    public static final int decelerateAndComplete = 0x7f080183;
    public static final int decor_content_parent = 0x7f080187;
    public static final int default_activity_button = 0x7f080188;
    public static final int default_bold = 0x7f080189;
    public static final int default_normal = 0x7f08018a;
    public static final int degree_seek_bar = 0x7f08018b;
    public static final int deltaRelative = 0x7f08018f;
    public static final int design_bottom_sheet = 0x7f080191;
    public static final int design_menu_item_action_area = 0x7f080192;
    public static final int design_menu_item_action_area_stub = 0x7f080193;
    public static final int design_menu_item_text = 0x7f080194;
    public static final int design_navigation_view = 0x7f080195;
    /**
     * The camel-case dialog names, dialogAvatar through dialogUnreadBubble, take 0x7f0801a7 to
     * 0x7f0801b0 and come before dialog_button at 0x7f0801b1, because uppercase letters have lower
     * character codes than '_'.
     */
    public static final int dialogAvatar = 0x7f0801a7;
    public static final int dialogContainer = 0x7f0801a8;
    public static final int dialogDate = 0x7f0801a9;
    public static final int dialogDivider = 0x7f0801aa;
    public static final int dialogDividerContainer = 0x7f0801ab;
    public static final int dialogLastMessage = 0x7f0801ac;
    public static final int dialogLastMessageUserAvatar = 0x7f0801ad;
    public static final int dialogName = 0x7f0801ae;
    public static final int dialogRootLayout = 0x7f0801af;
    public static final int dialogUnreadBubble = 0x7f0801b0;
    public static final int dialog_button = 0x7f0801b1;
    public static final int disableHome = 0x7f0801b4;
    public static final int disjoint = 0x7f0801b7;
    public static final int divider_bottom = 0x7f0801b9;
    public static final int divider_top = 0x7f0801ba;
    public static final int down = 0x7f0801c0;
    /**
     * The six download_ fields are consecutive, 0x7f0801c1 to 0x7f0801c6, with download_container
     * last because 'c' in container follows 'a' in action.
     */
    public static final int download_action_container = 0x7f0801c1;
    public static final int download_action_content = 0x7f0801c2;
    public static final int download_action_content_scroll_view = 0x7f0801c3;
    public static final int download_action_title = 0x7f0801c4;
    public static final int download_action_version = 0x7f0801c5;
    public static final int download_container = 0x7f0801c6;
    /**
     * The six drag directions run consecutively from dragDown at 0x7f0801c9 to dragUp at
     * 0x7f0801ce in alphabetical order. Their values therefore carry no geometric order, and down
     * comes before up.
     */
    public static final int dragDown = 0x7f0801c9;
    public static final int dragEnd = 0x7f0801ca;
    public static final int dragLeft = 0x7f0801cb;
    public static final int dragRight = 0x7f0801cc;
    public static final int dragStart = 0x7f0801cd;
    public static final int dragUp = 0x7f0801ce;
    public static final int dropdown_menu = 0x7f0801d0;
    public static final int easeIn = 0x7f0801d1;
    public static final int easeInOut = 0x7f0801d2;
    public static final int easeOut = 0x7f0801d3;
    /**
     * east, north, south and west lie far apart, at 0x7f0801d4, 0x7f08047d, 0x7f0805f2 and
     * 0x7f080751, because each sits at its own alphabetical place. Their values encode no compass
     * order.
     */
    public static final int east = 0x7f0801d4;
    public static final int edit_content = 0x7f0801eb;
    public static final int edit_query = 0x7f0801ec;
    public static final int elastic = 0x7f0801ed;
    public static final int empty_list_container = 0x7f0801ef;
    public static final int end = 0x7f0801f3;
    public static final int endToStart = 0x7f0801f4;
    public static final int end_padder = 0x7f0801f5;
    public static final int et = 0x7f0801f9;
    public static final int expand_activities_button = 0x7f08020b;
    public static final int expanded = 0x7f08020c;
    public static final int expanded_menu = 0x7f08020d;
    public static final int fab = 0x7f08020e;
    public static final int fab_camera = 0x7f08020f;
    public static final int fade = 0x7f080211;
    public static final int fill = 0x7f080212;
    public static final int filled = 0x7f080215;
    public static final int fit_center = 0x7f080217;
    public static final int fit_end = 0x7f080218;
    public static final int fit_start = 0x7f080219;
    public static final int fit_xy = 0x7f08021a;
    public static final int fixed = 0x7f08021b;
    public static final int fl_camera = 0x7f08021c;
    public static final int fl_fragment = 0x7f08021d;
    public static final int flex_end = 0x7f08021e;
    public static final int flex_start = 0x7f08021f;
    public static final int flip = 0x7f080220;
    public static final int floating = 0x7f080221;
    public static final int forever = 0x7f080223;
    public static final int fragment_preview = 0x7f080228;
    public static final int ghost_view = 0x7f08022b;
    public static final int ghost_view_holder = 0x7f08022c;
    public static final int gone = 0x7f08022e;
    public static final int group_divider = 0x7f080233;
    public static final int guideline = 0x7f08023a;
    public static final int guideline2 = 0x7f08023b;
    public static final int guideline3 = 0x7f08023c;
    public static final int hardware = 0x7f08023d;
    public static final int header_bg = 0x7f08023e;
    public static final int header_title = 0x7f08023f;
    public static final int hidden = 0x7f080240;
    public static final int home = 0x7f080245;
    public static final int homeAsUp = 0x7f080246;
    public static final int honorRequest = 0x7f08024a;
    public static final int horizontal = 0x7f08024b;
    public static final int icon = 0x7f080262;
    public static final int icon_group = 0x7f080263;
    public static final int ifRoom = 0x7f080264;
    public static final int ignore = 0x7f080265;
    public static final int ignoreRequest = 0x7f080266;
    public static final int image = 0x7f080267;
    public static final int imageOverlay = 0x7f080268;
    public static final int indicatorInside = 0x7f08026d;
    public static final int indicator_container = 0x7f08026e;
    public static final int info = 0x7f08026f;
    public static final int invisible = 0x7f080271;
    public static final int inward = 0x7f080272;
    public static final int italic = 0x7f080273;
    /**
     * Values jump from 0x7f080273 at italic to 0x7f08031a here, and jump again to 0x7f080364 at
     * iv_album_cover, leaving wide ranges that no field in this class uses.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f08031a;
    /**
     * The iv_ fields follow name order, so the colour entries iv_black through iv_yellow are
     * interleaved with unrelated iv_ names such as iv_clear and iv_flip. They do not form a run
     * that could be stepped through by index.
     */
    public static final int iv_album_cover = 0x7f080364;
    public static final int iv_album_items = 0x7f080365;
    public static final int iv_back = 0x7f080368;
    public static final int iv_black = 0x7f08036a;
    public static final int iv_blue = 0x7f08036b;
    public static final int iv_clear = 0x7f08036f;
    public static final int iv_corner = 0x7f080374;
    public static final int iv_cyan = 0x7f080377;
    public static final int iv_delete = 0x7f080378;
    public static final int iv_empty_list = 0x7f08037e;
    public static final int iv_flip = 0x7f080380;
    public static final int iv_gray = 0x7f080381;
    public static final int iv_green = 0x7f080382;
    public static final int iv_left_icon = 0x7f080383;
    public static final int iv_long_photo = 0x7f080384;
    public static final int iv_mirror = 0x7f080389;
    public static final int iv_orange = 0x7f08038c;
    public static final int iv_padding = 0x7f08038d;
    public static final int iv_photo = 0x7f08038f;
    public static final int iv_photo_view = 0x7f080390;
    public static final int iv_play = 0x7f080391;
    public static final int iv_purple = 0x7f080392;
    public static final int iv_red = 0x7f080395;
    public static final int iv_replace = 0x7f080396;
    public static final int iv_right_icon = 0x7f080398;
    public static final int iv_right_image = 0x7f080399;
    public static final int iv_rotate = 0x7f08039a;
    public static final int iv_second_menu = 0x7f08039e;
    public static final int iv_selected = 0x7f08039f;
    public static final int iv_selector = 0x7f0803a0;
    public static final int iv_separator = 0x7f0803a2;
    public static final int iv_top_icon = 0x7f0803a5;
    public static final int iv_white = 0x7f0803a8;
    public static final int iv_yellow = 0x7f0803a9;
    public static final int jumpToEnd = 0x7f0803b3;
    public static final int jumpToStart = 0x7f0803b4;
    public static final int labelGroup = 0x7f0803b9;
    public static final int labeled = 0x7f0803ba;
    public static final int largeLabel = 0x7f0803bc;
    public static final int last_refresh_time = 0x7f0803bd;
    public static final int layout = 0x7f0803bf;
    public static final int left = 0x7f0803c1;
    public static final int leftToRight = 0x7f0803c2;
    /**
     * line1 and line3 hold the consecutive values 0x7f0803c4 and 0x7f0803c5, and there is no line2
     * field. The digit in a name says nothing about its value.
     */
    public static final int line1 = 0x7f0803c4;
    public static final int line3 = 0x7f0803c5;
    public static final int linear = 0x7f0803c6;
    public static final int listMode = 0x7f0803cb;
    public static final int list_item = 0x7f0803cc;
    public static final int listview_header_arrow = 0x7f0803cd;
    public static final int listview_header_content = 0x7f0803ce;
    public static final int listview_header_progressbar = 0x7f0803cf;
    public static final int listview_header_text = 0x7f0803d0;
    public static final int ll_color = 0x7f0803d6;
    public static final int ll_menu = 0x7f0803d7;
    public static final int ll_root = 0x7f0803da;
    /**
     * The three load_more_ fields take 0x7f0803dd to 0x7f0803df in name order: end, fail, loading.
     */
    public static final int load_more_load_end_view = 0x7f0803dd;
    public static final int load_more_load_fail_view = 0x7f0803de;
    public static final int load_more_loading_view = 0x7f0803df;
    public static final int loading_progress = 0x7f0803e1;
    public static final int loading_text = 0x7f0803e2;
    public static final int login_header_logo = 0x7f0803e3;
    public static final int lottie_layer_name = 0x7f0803ea;
    /**
     * The m_ fields sit between lottie_layer_name and masked because '_' sorts before 'a'. They
     * take 13 consecutive values, from 0x7f0803eb to 0x7f0803f7.
     */
    public static final int m_back_line = 0x7f0803eb;
    public static final int m_bar_root_view = 0x7f0803ec;
    public static final int m_bottom_bar = 0x7f0803ed;
    public static final int m_bottom_layout = 0x7f0803ee;
    public static final int m_root_view = 0x7f0803ef;
    public static final int m_second_level_menu = 0x7f0803f0;
    public static final int m_seek_bar = 0x7f0803f1;
    public static final int m_selector = 0x7f0803f2;
    public static final int m_selector_root = 0x7f0803f3;
    public static final int m_tool_bar = 0x7f0803f4;
    public static final int m_tool_bar_bottom_line = 0x7f0803f5;
    public static final int m_top_bar = 0x7f0803f6;
    public static final int m_top_bar_layout = 0x7f0803f7;
    public static final int masked = 0x7f080406;
    /**
     * The 19 material_ fields fill 0x7f080407 to 0x7f080419 with no gap, and matrix follows
     * directly at 0x7f08041a.
     */
    public static final int material_clock_display = 0x7f080407;
    public static final int material_clock_face = 0x7f080408;
    public static final int material_clock_hand = 0x7f080409;
    public static final int material_clock_period_am_button = 0x7f08040a;
    public static final int material_clock_period_pm_button = 0x7f08040b;
    public static final int material_clock_period_toggle = 0x7f08040c;
    public static final int material_hour_text_input = 0x7f08040d;
    public static final int material_hour_tv = 0x7f08040e;
    public static final int material_label = 0x7f08040f;
    public static final int material_minute_text_input = 0x7f080410;
    public static final int material_minute_tv = 0x7f080411;
    public static final int material_textinput_timepicker = 0x7f080412;
    public static final int material_timepicker_cancel_button = 0x7f080413;
    public static final int material_timepicker_container = 0x7f080414;
    public static final int material_timepicker_edit_text = 0x7f080415;
    public static final int material_timepicker_mode_button = 0x7f080416;
    public static final int material_timepicker_ok_button = 0x7f080417;
    public static final int material_timepicker_view = 0x7f080418;
    public static final int material_value_index = 0x7f080419;
    public static final int matrix = 0x7f08041a;
    public static final int media_actions = 0x7f08041b;
    public static final int message = 0x7f080426;
    public static final int messageInput = 0x7f080427;
    public static final int messageSendButton = 0x7f080428;
    public static final int messageText = 0x7f080429;
    public static final int messageTime = 0x7f08042a;
    public static final int messageUserAvatar = 0x7f08042c;
    public static final int middle = 0x7f080430;
    public static final int mini = 0x7f080444;
    public static final int monospace = 0x7f08044b;
    public static final int month_grid = 0x7f08044c;
    public static final int month_navigation_bar = 0x7f08044d;
    public static final int month_navigation_fragment_toggle = 0x7f08044e;
    public static final int month_navigation_next = 0x7f08044f;
    public static final int month_navigation_previous = 0x7f080450;
    public static final int month_title = 0x7f080451;
    public static final int motion_base = 0x7f080455;
    /**
     * The 23 mtrl_ fields are consecutive from 0x7f080458 to 0x7f08046e and are followed by
     * multiply at 0x7f08046f.
     */
    public static final int mtrl_anchor_parent = 0x7f080458;
    public static final int mtrl_calendar_day_selector_frame = 0x7f080459;
    public static final int mtrl_calendar_days_of_week = 0x7f08045a;
    public static final int mtrl_calendar_frame = 0x7f08045b;
    public static final int mtrl_calendar_main_pane = 0x7f08045c;
    public static final int mtrl_calendar_months = 0x7f08045d;
    public static final int mtrl_calendar_selection_frame = 0x7f08045e;
    public static final int mtrl_calendar_text_input_frame = 0x7f08045f;
    public static final int mtrl_calendar_year_selector_frame = 0x7f080460;
    public static final int mtrl_card_checked_layer_id = 0x7f080461;
    public static final int mtrl_child_content_container = 0x7f080462;
    public static final int mtrl_internal_children_alpha_tag = 0x7f080463;
    public static final int mtrl_motion_snapshot_view = 0x7f080464;
    public static final int mtrl_picker_fullscreen = 0x7f080465;
    public static final int mtrl_picker_header = 0x7f080466;
    public static final int mtrl_picker_header_selection_text = 0x7f080467;
    public static final int mtrl_picker_header_title_and_selection = 0x7f080468;
    public static final int mtrl_picker_header_toggle = 0x7f080469;
    public static final int mtrl_picker_text_input_date = 0x7f08046a;
    public static final int mtrl_picker_text_input_range_end = 0x7f08046b;
    public static final int mtrl_picker_text_input_range_start = 0x7f08046c;
    public static final int mtrl_picker_title_text = 0x7f08046d;
    public static final int mtrl_view_tag_bottom_padding = 0x7f08046e;
    public static final int multiply = 0x7f08046f;
    public static final int navigation_header_container = 0x7f080477;
    public static final int never = 0x7f080479;
    public static final int none = 0x7f08047b;
    public static final int normal = 0x7f08047c;
    public static final int north = 0x7f08047d;
    public static final int notification_background = 0x7f08047e;
    public static final int notification_main_column = 0x7f080493;
    public static final int notification_main_column_container = 0x7f080494;
    public static final int nowrap = 0x7f08049f;
    public static final int numIndicator = 0x7f0804a0;
    public static final int numIndicatorInside = 0x7f0804a1;
    public static final int off = 0x7f0804a2;
    public static final int on = 0x7f0804a3;
    /**
     * The static block sets option_item_desc to 0x7f0804a7, between on at 0x7f0804a3 and outline
     * at 0x7f0804aa.
     */
    public static final int option_item_desc;
    public static final int outline = 0x7f0804aa;
    public static final int outward = 0x7f0804ab;
    public static final int packed = 0x7f0804ac;
    public static final int parallax = 0x7f0804af;
    public static final int parent = 0x7f0804b0;
    public static final int parentPanel = 0x7f0804b1;
    public static final int parentRelative = 0x7f0804b2;
    public static final int parent_matrix = 0x7f0804b3;
    public static final int password_toggle = 0x7f0804b4;
    public static final int path = 0x7f0804b5;
    public static final int pathRelative = 0x7f0804b6;
    public static final int percent = 0x7f0804b8;
    public static final int pin = 0x7f0804c0;
    public static final int position = 0x7f0804cb;
    public static final int postLayout = 0x7f0804cc;
    public static final int progress = 0x7f0804d0;
    public static final int progress_circular = 0x7f0804d1;
    public static final int progress_frame = 0x7f0804d2;
    public static final int progress_horizontal = 0x7f0804d3;
    /**
     * puzzle, at 0x7f08054e, comes after progress_horizontal at 0x7f0804d3, a jump of 0x7b between
     * neighbouring names.
     */
    public static final int puzzle = 0x7f08054e;
    public static final int puzzle_view = 0x7f08054f;
    public static final int quad_to_view = 0x7f080550;
    public static final int quad_to_view_container = 0x7f080551;
    public static final int radio = 0x7f080553;
    public static final int rectangle = 0x7f080556;
    public static final int rectangles = 0x7f080557;
    public static final int recyclerView = 0x7f080558;
    public static final int red_dot = 0x7f080559;
    public static final int refresh_status_textview = 0x7f08055a;
    public static final int restart = 0x7f080571;
    public static final int reverse = 0x7f080574;
    public static final int reverseSawtooth = 0x7f080575;
    public static final int right = 0x7f080576;
    public static final int rightToLeft = 0x7f080577;
    public static final int right_icon = 0x7f080578;
    public static final int right_side = 0x7f08057a;
    public static final int right_switch = 0x7f08057b;
    public static final int rl_permissions_view = 0x7f08057d;
    public static final int root_view_album_items = 0x7f08057f;
    public static final int rounded = 0x7f080581;
    public static final int row = 0x7f080586;
    public static final int row_index_key = 0x7f080587;
    public static final int row_reverse = 0x7f080588;
    public static final int rv_album_items = 0x7f080589;
    public static final int rv_photos = 0x7f08058a;
    public static final int rv_preview_selected_photos = 0x7f08058b;
    public static final int rv_puzzle_template = 0x7f08058c;
    public static final int sans_serif = 0x7f08058f;
    public static final int save_non_transition_alpha = 0x7f080595;
    public static final int save_overlay_view = 0x7f080596;
    public static final int sawtooth = 0x7f080597;
    /**
     * This lowercase scale, at 0x7f080598, is a different field from the uppercase Scale at
     * 0x7f08002c.
     */
    public static final int scale = 0x7f080598;
    public static final int screen = 0x7f080599;
    public static final int scrollIndicatorDown = 0x7f08059b;
    public static final int scrollIndicatorUp = 0x7f08059c;
    /**
     * scrollView (0x7f08059d) and scroll_view (0x7f0805a0) are separate fields. The camel-case one
     * sorts first because 'V' is below '_'.
     */
    public static final int scrollView = 0x7f08059d;
    public static final int scroll_view = 0x7f0805a0;
    public static final int scrollable = 0x7f0805a1;
    public static final int search_badge = 0x7f0805a2;
    public static final int search_bar = 0x7f0805a3;
    public static final int search_button = 0x7f0805a6;
    public static final int search_close_btn = 0x7f0805a7;
    public static final int search_edit_frame = 0x7f0805a9;
    public static final int search_go_btn = 0x7f0805aa;
    public static final int search_mag_icon = 0x7f0805ab;
    public static final int search_plate = 0x7f0805ac;
    public static final int search_src_text = 0x7f0805b2;
    public static final int search_voice_btn = 0x7f0805b3;
    public static final int select_dialog_listview = 0x7f0805b9;
    public static final int selected = 0x7f0805ba;
    public static final int selection_type = 0x7f0805bb;
    public static final int sendButtonLeftSpace = 0x7f0805bc;
    public static final int sendButtonRightSpace = 0x7f0805bd;
    public static final int serif = 0x7f0805be;
    public static final int shortcut = 0x7f0805df;
    public static final int showCustom = 0x7f0805e0;
    public static final int showHome = 0x7f0805e1;
    public static final int showTitle = 0x7f0805e2;
    public static final int sin = 0x7f0805e3;
    public static final int single_quote_symbol = 0x7f0805e4;
    public static final int slide = 0x7f0805e8;
    public static final int smContentView = 0x7f0805e9;
    public static final int smMenuView = 0x7f0805ea;
    public static final int smallLabel = 0x7f0805ec;
    public static final int snackbar_action = 0x7f0805ed;
    public static final int snackbar_text = 0x7f0805ee;
    public static final int software = 0x7f0805f1;
    public static final int south = 0x7f0805f2;
    public static final int space_around = 0x7f0805f4;
    public static final int space_between = 0x7f0805f5;
    public static final int space_evenly = 0x7f0805f6;
    public static final int spacer = 0x7f0805f7;
    public static final int spline = 0x7f0805f8;
    public static final int split_action_bar = 0x7f0805fa;
    public static final int spread = 0x7f0805fb;
    public static final int spread_inside = 0x7f0805fc;
    public static final int square = 0x7f0805fd;
    public static final int src_atop = 0x7f0805fe;
    public static final int src_in = 0x7f0805ff;
    public static final int src_over = 0x7f080600;
    public static final int standard = 0x7f080601;
    public static final int start = 0x7f080602;
    public static final int startHorizontal = 0x7f080603;
    public static final int startToEnd = 0x7f080604;
    public static final int startVertical = 0x7f080605;
    public static final int staticLayout = 0x7f080606;
    public static final int staticPostLayout = 0x7f080607;
    public static final int status_bar_latest_event_content = 0x7f080608;
    public static final int stop = 0x7f080609;
    public static final int stretch = 0x7f08060a;
    public static final int submenuarrow = 0x7f08060c;
    public static final int submit_area = 0x7f08060d;
    public static final int tabMode = 0x7f080610;
    /**
     * The eight tag_ fields are consecutive, from tag_accessibility_actions at 0x7f080611 to
     * tag_unhandled_key_listeners at 0x7f080618.
     */
    public static final int tag_accessibility_actions = 0x7f080611;
    public static final int tag_accessibility_clickable_spans = 0x7f080612;
    public static final int tag_accessibility_heading = 0x7f080613;
    public static final int tag_accessibility_pane_title = 0x7f080614;
    public static final int tag_screen_reader_focusable = 0x7f080615;
    public static final int tag_transition_group = 0x7f080616;
    public static final int tag_unhandled_key_event_manager = 0x7f080617;
    public static final int tag_unhandled_key_listeners = 0x7f080618;
    public static final int test_checkbox_android_button_tint = 0x7f080619;
    public static final int test_checkbox_app_button_tint = 0x7f08061a;
    public static final int test_radiobutton_android_button_tint = 0x7f08061b;
    public static final int test_radiobutton_app_button_tint = 0x7f08061c;
    public static final int text = 0x7f08061d;
    public static final int text2 = 0x7f08061e;
    public static final int textSpacerNoButtons = 0x7f080620;
    public static final int textSpacerNoTitle = 0x7f080621;
    /**
     * The text_input_ and textinput_ prefixes form separate families. text_input_end_icon at
     * 0x7f080626 sorts before textinput_counter at 0x7f08062a because '_' precedes 'i'.
     */
    public static final int text_input_end_icon = 0x7f080626;
    public static final int text_input_error_icon = 0x7f080627;
    public static final int text_input_start_icon = 0x7f080628;
    public static final int textinput_counter = 0x7f08062a;
    public static final int textinput_error = 0x7f08062b;
    public static final int textinput_helper_text = 0x7f08062c;
    public static final int textinput_placeholder = 0x7f08062d;
    public static final int textinput_prefix_text = 0x7f08062e;
    public static final int textinput_suffix_text = 0x7f08062f;
    public static final int time = 0x7f080635;
    public static final int title = 0x7f08063f;
    public static final int titleDividerNoCustom = 0x7f080640;
    public static final int titleView = 0x7f080641;
    public static final int title_container = 0x7f080642;
    public static final int title_template = 0x7f080643;
    public static final int toast_card_view_container = 0x7f080645;
    /**
     * The static block sets toast_icon to 0x7f080646 and toast_tips to 0x7f080649.
     * toast_card_view_container, just above, is a literal at 0x7f080645.
     */
    public static final int toast_icon;
    public static final int toast_tips;
    public static final int top = 0x7f08065e;
    public static final int topPanel = 0x7f08065f;
    public static final int touch_outside = 0x7f080665;
    public static final int transition_current_scene = 0x7f080668;
    public static final int transition_layout_save = 0x7f080669;
    public static final int transition_position = 0x7f08066a;
    public static final int transition_scene_layoutid_cache = 0x7f08066b;
    public static final int transition_transform = 0x7f08066c;
    public static final int triangle = 0x7f08066d;
    /**
     * tv_album_items shares its suffix with iv_album_items, rv_album_items and
     * root_view_album_items, yet the four hold different values: 0x7f080672, 0x7f080365,
     * 0x7f080589 and 0x7f08057f. Only the prefix decides which value code gets.
     */
    public static final int tv_album_items = 0x7f080672;
    public static final int tv_album_name = 0x7f080673;
    public static final int tv_album_photos_count = 0x7f080674;
    public static final int tv_back = 0x7f080677;
    public static final int tv_clear = 0x7f08067a;
    public static final int tv_content = 0x7f080681;
    public static final int tv_done = 0x7f080683;
    public static final int tv_edit = 0x7f080688;
    public static final int tv_empty_list = 0x7f080689;
    public static final int tv_left_text = 0x7f08068e;
    public static final int tv_message = 0x7f080691;
    public static final int tv_middle_text = 0x7f080694;
    public static final int tv_number = 0x7f08069a;
    public static final int tv_original = 0x7f08069c;
    public static final int tv_permission = 0x7f08069d;
    public static final int tv_preview = 0x7f08069f;
    public static final int tv_prompt = 0x7f0806a0;
    public static final int tv_puzzle = 0x7f0806a1;
    public static final int tv_right_text = 0x7f0806a7;
    public static final int tv_sample = 0x7f0806a8;
    public static final int tv_selector = 0x7f0806ab;
    public static final int tv_separator = 0x7f0806ad;
    public static final int tv_template = 0x7f0806b4;
    public static final int tv_text_content = 0x7f0806b5;
    public static final int tv_text_sticker = 0x7f0806b6;
    public static final int tv_title = 0x7f0806b7;
    public static final int tv_top_text = 0x7f0806ba;
    public static final int tv_type = 0x7f0806bb;
    public static final int unchecked = 0x7f0806c1;
    public static final int uniform = 0x7f0806c2;
    public static final int unlabeled = 0x7f0806c3;
    public static final int up = 0x7f0806c5;
    public static final int useLogo = 0x7f0806d4;
    public static final int v_selector = 0x7f0806da;
    /**
     * vertical, at 0x7f080720, follows v_selector at 0x7f0806da after another large jump, while
     * horizontal sits far back at 0x7f08024b.
     */
    public static final int vertical = 0x7f080720;
    public static final int view_all_tips = 0x7f080723;
    public static final int view_bottom_content = 0x7f080724;
    public static final int view_bottom_sub_title = 0x7f080725;
    public static final int view_image = 0x7f080726;
    public static final int view_left_icon = 0x7f080727;
    public static final int view_mid_content = 0x7f080729;
    public static final int view_offset_helper = 0x7f08072a;
    public static final int view_right_icon = 0x7f08072b;
    public static final int view_title = 0x7f080742;
    public static final int view_top_content = 0x7f080743;
    public static final int view_top_sub_title = 0x7f080744;
    public static final int visible = 0x7f080747;
    public static final int west = 0x7f080751;
    public static final int withText = 0x7f080752;
    public static final int withinBounds = 0x7f080753;
    public static final int wrap = 0x7f080754;
    public static final int wrap_content = 0x7f080755;
    public static final int wrap_reverse = 0x7f080756;
    /**
     * zero_corner_chip holds the largest value in the class, so the values here span 0x7f080001 to
     * 0x7f080758.
     */
    public static final int zero_corner_chip = 0x7f080758;

    static {
        // Runs once, when the class is initialized. A first read of one of the fields assigned
        // here triggers it. A read of a literal constant does not, because that value is copied
        // into the reading class. Each blank final must be assigned exactly once on this path or
        // the class does not compile. The assignments follow name order, from 0x7f0800ed to
        // 0x7f080649.
        bottom_option_list = 0x7f0800ed;
        bottom_option_list_switch_container = 0x7f0800ee;
        btn_bottom_option_list_switch_cancel = 0x7f080105;
        card_view = 0x7f080122;
        // common_cancel and common_confirm receive 0x7f08014b and 0x7f08014c, the two lowest
        // values in the common_ run.
        common_cancel = 0x7f08014b;
        common_confirm = 0x7f08014c;
        common_confirm_desc = 0x7f08014f;
        common_confirm_divider = 0x7f080150;
        common_confirm_title = 0x7f080152;
        common_edit_confirm = 0x7f080153;
        common_edit_desc = 0x7f080155;
        common_edit_divider = 0x7f080156;
        common_edit_title = 0x7f080157;
        common_edit_url = 0x7f080158;
        common_edit_url_name = 0x7f080159;
        common_progress_tips = 0x7f08015c;
        option_item_desc = 0x7f0804a7;
        toast_icon = 0x7f080646;
        toast_tips = 0x7f080649;
    }

    /**
     * The private constructor blocks instantiation from any other class. Because the class is also
     * final, R$id is used only by reading its static fields.
     */
    private R$id() {
    }
}
