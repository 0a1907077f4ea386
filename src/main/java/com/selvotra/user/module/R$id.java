/*
 * Holds a flat table of named int constants and no behaviour: nothing here reads or changes them,
 * and the private constructor leaves the static fields as the only way in. Each field is a
 * constant variable in the Java sense, so a class that reads one keeps its own copy of the
 * literal, and a changed value reaches that class only after it is rebuilt. Fields are written in
 * character-code order of their names, and the values climb with that order from 2131230721 to
 * 2131232601, skipping numbers that no field claims. Because the values strictly increase, all
 * 1136 of them are distinct.
 */
package com.selvotra.user.module;

/**
 * Being final with a single private constructor means no code outside can extend or instantiate
 * it, so every read goes through the class name, as in R$id.toolbar. The dollar sign is an
 * ordinary identifier character in Java, so the name must be written with it exactly as it stands.
 * Reading any of these fields does not trigger static initialization of this class, because the
 * language resolves constant variables without touching the class at run time.
 */
public final class R$id {
  /**
   * This field holds the smallest value in the table, 2131230721. Capital letters have lower
   * character codes than lower-case letters and the underscore, so every name starting with a
   * capital sorts ahead of the rest. That is why this upper-case group opens the class and ends at
   * Translate (2131230769), just before about_app_icon takes 2131230771.
   */
  public static final int BOTTOM_END = 2131230721;

  /**
   * BOTTOM_END precedes BOTTOM_START because E sorts before S, and the values follow in step:
   * 2131230721, then 2131230722. The next field jumps to 2131230741, so no field here holds any of
   * the eighteen numbers from 2131230723 to 2131230740. A check such as value >= first && value <=
   * last would accept those unassigned numbers, so the range alone does not prove that a value
   * names a field.
   */
  public static final int BOTTOM_START = 2131230722;

  /**
   * BOTTOM_ names come first because the second character decides the order: O (code 79) is below
   * a (code 97). The four fields that share this prefix are one apart, running from 2131230741 to
   * 2131230744, and their suffixes sort alphabetically: databinding, dragging, swiping,
   * viewholder.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230741;

  public static final int BaseQuickAdapter_dragging_support = 2131230742;

  public static final int BaseQuickAdapter_swiping_support = 2131230743;

  public static final int BaseQuickAdapter_viewholder_support = 2131230744;

  /**
   * FixedBehind is four above the previous field at 2131230748, leaving 2131230745 to 2131230747
   * unclaimed. FixedFront follows at 2131230749, and MatchLayout then skips to 2131230756, a
   * further six unclaimed values.
   */
  public static final int FixedBehind = 2131230748;

  public static final int FixedFront = 2131230749;

  public static final int MatchLayout = 2131230756;

  /**
   * NO_DEBUG is 2131230757, and the three SHOW_ fields that follow start at 2131230760, so
   * 2131230758 and 2131230759 belong to no field here. Within the SHOW_ group, ALL, PATH and
   * PROGRESS sort alphabetically and take consecutive values up to 2131230762.
   */
  public static final int NO_DEBUG = 2131230757;

  public static final int SHOW_ALL = 2131230760;

  public static final int SHOW_PATH = 2131230761;

  public static final int SHOW_PROGRESS = 2131230762;

  /**
   * Scale (2131230764) and the lower-case scale further down (2131232152) are separate constants,
   * because Java names are case-sensitive. Swapping one for the other still compiles but yields a
   * number 1388 away: 2131232152 minus 2131230764 is 1388. Look up the exact spelling before
   * changing a reference.
   */
  public static final int Scale = 2131230764;

  /**
   * TOP_END and TOP_START take 2131230767 and 2131230768 after a gap of two values above Scale.
   * Translate then closes the capitalized names at 2131230769.
   */
  public static final int TOP_END = 2131230767;

  public static final int TOP_START = 2131230768;

  public static final int Translate = 2131230769;

  /**
   * about_app_icon (2131230771) sorts before about_app_icon_container (2131230772) because a name
   * that is a prefix of another always comes first. The same prefix rule orders about_app_name
   * before about_app_version, and about_header_title before about_version_code, by the first
   * differing character.
   */
  public static final int about_app_icon = 2131230771;

  public static final int about_app_icon_container = 2131230772;

  public static final int about_app_name = 2131230773;

  public static final int about_app_version = 2131230774;

  public static final int about_header_title = 2131230775;

  public static final int about_version_code = 2131230776;

  public static final int accelerate = 2131230777;

  public static final int accessibility_action_clickable_span = 2131230778;

  /**
   * The accessibility_custom_action_ suffixes are ordered as text, not as numbers, so _10 through
   * _19 sit between _1 and _2. Worked through: _0 is 2131230779 and _1 is 2131230780, but _2 is
   * 2131230791, not 2131230781, because ten other fields come before it. A loop computing base + n
   * to reach field _n would therefore return the wrong field for every n from 2 to 31. The 32
   * fields fill 2131230779 to 2131230810 with no gaps.
   */
  public static final int accessibility_custom_action_0 = 2131230779;

  public static final int accessibility_custom_action_1 = 2131230780;

  public static final int accessibility_custom_action_10 = 2131230781;

  public static final int accessibility_custom_action_11 = 2131230782;

  public static final int accessibility_custom_action_12 = 2131230783;

  public static final int accessibility_custom_action_13 = 2131230784;

  public static final int accessibility_custom_action_14 = 2131230785;

  public static final int accessibility_custom_action_15 = 2131230786;

  public static final int accessibility_custom_action_16 = 2131230787;

  public static final int accessibility_custom_action_17 = 2131230788;

  public static final int accessibility_custom_action_18 = 2131230789;

  public static final int accessibility_custom_action_19 = 2131230790;

  public static final int accessibility_custom_action_2 = 2131230791;

  public static final int accessibility_custom_action_20 = 2131230792;

  public static final int accessibility_custom_action_21 = 2131230793;

  public static final int accessibility_custom_action_22 = 2131230794;

  public static final int accessibility_custom_action_23 = 2131230795;

  public static final int accessibility_custom_action_24 = 2131230796;

  public static final int accessibility_custom_action_25 = 2131230797;

  public static final int accessibility_custom_action_26 = 2131230798;

  public static final int accessibility_custom_action_27 = 2131230799;

  public static final int accessibility_custom_action_28 = 2131230800;

  public static final int accessibility_custom_action_29 = 2131230801;

  public static final int accessibility_custom_action_3 = 2131230802;

  public static final int accessibility_custom_action_30 = 2131230803;

  public static final int accessibility_custom_action_31 = 2131230804;

  public static final int accessibility_custom_action_4 = 2131230805;

  public static final int accessibility_custom_action_5 = 2131230806;

  public static final int accessibility_custom_action_6 = 2131230807;

  public static final int accessibility_custom_action_7 = 2131230808;

  public static final int accessibility_custom_action_8 = 2131230809;

  public static final int accessibility_custom_action_9 = 2131230810;

  /**
   * action (2131230811), action0 (2131230812) and actions (2131230831) differ by one character,
   * yet nineteen other fields sit between them. A name that is a prefix of another sorts first;
   * the digit 0 (code 48) sorts before the underscore (95), which sorts before b and s. So all the
   * action_ fields and actionbarLayoutId fall between action0 and actions.
   */
  public static final int action = 2131230811;

  public static final int action0 = 2131230812;

  public static final int action_bar = 2131230813;

  public static final int action_bar_activity_content = 2131230814;

  public static final int action_bar_container = 2131230815;

  public static final int action_bar_root = 2131230816;

  public static final int action_bar_spinner = 2131230817;

  public static final int action_bar_subtitle = 2131230818;

  public static final int action_bar_title = 2131230819;

  public static final int action_container = 2131230820;

  public static final int action_context_bar = 2131230821;

  public static final int action_divider = 2131230822;

  public static final int action_image = 2131230823;

  public static final int action_menu_divider = 2131230824;

  public static final int action_menu_presenter = 2131230825;

  public static final int action_mode_bar = 2131230826;

  public static final int action_mode_bar_stub = 2131230827;

  public static final int action_mode_close_button = 2131230828;

  public static final int action_text = 2131230829;

  public static final int actionbarLayoutId = 2131230830;

  public static final int actions = 2131230831;

  public static final int activity_chooser_view_content = 2131230832;

  public static final int activity_code_tool = 2131230833;

  public static final int ad_frame_easy_photos = 2131230834;

  /**
   * add is 2131230835, and the address_book_ group begins at 2131230844, so no field holds the
   * eight values from 2131230836 to 2131230843. Within the group, each name that extends a shorter
   * one follows it directly: address_book_add_ack_cancel, then confirm, then the add_result_
   * fields.
   */
  public static final int add = 2131230835;

  public static final int address_book_add_ack_cancel = 2131230844;

  public static final int address_book_add_ack_confirm = 2131230845;

  public static final int address_book_add_result_back = 2131230846;

  public static final int address_book_add_result_icon = 2131230847;

  public static final int address_book_add_result_status = 2131230848;

  public static final int address_book_add_result_tips = 2131230849;

  public static final int address_book_bg = 2131230850;

  public static final int address_book_continue_add = 2131230851;

  public static final int address_book_find_result_list = 2131230852;

  public static final int address_book_find_result_list_refresh = 2131230853;

  public static final int address_book_index_bar = 2131230854;

  /**
   * The four address_notification_center_entrance fields take 2131230855 to 2131230858. The bare
   * name comes first, then _icon, _right_icon and _title in alphabetical order of the suffix.
   */
  public static final int address_notification_center_entrance = 2131230855;

  public static final int address_notification_center_entrance_icon = 2131230856;

  public static final int address_notification_center_entrance_right_icon = 2131230857;

  public static final int address_notification_center_entrance_title = 2131230858;

  public static final int adsorption = 2131230859;

  public static final int alertTitle = 2131230860;

  public static final int aligned = 2131230861;

  public static final int all = 2131230862;

  public static final int allsize_textview = 2131230863;

  public static final int always = 2131230864;

  public static final int anchored = 2131230865;

  public static final int animateToEnd = 2131230866;

  public static final int animateToStart = 2131230867;

  /**
   * The app_config_item_ group runs from 2131230868 to 2131230871. app_icon (2131230872) and
   * app_icon_container (2131230873) follow because app_c sorts before app_i. appbar at 2131230875
   * skips 2131230874 only because app_name_welcome takes it.
   */
  public static final int app_config_item_card_view = 2131230868;

  public static final int app_config_item_right_icon = 2131230869;

  public static final int app_config_item_time = 2131230870;

  public static final int app_config_item_title = 2131230871;

  public static final int app_icon = 2131230872;

  public static final int app_icon_container = 2131230873;

  public static final int app_name_welcome = 2131230874;

  public static final int appbar = 2131230875;

  /**
   * appsize_textview is 2131230877, one number past appbar's successor slot, so 2131230876 has no
   * field here. The next gaps are just as small: 2131230880 sits unclaimed between the
   * area_code_list_ fields and asConfigured, and 2131230885 between async and attachmentButton.
   */
  public static final int appsize_textview = 2131230877;

  public static final int area_code_list_icon = 2131230878;

  public static final int area_code_list_switch_item_desc = 2131230879;

  public static final int asConfigured = 2131230881;

  public static final int aspectFill = 2131230882;

  public static final int aspectFit = 2131230883;

  public static final int async = 2131230884;

  public static final int attachmentButton = 2131230886;

  public static final int attachmentButtonSpace = 2131230887;

  public static final int auto = 2131230888;

  /**
   * autoComplete, autoCompleteToEnd and autoCompleteToStart (2131230889 to 2131230891) come before
   * auto_focus (2131230892), which comes before automatic (2131230893). This shows the full
   * character order these fields follow: a capital C (67) is below the underscore (95), and the
   * underscore is below m (109).
   */
  public static final int autoComplete = 2131230889;

  public static final int autoCompleteToEnd = 2131230890;

  public static final int autoCompleteToStart = 2131230891;

  public static final int auto_focus = 2131230892;

  public static final int automatic = 2131230893;

  /**
   * avatar_list (2131230894) sorts ahead of the avatar_pick_ group because l precedes p. The pick
   * group then takes 2131230895 to 2131230900, with category_ names before header_title.
   */
  public static final int avatar_list = 2131230894;

  public static final int avatar_pick_category_item_desc = 2131230895;

  public static final int avatar_pick_category_list = 2131230896;

  public static final int avatar_pick_category_list_switch_container = 2131230897;

  public static final int avatar_pick_category_list_switch_divider = 2131230898;

  public static final int avatar_pick_category_list_switch_top = 2131230899;

  public static final int avatar_pick_header_title = 2131230900;

  /**
   * background_container is 2131230903, so 2131230901 and 2131230902 are unclaimed. The banner
   * fields that follow show camel-case names sorting before underscored ones: bannerContainer
   * through bannerViewPager take 2131230904 to 2131230907, and banner_body onward starts at
   * 2131230908.
   */
  public static final int background_container = 2131230903;

  public static final int bannerContainer = 2131230904;

  public static final int bannerDefaultImage = 2131230905;

  public static final int bannerTitle = 2131230906;

  public static final int bannerViewPager = 2131230907;

  public static final int banner_body = 2131230908;

  public static final int banner_content_root = 2131230909;

  public static final int banner_image = 2131230910;

  public static final int banner_image_only = 2131230911;

  public static final int banner_root = 2131230912;

  public static final int banner_text_container = 2131230913;

  public static final int banner_title = 2131230914;

  public static final int barrier = 2131230915;

  public static final int baseline = 2131230916;

  public static final int beginning = 2131230918;

  public static final int bevel = 2131230919;

  public static final int blocking = 2131230920;

  public static final int both = 2131230922;

  /**
   * The bottom group has wide gaps. bottom is 2131230923 and bottom_container is 2131230926,
   * skipping two values. bottom_mask then jumps to 2131230941, skipping fourteen;
   * bottom_option_list jumps to 2131230957, skipping fifteen; and bottom_title lands at 2131230974
   * after three option-list fields, skipping thirteen more.
   */
  public static final int bottom = 2131230923;

  public static final int bottom_container = 2131230926;

  public static final int bottom_mask = 2131230941;

  public static final int bottom_option_list = 2131230957;

  public static final int bottom_option_list_switch_container = 2131230958;

  public static final int bottom_option_list_switch_divider = 2131230959;

  public static final int bottom_option_list_switch_top = 2131230960;

  public static final int bottom_title = 2131230974;

  public static final int bounce = 2131230975;

  public static final int btn_avatar_pick_category_list_switch_cancel = 2131230979;

  public static final int btn_bottom_option_list_switch_cancel = 2131230981;

  /**
   * btn_cancel (2131230982), cancel_button (2131231004), common_cancel (2131231051) and tv_cancel
   * (2131232376) hold four different numbers. Picking a constant by the meaning of its name rather
   * than its exact spelling yields a different int.
   */
  public static final int btn_cancel = 2131230982;

  public static final int btn_clear_cache_confirm = 2131230983;

  public static final int btn_confirm = 2131230984;

  public static final int btn_customer_service = 2131230985;

  public static final int btn_delete_address_book_confirm = 2131230986;

  public static final int btn_empty_list = 2131230987;

  public static final int btn_logout = 2131230988;

  public static final int btn_logout_confirm = 2131230989;

  public static final int btn_no_connection = 2131230990;

  public static final int btn_send_code = 2131230991;

  /**
   * btn_update_cancel (2131230992) is followed directly by btn_update_cancel_text (2131230993).
   * btn_update_sure and btn_update_sure_text repeat the pattern at 2131230994 and 2131230995. The
   * prefix rule keeps each base name and its _text twin adjacent.
   */
  public static final int btn_update_cancel = 2131230992;

  public static final int btn_update_cancel_text = 2131230993;

  public static final int btn_update_sure = 2131230994;

  public static final int btn_update_sure_text = 2131230995;

  public static final int bubble = 2131230996;

  public static final int butt = 2131230999;

  public static final int buttonPanel = 2131231000;

  /**
   * cancel_action, cancel_bg, cancel_button and cancel_imageview take 2131231002 to 2131231005,
   * one apart. butt at 2131230999 and buttonPanel at 2131231000 leave 2131231001 between
   * buttonPanel and cancel_action unclaimed.
   */
  public static final int cancel_action = 2131231002;

  public static final int cancel_bg = 2131231003;

  public static final int cancel_button = 2131231004;

  public static final int cancel_imageview = 2131231005;

  public static final int capture_containter = 2131231006;

  public static final int capture_crop_layout = 2131231007;

  public static final int capture_preview = 2131231008;

  public static final int capture_scan_line = 2131231009;

  public static final int card_view = 2131231010;

  public static final int center = 2131231011;

  public static final int center_crop = 2131231012;

  public static final int center_horizontal = 2131231013;

  public static final int center_inside = 2131231014;

  public static final int center_vertical = 2131231015;

  public static final int chain = 2131231016;

  /**
   * The check_for_update_ group fills ten consecutive values, 2131231018 to 2131231027. The
   * result_ names sit between desc and right_icon because r in result precedes r-i-g in right only
   * at the second letter: e (101) is below i (105).
   */
  public static final int check_for_update_bottom_divider = 2131231018;

  public static final int check_for_update_container = 2131231019;

  public static final int check_for_update_desc = 2131231020;

  public static final int check_for_update_result_confirm_btn = 2131231021;

  public static final int check_for_update_result_container = 2131231022;

  public static final int check_for_update_result_dialog_close_icon = 2131231023;

  public static final int check_for_update_result_tips = 2131231024;

  public static final int check_for_update_right_icon = 2131231025;

  public static final int check_for_update_title = 2131231026;

  public static final int check_for_update_version_new_icon = 2131231027;

  public static final int checkbox = 2131231028;

  public static final int checked = 2131231029;

  /**
   * chip (2131231030), chip1, chip2, chip3 and chip_group (2131231034) run in that order because
   * the digits 1 to 3 (codes 49 to 51) sort below the underscore (95). chip_group therefore lands
   * after the numbered fields, not next to chip.
   */
  public static final int chip = 2131231030;

  public static final int chip1 = 2131231031;

  public static final int chip2 = 2131231032;

  public static final int chip3 = 2131231033;

  public static final int chip_group = 2131231034;

  public static final int chronometer = 2131231035;

  public static final int circle = 2131231036;

  public static final int circleIndicator = 2131231037;

  public static final int circle_center = 2131231038;

  public static final int clear_cache_confirm_cancel = 2131231039;

  public static final int clear_cache_confirm_container = 2131231040;

  public static final int clear_cache_confirm_title = 2131231041;

  public static final int clear_text = 2131231042;

  public static final int clip_horizontal = 2131231043;

  public static final int clip_vertical = 2131231044;

  public static final int clockwise = 2131231045;

  public static final int collapseActionView = 2131231047;

  public static final int collapsed = 2131231048;

  public static final int column = 2131231049;

  public static final int column_reverse = 2131231050;

  /**
   * common_confirm (2131231052) and its seven suffixed forms fill 2131231053 to 2131231058. The
   * common_edit_ group continues straight on from 2131231059 to 2131231065, and common_progress_
   * from 2131231066 to 2131231068. These three groups together are one unbroken run of seventeen
   * values.
   */
  public static final int common_cancel = 2131231051;

  public static final int common_confirm = 2131231052;

  public static final int common_confirm_bg = 2131231053;

  public static final int common_confirm_container = 2131231054;

  public static final int common_confirm_desc = 2131231055;

  public static final int common_confirm_divider = 2131231056;

  public static final int common_confirm_icon = 2131231057;

  public static final int common_confirm_title = 2131231058;

  public static final int common_edit_confirm = 2131231059;

  public static final int common_edit_container = 2131231060;

  public static final int common_edit_desc = 2131231061;

  public static final int common_edit_divider = 2131231062;

  public static final int common_edit_title = 2131231063;

  public static final int common_edit_url = 2131231064;

  public static final int common_edit_url_name = 2131231065;

  public static final int common_progress_container = 2131231066;

  public static final int common_progress_icon = 2131231067;

  public static final int common_progress_tips = 2131231068;

  public static final int complete_password = 2131231069;

  public static final int complete_qrpaword = 2131231070;

  public static final int complete_zhuce = 2131231071;

  public static final int confirm_button = 2131231072;

  /**
   * container is 2131231076, three past confirm_button at 2131231072, and content skips one more
   * to 2131231078. contentPanel (2131231079) precedes content_layout (2131231081) because capital
   * P sorts below the underscore; 2131231080 is unclaimed between them.
   */
  public static final int container = 2131231076;

  public static final int content = 2131231078;

  public static final int contentPanel = 2131231079;

  public static final int content_layout = 2131231081;

  public static final int content_textview = 2131231082;

  public static final int contiguous = 2131231083;

  public static final int coordinator = 2131231084;

  public static final int cos = 2131231086;

  public static final int counterclockwise = 2131231087;

  /**
   * crash_error_activity_ fields take 2131231088 to 2131231091, and
   * crash_error_locate_more_info_button follows at 2131231092. The a in activity sorts before the
   * l in locate, which decides the order.
   */
  public static final int crash_error_activity_close_button = 2131231088;

  public static final int crash_error_activity_image = 2131231089;

  public static final int crash_error_activity_more_info_button = 2131231090;

  public static final int crash_error_activity_restart_button = 2131231091;

  public static final int crash_error_locate_more_info_button = 2131231092;

  public static final int custom = 2131231093;

  public static final int customPanel = 2131231094;

  public static final int customer_service_cancel = 2131231095;

  public static final int customer_service_container = 2131231096;

  public static final int customer_service_content = 2131231097;

  public static final int customer_service_content_container = 2131231098;

  public static final int customer_service_tips = 2131231099;

  public static final int customer_service_title = 2131231100;

  public static final int cut = 2131231101;

  public static final int dataBinding = 2131231102;

  public static final int data_loading_container = 2131231103;

  public static final int data_loading_lottie_view = 2131231104;

  public static final int date_picker_actions = 2131231105;

  public static final int decelerate = 2131231106;

  public static final int decelerateAndComplete = 2131231107;

  /**
   * decode, decode_failed and decode_succeeded take 2131231108 to 2131231110. The encode_failed
   * and encode_succeeded pair sits much later, at 2131231217 and 2131231218, because sorting by
   * first letter separates d from e names.
   */
  public static final int decode = 2131231108;

  public static final int decode_failed = 2131231109;

  public static final int decode_succeeded = 2131231110;

  public static final int decor_content_parent = 2131231111;

  public static final int default_activity_button = 2131231112;

  public static final int default_bold = 2131231113;

  public static final int default_normal = 2131231114;

  public static final int degree_seek_bar = 2131231115;

  public static final int delete_address_book_confirm_cancel = 2131231116;

  public static final int delete_address_book_confirm_container = 2131231117;

  public static final int delete_address_book_confirm_title = 2131231118;

  /**
   * deltaRelative is 2131231119 and design_bottom_sheet is 2131231121, so 2131231120 belongs to no
   * field here.
   */
  public static final int deltaRelative = 2131231119;

  public static final int design_bottom_sheet = 2131231121;

  public static final int design_menu_item_action_area = 2131231122;

  public static final int design_menu_item_action_area_stub = 2131231123;

  public static final int design_menu_item_text = 2131231124;

  public static final int design_navigation_view = 2131231125;

  /**
   * The design_principle_ group covers fourteen consecutive values, 2131231126 to 2131231139. Its
   * suffixes sort as desc, img1 to img4, sub_desc1 to sub_desc4, sub_title1 to sub_title4, then
   * title. With single-digit suffixes text order matches numeric order, so img n is 2131231126 + n
   * here. That shortcut would break if a tenth item were added, since img10 sorts before img2.
   */
  public static final int design_principle_desc = 2131231126;

  public static final int design_principle_img1 = 2131231127;

  public static final int design_principle_img2 = 2131231128;

  public static final int design_principle_img3 = 2131231129;

  public static final int design_principle_img4 = 2131231130;

  public static final int design_principle_sub_desc1 = 2131231131;

  public static final int design_principle_sub_desc2 = 2131231132;

  public static final int design_principle_sub_desc3 = 2131231133;

  public static final int design_principle_sub_desc4 = 2131231134;

  public static final int design_principle_sub_title1 = 2131231135;

  public static final int design_principle_sub_title2 = 2131231136;

  public static final int design_principle_sub_title3 = 2131231137;

  public static final int design_principle_sub_title4 = 2131231138;

  public static final int design_principle_title = 2131231139;

  public static final int detail_font_example_container = 2131231140;

  public static final int detail_font_example_desc = 2131231141;

  public static final int detail_font_example_title = 2131231142;

  /**
   * The ten camel-case dialog fields, dialogAvatar to dialogUnreadBubble, take 2131231143 to
   * 2131231152. They all come before dialog_button (2131231153) because every capital letter sorts
   * below the underscore.
   */
  public static final int dialogAvatar = 2131231143;

  public static final int dialogContainer = 2131231144;

  public static final int dialogDate = 2131231145;

  public static final int dialogDivider = 2131231146;

  public static final int dialogDividerContainer = 2131231147;

  public static final int dialogLastMessage = 2131231148;

  public static final int dialogLastMessageUserAvatar = 2131231149;

  public static final int dialogName = 2131231150;

  public static final int dialogRootLayout = 2131231151;

  public static final int dialogUnreadBubble = 2131231152;

  public static final int dialog_button = 2131231153;

  /**
   * disableHome at 2131231156 leaves 2131231154 and 2131231155 unclaimed after dialog_button.
   * disjoint then skips 2131231157 and 2131231158 to land on 2131231159.
   */
  public static final int disableHome = 2131231156;

  public static final int disjoint = 2131231159;

  public static final int divider = 2131231160;

  public static final int divider_bottom = 2131231161;

  public static final int divider_top = 2131231162;

  /**
   * down is 2131231168, so five values, 2131231163 to 2131231167, lie unclaimed after divider_top.
   * The download_ fields that follow sort after down because down is their prefix.
   */
  public static final int down = 2131231168;

  public static final int download_action_container = 2131231169;

  public static final int download_action_content = 2131231170;

  public static final int download_action_content_scroll_view = 2131231171;

  public static final int download_action_title = 2131231172;

  public static final int download_action_version = 2131231173;

  public static final int download_container = 2131231174;

  public static final int download_info_progress = 2131231175;

  public static final int download_success_size = 2131231176;

  public static final int dragDown = 2131231177;

  public static final int dragEnd = 2131231178;

  public static final int dragLeft = 2131231179;

  public static final int dragRight = 2131231180;

  public static final int dragStart = 2131231181;

  public static final int dragUp = 2131231182;

  public static final int dropdown_menu = 2131231184;

  public static final int easeIn = 2131231185;

  public static final int easeInOut = 2131231186;

  public static final int easeOut = 2131231187;

  /**
   * east is 2131231188 and edit_content is 2131231211, the widest gap so far: the 22 values from
   * 2131231189 to 2131231210 have no field here.
   */
  public static final int east = 2131231188;

  public static final int edit_content = 2131231211;

  public static final int edit_query = 2131231212;

  public static final int elastic = 2131231213;

  public static final int empty_list_container = 2131231215;

  public static final int enable_service_text = 2131231216;

  public static final int encode_failed = 2131231217;

  public static final int encode_succeeded = 2131231218;

  public static final int end = 2131231219;

  public static final int endToStart = 2131231220;

  public static final int end_padder = 2131231221;

  public static final int et = 2131231225;

  /**
   * The et_ fields start at 2131231226 and have gaps too: 2131231233 between et_mobile_num and
   * et_qr_code, and the four values 2131231235 to 2131231238 before et_username.
   */
  public static final int et_area_code_container = 2131231226;

  public static final int et_bar_code = 2131231227;

  public static final int et_code = 2131231228;

  public static final int et_keyword = 2131231229;

  public static final int et_keyword_container = 2131231230;

  public static final int et_mobile_container = 2131231231;

  public static final int et_mobile_num = 2131231232;

  public static final int et_qr_code = 2131231234;

  public static final int et_username = 2131231239;

  public static final int et_verification_info = 2131231240;

  public static final int et_verification_info_container = 2131231241;

  public static final int expand_activities_button = 2131231243;

  public static final int expanded = 2131231244;

  public static final int expanded_menu = 2131231245;

  /**
   * fab (2131231246) and fab_camera (2131231247) sit together by the prefix rule. fade skips to
   * 2131231249, so 2131231248 is unclaimed.
   */
  public static final int fab = 2131231246;

  public static final int fab_camera = 2131231247;

  public static final int fade = 2131231249;

  public static final int fill = 2131231250;

  public static final int fill_horizontal = 2131231251;

  public static final int fill_vertical = 2131231252;

  public static final int filled = 2131231253;

  /**
   * fit_center is 2131231255, one past the empty slot 2131231254 after filled. The fit_ suffixes
   * center, end, start and xy then run consecutively to 2131231258.
   */
  public static final int fit_center = 2131231255;

  public static final int fit_end = 2131231256;

  public static final int fit_start = 2131231257;

  public static final int fit_xy = 2131231258;

  public static final int fixed = 2131231259;

  public static final int fl_camera = 2131231260;

  public static final int fl_fragment = 2131231261;

  public static final int flex_end = 2131231262;

  public static final int flex_start = 2131231263;

  public static final int flip = 2131231264;

  public static final int floating = 2131231265;

  public static final int font_spec_list = 2131231266;

  public static final int forever = 2131231267;

  /**
   * fragment_container_view_tag is 2131231271, so 2131231268 to 2131231270 after forever are
   * unclaimed.
   */
  public static final int fragment_container_view_tag = 2131231271;

  public static final int fragment_preview = 2131231272;

  public static final int frequently_used_feature_desc = 2131231273;

  public static final int frequently_used_feature_icon = 2131231274;

  public static final int ghost_view = 2131231275;

  public static final int ghost_view_holder = 2131231276;

  public static final int glide_custom_view_target_tag = 2131231277;

  public static final int gone = 2131231278;

  public static final int gridview = 2131231281;

  public static final int group_divider = 2131231283;

  /**
   * guideline is 2131231290, and guideline2 and guideline3 follow at 2131231291 and 2131231292. No
   * guideline1 field exists, so code building the name from a number has nothing to find for 1.
   */
  public static final int guideline = 2131231290;

  public static final int guideline2 = 2131231291;

  public static final int guideline3 = 2131231292;

  public static final int hardware = 2131231293;

  public static final int header_bg = 2131231294;

  public static final int header_title = 2131231295;

  public static final int hidden = 2131231296;

  public static final int hms_message_text = 2131231298;

  public static final int hms_progress_bar = 2131231299;

  public static final int hms_progress_text = 2131231300;

  public static final int home = 2131231301;

  public static final int homeAsUp = 2131231302;

  public static final int home_font_example_container = 2131231303;

  public static final int home_font_example_desc = 2131231304;

  public static final int home_font_example_title = 2131231305;

  public static final int honorRequest = 2131231306;

  public static final int horizontal = 2131231307;

  /**
   * horizontal is 2131231307, and the three horizontal_divider_under_ fields are spread out:
   * 2131231321, 2131231323 and 2131231328. That leaves thirteen unclaimed values before the first,
   * one between the first and second, and four between the second and third.
   */
  public static final int horizontal_divider_under_et_mobile_container = 2131231321;

  public static final int horizontal_divider_under_et_username = 2131231323;

  public static final int horizontal_divider_under_time = 2131231328;

  public static final int icon = 2131231330;

  public static final int icon_group = 2131231331;

  public static final int ifRoom = 2131231332;

  public static final int ignore = 2131231333;

  public static final int ignoreRequest = 2131231334;

  public static final int image = 2131231335;

  public static final int imageOverlay = 2131231336;

  public static final int imageView1 = 2131231337;

  public static final int imageView2 = 2131231338;

  public static final int imgRichpushBtnBack = 2131231339;

  public static final int imgView = 2131231340;

  public static final int indicatorInside = 2131231341;

  public static final int indicator_container = 2131231342;

  public static final int info = 2131231343;

  public static final int info_item_list = 2131231344;

  public static final int invisible = 2131231345;

  public static final int inward = 2131231346;

  public static final int italic = 2131231347;

  public static final int item_address_book_avatar = 2131231348;

  public static final int item_address_book_container = 2131231350;

  public static final int item_address_book_content_view = 2131231351;

  public static final int item_address_book_find_result_avatar = 2131231352;

  public static final int item_address_book_find_result_container = 2131231353;

  public static final int item_address_book_find_result_desc = 2131231354;

  public static final int item_address_book_find_result_horizontal_divider = 2131231355;

  public static final int item_address_book_find_result_name = 2131231356;

  public static final int item_address_book_find_result_state_desc = 2131231357;

  public static final int item_address_book_footer_container = 2131231358;

  public static final int item_address_book_footer_container_icon = 2131231359;

  public static final int item_address_book_footer_container_name = 2131231360;

  public static final int item_address_book_horizontal_divider = 2131231361;

  public static final int item_address_book_ido_id = 2131231362;

  public static final int item_address_book_menu_delete_icon = 2131231363;

  public static final int item_address_book_menu_view = 2131231364;

  public static final int item_address_book_name = 2131231365;

  public static final int item_address_book_select_icon = 2131231367;

  /**
   * item_font_spec_container is 2131231425, while the field before it,
   * item_address_book_select_icon, is 2131231367. That is a gap of 57 values, 2131231368 to
   * 2131231424, within one shared item_ prefix.
   */
  public static final int item_font_spec_container = 2131231425;

  public static final int item_font_spec_desc = 2131231426;

  public static final int item_frequently_used_feature_container = 2131231427;

  /**
   * item_personal_info_avatar_option_container is 2131231498, seventy values past
   * item_frequently_used_feature_container (2131231427). item_touch_helper_previous_elevation then
   * skips fifteen more to 2131231514, and iv_address_book_avatar skips 72 to 2131231587.
   */
  public static final int item_personal_info_avatar_option_container = 2131231498;

  public static final int item_touch_helper_previous_elevation = 2131231514;

  public static final int iv_address_book_avatar = 2131231587;

  public static final int iv_album_cover = 2131231588;

  public static final int iv_album_items = 2131231589;

  public static final int iv_avatar = 2131231590;

  public static final int iv_avatar_selected_icon = 2131231591;

  public static final int iv_back = 2131231592;

  public static final int iv_bar_code = 2131231593;

  public static final int iv_black = 2131231594;

  public static final int iv_blue = 2131231595;

  public static final int iv_clear = 2131231599;

  public static final int iv_corner = 2131231604;

  public static final int iv_create_bar_code = 2131231605;

  public static final int iv_create_qr_code = 2131231606;

  public static final int iv_cyan = 2131231607;

  public static final int iv_delete = 2131231608;

  public static final int iv_empty_list = 2131231614;

  public static final int iv_flip = 2131231616;

  public static final int iv_gray = 2131231617;

  public static final int iv_green = 2131231618;

  public static final int iv_left_icon = 2131231619;

  public static final int iv_long_photo = 2131231620;

  public static final int iv_menu = 2131231621;

  public static final int iv_mine_avatar = 2131231624;

  public static final int iv_mirror = 2131231625;

  public static final int iv_no_connection = 2131231626;

  public static final int iv_orange = 2131231628;

  public static final int iv_padding = 2131231629;

  public static final int iv_personal_avatar = 2131231630;

  public static final int iv_photo = 2131231631;

  public static final int iv_photo_view = 2131231632;

  public static final int iv_play = 2131231633;

  public static final int iv_purple = 2131231634;

  public static final int iv_qr_code = 2131231635;

  public static final int iv_red = 2131231637;

  public static final int iv_replace = 2131231638;

  public static final int iv_right_circle = 2131231639;

  public static final int iv_right_icon = 2131231640;

  public static final int iv_right_image = 2131231641;

  public static final int iv_rotate = 2131231642;

  public static final int iv_search = 2131231643;

  public static final int iv_second_menu = 2131231646;

  public static final int iv_selected = 2131231647;

  public static final int iv_selector = 2131231648;

  public static final int iv_separator = 2131231650;

  public static final int iv_top_icon = 2131231653;

  public static final int iv_update_logo = 2131231654;

  public static final int iv_white = 2131231656;

  public static final int iv_yellow = 2131231657;

  public static final int jad_action = 2131231658;

  public static final int jad_desc = 2131231659;

  public static final int jad_download_size = 2131231660;

  public static final int jad_download_status = 2131231661;

  public static final int jad_download_success = 2131231662;

  public static final int jad_download_success_status = 2131231663;

  public static final int jad_download_text = 2131231664;

  public static final int jad_icon = 2131231665;

  public static final int jad_root_view = 2131231666;

  /**
   * jumpToEnd and jumpToStart take 2131231667 and 2131231668. As with every To pair in this table,
   * End precedes Start alphabetically, not by any order of use.
   */
  public static final int jumpToEnd = 2131231667;

  public static final int jumpToStart = 2131231668;

  public static final int labelGroup = 2131231673;

  public static final int labeled = 2131231674;

  public static final int large = 2131231675;

  public static final int largeLabel = 2131231676;

  public static final int last_refresh_time = 2131231677;

  public static final int launch_product_query = 2131231678;

  public static final int layout = 2131231679;

  public static final int layout_version_2 = 2131231680;

  public static final int left = 2131231681;

  public static final int leftToRight = 2131231682;

  public static final int left_mask = 2131231683;

  /**
   * line1 (2131231684) and line3 (2131231685) are consecutive values even though their suffixes
   * skip a number, so the suffix digit does not predict the value.
   */
  public static final int line1 = 2131231684;

  public static final int line3 = 2131231685;

  public static final int linear = 2131231686;

  public static final int listMode = 2131231691;

  public static final int list_item = 2131231692;

  public static final int listview_header_arrow = 2131231693;

  public static final int listview_header_content = 2131231694;

  public static final int listview_header_progressbar = 2131231695;

  public static final int listview_header_text = 2131231696;

  public static final int ll_bar = 2131231698;

  public static final int ll_bar_code = 2131231699;

  public static final int ll_bar_root = 2131231700;

  public static final int ll_code = 2131231701;

  public static final int ll_color = 2131231702;

  public static final int ll_menu = 2131231703;

  public static final int ll_qr = 2131231704;

  public static final int ll_qr_root = 2131231705;

  public static final int ll_root = 2131231706;

  public static final int ll_scan_help = 2131231707;

  public static final int ll_scaner = 2131231708;

  public static final int load_more_load_end_view = 2131231709;

  public static final int load_more_load_fail_view = 2131231710;

  public static final int load_more_loading_view = 2131231711;

  public static final int loading_lottie_view = 2131231712;

  public static final int loading_progress = 2131231713;

  public static final int loading_text = 2131231714;

  public static final int login_header_logo = 2131231715;

  public static final int logoff_tips = 2131231716;

  public static final int logoff_tips_container = 2131231717;

  public static final int logoff_tips_icon = 2131231718;

  public static final int logout_confirm_cancel = 2131231719;

  public static final int logout_confirm_container = 2131231720;

  public static final int logout_confirm_title = 2131231721;

  public static final int lottie_layer_name = 2131231722;

  /**
   * m_back_line (2131231723) through m_top_bar_layout (2131231735) sort before masked
   * (2131231750), because the underscore (95) is below a (97). The fourteen values 2131231736 to
   * 2131231749 lie between them with no field here.
   */
  public static final int m_back_line = 2131231723;

  public static final int m_bar_root_view = 2131231724;

  public static final int m_bottom_bar = 2131231725;

  public static final int m_bottom_layout = 2131231726;

  public static final int m_root_view = 2131231727;

  public static final int m_second_level_menu = 2131231728;

  public static final int m_seek_bar = 2131231729;

  public static final int m_selector = 2131231730;

  public static final int m_selector_root = 2131231731;

  public static final int m_tool_bar = 2131231732;

  public static final int m_tool_bar_bottom_line = 2131231733;

  public static final int m_top_bar = 2131231734;

  public static final int m_top_bar_layout = 2131231735;

  public static final int masked = 2131231750;

  /**
   * The material_ group runs unbroken from 2131231751 to 2131231769, nineteen fields. The clock_
   * fields precede hour_ fields, and timepicker_ fields precede value_index, by plain letter
   * order.
   */
  public static final int material_clock_display = 2131231751;

  public static final int material_clock_face = 2131231752;

  public static final int material_clock_hand = 2131231753;

  public static final int material_clock_period_am_button = 2131231754;

  public static final int material_clock_period_pm_button = 2131231755;

  public static final int material_clock_period_toggle = 2131231756;

  public static final int material_hour_text_input = 2131231757;

  public static final int material_hour_tv = 2131231758;

  public static final int material_label = 2131231759;

  public static final int material_minute_text_input = 2131231760;

  public static final int material_minute_tv = 2131231761;

  public static final int material_textinput_timepicker = 2131231762;

  public static final int material_timepicker_cancel_button = 2131231763;

  public static final int material_timepicker_container = 2131231764;

  public static final int material_timepicker_edit_text = 2131231765;

  public static final int material_timepicker_mode_button = 2131231766;

  public static final int material_timepicker_ok_button = 2131231767;

  public static final int material_timepicker_view = 2131231768;

  public static final int material_value_index = 2131231769;

  public static final int matrix = 2131231770;

  public static final int media_actions = 2131231771;

  public static final int membership_container = 2131231776;

  public static final int membership_desc = 2131231777;

  public static final int membership_goto = 2131231778;

  public static final int membership_icon = 2131231779;

  public static final int membership_title = 2131231780;

  public static final int message = 2131231782;

  public static final int messageInput = 2131231783;

  public static final int messageSendButton = 2131231784;

  public static final int messageText = 2131231785;

  public static final int messageTime = 2131231786;

  public static final int messageUserAvatar = 2131231788;

  public static final int middle = 2131231792;

  public static final int mine_address_book_count = 2131231793;

  public static final int mine_address_book_desc = 2131231794;

  public static final int mine_address_book_entrance = 2131231795;

  public static final int mine_address_notification_count = 2131231796;

  public static final int mine_chain_count = 2131231797;

  public static final int mine_chain_desc = 2131231798;

  public static final int mine_chain_entrance = 2131231799;

  public static final int mine_header_container = 2131231801;

  public static final int mine_horizontal_divider_under_info_item_list = 2131231802;

  public static final int mine_ido_id = 2131231803;

  public static final int mine_info_card_view = 2131231804;

  public static final int mine_info_container = 2131231805;

  public static final int mine_username = 2131231808;

  public static final int mine_vertex_count = 2131231809;

  public static final int mine_vertex_desc = 2131231810;

  public static final int mine_vertex_entrance = 2131231811;

  public static final int mini = 2131231812;

  public static final int miter = 2131231813;

  public static final int mobile_login_desc = 2131231814;

  public static final int mobile_login_entrance = 2131231815;

  public static final int mobile_login_icon = 2131231816;

  public static final int mobile_login_next = 2131231817;

  public static final int mobile_login_title = 2131231818;

  public static final int monospace = 2131231819;

  public static final int month_grid = 2131231820;

  public static final int month_navigation_bar = 2131231821;

  public static final int month_navigation_fragment_toggle = 2131231822;

  public static final int month_navigation_next = 2131231823;

  public static final int month_navigation_previous = 2131231824;

  public static final int month_title = 2131231825;

  public static final int motion_base = 2131231829;

  /**
   * mtrl_ names follow motion_base (2131231829) because o sorts before t. mtrl_anchor_parent
   * starts at 2131231832, leaving 2131231830 and 2131231831 unclaimed. The mtrl_ run then
   * continues without gaps to mtrl_view_tag_bottom_padding at 2131231854.
   */
  public static final int mtrl_anchor_parent = 2131231832;

  public static final int mtrl_calendar_day_selector_frame = 2131231833;

  public static final int mtrl_calendar_days_of_week = 2131231834;

  public static final int mtrl_calendar_frame = 2131231835;

  public static final int mtrl_calendar_main_pane = 2131231836;

  public static final int mtrl_calendar_months = 2131231837;

  public static final int mtrl_calendar_selection_frame = 2131231838;

  public static final int mtrl_calendar_text_input_frame = 2131231839;

  public static final int mtrl_calendar_year_selector_frame = 2131231840;

  public static final int mtrl_card_checked_layer_id = 2131231841;

  public static final int mtrl_child_content_container = 2131231842;

  public static final int mtrl_internal_children_alpha_tag = 2131231843;

  public static final int mtrl_motion_snapshot_view = 2131231844;

  public static final int mtrl_picker_fullscreen = 2131231845;

  public static final int mtrl_picker_header = 2131231846;

  public static final int mtrl_picker_header_selection_text = 2131231847;

  public static final int mtrl_picker_header_title_and_selection = 2131231848;

  public static final int mtrl_picker_header_toggle = 2131231849;

  public static final int mtrl_picker_text_input_date = 2131231850;

  public static final int mtrl_picker_text_input_range_end = 2131231851;

  public static final int mtrl_picker_text_input_range_start = 2131231852;

  public static final int mtrl_picker_title_text = 2131231853;

  public static final int mtrl_view_tag_bottom_padding = 2131231854;

  public static final int multiply = 2131231855;

  public static final int my_address_book_list = 2131231856;

  public static final int my_address_book_refresh = 2131231857;

  public static final int name_layout = 2131231859;

  public static final int name_textview = 2131231860;

  public static final int nav_controller_view_tag = 2131231861;

  public static final int nav_host_fragment_container = 2131231862;

  public static final int navigation_header_container = 2131231863;

  public static final int nestedScrollView = 2131231864;

  public static final int never = 2131231865;

  public static final int none = 2131231867;

  public static final int normal = 2131231868;

  public static final int north = 2131231869;

  public static final int notification_background = 2131231870;

  public static final int notification_center_header_title = 2131231871;

  public static final int notification_create_date_desc = 2131231872;

  public static final int notification_date_group_card_view = 2131231873;

  public static final int notification_detail_share_stop_icon = 2131231874;

  public static final int notification_detail_share_stop_title = 2131231875;

  public static final int notification_detail_share_stop_title_container = 2131231876;

  public static final int notification_item_ack_container = 2131231877;

  public static final int notification_item_ack_desc = 2131231878;

  public static final int notification_item_container = 2131231879;

  public static final int notification_item_content_container = 2131231880;

  public static final int notification_item_content_desc = 2131231881;

  public static final int notification_item_content_icon = 2131231882;

  public static final int notification_item_content_title = 2131231883;

  public static final int notification_item_horizontal_divider = 2131231884;

  public static final int notification_item_icon = 2131231885;

  public static final int notification_item_red_dot = 2131231886;

  public static final int notification_item_time = 2131231887;

  public static final int notification_item_title = 2131231888;

  /**
   * notification_list (2131231889) precedes notification_list_refresh (2131231890) by the prefix
   * rule. The notification_ block as a whole runs from notification_background at 2131231870 to
   * notification_subscribe_off_title at 2131231902 with no gaps.
   */
  public static final int notification_list = 2131231889;

  public static final int notification_list_refresh = 2131231890;

  public static final int notification_main_column = 2131231891;

  public static final int notification_main_column_container = 2131231892;

  public static final int notification_mute_on_card_view = 2131231893;

  public static final int notification_mute_on_container = 2131231894;

  public static final int notification_mute_on_title = 2131231895;

  public static final int notification_old_group_card_view = 2131231896;

  public static final int notification_old_group_desc = 2131231897;

  public static final int notification_old_group_desc_left_divider = 2131231898;

  public static final int notification_old_group_desc_right_divider = 2131231899;

  public static final int notification_subscribe_off_card_view = 2131231900;

  public static final int notification_subscribe_off_container = 2131231901;

  public static final int notification_subscribe_off_title = 2131231902;

  public static final int nowrap = 2131231903;

  /**
   * numIndicator and numIndicatorInside take 2131231904 and 2131231905, after nowrap at
   * 2131231903, because o precedes u.
   */
  public static final int numIndicator = 2131231904;

  public static final int numIndicatorInside = 2131231905;

  public static final int off = 2131231906;

  public static final int on = 2131231907;

  public static final int onAttachStateChangeListener = 2131231908;

  public static final int onDateChanged = 2131231909;

  public static final int option_item_desc = 2131231911;

  public static final int outline = 2131231914;

  public static final int outward = 2131231915;

  public static final int packed = 2131231916;

  public static final int page_loading_container = 2131231917;

  public static final int page_loading_lottie_view = 2131231918;

  public static final int parallax = 2131231919;

  public static final int parent = 2131231920;

  public static final int parentPanel = 2131231921;

  public static final int parentRelative = 2131231922;

  public static final int parent_matrix = 2131231923;

  public static final int password_toggle = 2131231924;

  public static final int path = 2131231925;

  public static final int pathRelative = 2131231926;

  public static final int percent = 2131231928;

  public static final int personal_avatar_container = 2131231930;

  public static final int personal_ido_id_entrance = 2131231931;

  public static final int personal_mobile_num_entrance = 2131231932;

  public static final int personal_qrcode_entrance = 2131231933;

  public static final int personal_username_entrance = 2131231934;

  public static final int pin = 2131231936;

  public static final int popLayoutId = 2131231937;

  /**
   * position is 2131231947, and pin (2131231936) and popLayoutId (2131231937) come before it. That
   * leaves nine unclaimed values, 2131231938 to 2131231946.
   */
  public static final int position = 2131231947;

  public static final int postLayout = 2131231948;

  public static final int privacy_policy_check_icon = 2131231949;

  public static final int privacy_policy_container = 2131231950;

  public static final int privacy_policy_entrance_title = 2131231951;

  public static final int progress = 2131231952;

  public static final int progress_circular = 2131231953;

  public static final int progress_frame = 2131231954;

  public static final int progress_horizontal = 2131231955;

  /**
   * pushPrograssBar is 2131232031, while the field before it, progress_horizontal, is 2131231955.
   * The 75 values from 2131231956 to 2131231957 up through 2131232030 have no field here.
   * pushPrograssBar precedes push_big_bigtext_defaultView because capital P sorts below the
   * underscore.
   */
  public static final int pushPrograssBar = 2131232031;

  public static final int push_big_bigtext_defaultView = 2131232032;

  public static final int push_big_bigview_defaultView = 2131232033;

  public static final int push_big_defaultView = 2131232034;

  public static final int push_big_notification = 2131232035;

  public static final int push_big_notification_content = 2131232036;

  public static final int push_big_notification_date = 2131232037;

  public static final int push_big_notification_icon = 2131232038;

  public static final int push_big_notification_icon2 = 2131232039;

  public static final int push_big_notification_title = 2131232040;

  public static final int push_big_pic_default_Content = 2131232041;

  public static final int push_big_text_notification_area = 2131232042;

  public static final int push_notification_banner_icon = 2131232043;

  public static final int push_notification_banner_img = 2131232044;

  public static final int push_notification_banner_layout = 2131232045;

  public static final int push_notification_big_icon = 2131232046;

  public static final int push_notification_content = 2131232047;

  public static final int push_notification_content_one_line = 2131232048;

  public static final int push_notification_date = 2131232049;

  public static final int push_notification_dot = 2131232050;

  public static final int push_notification_fb_content = 2131232051;

  public static final int push_notification_fb_content_no_like1 = 2131232052;

  public static final int push_notification_fb_content_no_like2 = 2131232053;

  public static final int push_notification_fb_content_no_like3 = 2131232054;

  public static final int push_notification_fb_content_no_like4 = 2131232055;

  public static final int push_notification_for_bottom_margin = 2131232056;

  public static final int push_notification_header_expand = 2131232057;

  public static final int push_notification_header_neg_fb = 2131232058;

  public static final int push_notification_layout_lefttop = 2131232059;

  public static final int push_notification_layout_time = 2131232060;

  public static final int push_notification_main_layout = 2131232061;

  public static final int push_notification_null = 2131232062;

  public static final int push_notification_small_icon = 2131232063;

  /**
   * push_notification_style_1 (2131232064) precedes its own extensions, _banner_icon through
   * _title (2131232065 to 2131232070). push_notification_style_default (2131232071) comes after
   * all of them because the digit 1 sorts below d.
   */
  public static final int push_notification_style_1 = 2131232064;

  public static final int push_notification_style_1_banner_icon = 2131232065;

  public static final int push_notification_style_1_big_icon = 2131232066;

  public static final int push_notification_style_1_content = 2131232067;

  public static final int push_notification_style_1_date = 2131232068;

  public static final int push_notification_style_1_main_layout = 2131232069;

  public static final int push_notification_style_1_title = 2131232070;

  public static final int push_notification_style_default = 2131232071;

  public static final int push_notification_sub_title = 2131232072;

  public static final int push_notification_title = 2131232073;

  public static final int push_pure_bigview_banner = 2131232074;

  public static final int push_pure_bigview_expanded = 2131232075;

  public static final int push_pure_close = 2131232076;

  public static final int push_root_view = 2131232077;

  public static final int puzzle = 2131232078;

  public static final int puzzle_view = 2131232079;

  public static final int quad_to_view = 2131232080;

  public static final int quad_to_view_container = 2131232081;

  public static final int quit = 2131232082;

  public static final int radio = 2131232083;

  /**
   * rectangle is 2131232086, so 2131232084 and 2131232085 after radio are unclaimed. rectangles
   * follows at 2131232087; the single trailing s makes it a separate constant.
   */
  public static final int rectangle = 2131232086;

  public static final int rectangles = 2131232087;

  public static final int recyclerView = 2131232088;

  public static final int red_dot = 2131232089;

  public static final int refresh_status_textview = 2131232090;

  public static final int register_phone_edittext = 2131232091;

  /**
   * restart is 2131232113 and register_phone_edittext is 2131232091, a gap of 21 unclaimed values
   * from 2131232092 to 2131232112.
   */
  public static final int restart = 2131232113;

  public static final int restart_preview = 2131232114;

  public static final int return_scan_result = 2131232115;

  public static final int reverse = 2131232116;

  public static final int reverseSawtooth = 2131232117;

  public static final int right = 2131232118;

  public static final int rightToLeft = 2131232119;

  public static final int right_icon = 2131232120;

  public static final int right_mask = 2131232121;

  public static final int right_side = 2131232122;

  public static final int right_switch = 2131232123;

  public static final int rlRichpushTitleBar = 2131232124;

  public static final int rl_permissions_view = 2131232125;

  public static final int rl_title = 2131232126;

  public static final int root_view_album_items = 2131232127;

  public static final int round = 2131232128;

  public static final int rounded = 2131232129;

  public static final int row = 2131232134;

  public static final int row_index_key = 2131232135;

  public static final int row_reverse = 2131232136;

  public static final int rv_album_items = 2131232137;

  public static final int rv_photos = 2131232138;

  public static final int rv_preview_selected_photos = 2131232139;

  public static final int rv_puzzle_template = 2131232140;

  public static final int rx_crash_tool = 2131232141;

  public static final int rx_title = 2131232142;

  public static final int sans_serif = 2131232143;

  /**
   * save_non_transition_alpha is 2131232149, five past sans_serif (2131232143), so 2131232144 to
   * 2131232148 are unclaimed.
   */
  public static final int save_non_transition_alpha = 2131232149;

  public static final int save_overlay_view = 2131232150;

  public static final int sawtooth = 2131232151;

  /**
   * This lower-case scale (2131232152) is not the capitalized Scale near the top (2131230764).
   * Each compiles anywhere the other does, so a wrong choice shows up only as the wrong number.
   */
  public static final int scale = 2131232152;

  public static final int screen = 2131232153;

  public static final int scrollIndicatorDown = 2131232155;

  public static final int scrollIndicatorUp = 2131232156;

  /**
   * scrollView (2131232157), scrollView2 (2131232158), scroll_layout (2131232159), scroll_view
   * (2131232160) and scrollable (2131232161) are five distinct values with near-identical names.
   * They sort in that order because V (86) is below the underscore (95), and the underscore is
   * below a (97).
   */
  public static final int scrollView = 2131232157;

  public static final int scrollView2 = 2131232158;

  public static final int scroll_layout = 2131232159;

  public static final int scroll_view = 2131232160;

  public static final int scrollable = 2131232161;

  public static final int search_badge = 2131232162;

  public static final int search_bar = 2131232163;

  public static final int search_book_contents_failed = 2131232164;

  public static final int search_book_contents_succeeded = 2131232165;

  public static final int search_button = 2131232166;

  public static final int search_close_btn = 2131232167;

  /**
   * search_edit_frame is 2131232169, so 2131232168 is unclaimed. search_src_text jumps to
   * 2131232178 after search_plate at 2131232172, leaving five more values free.
   */
  public static final int search_edit_frame = 2131232169;

  public static final int search_go_btn = 2131232170;

  public static final int search_mag_icon = 2131232171;

  public static final int search_plate = 2131232172;

  public static final int search_src_text = 2131232178;

  public static final int search_voice_btn = 2131232179;

  public static final int select_all_container = 2131232180;

  public static final int select_all_desc = 2131232181;

  public static final int select_all_icon = 2131232182;

  public static final int select_dialog_listview = 2131232185;

  public static final int selected = 2131232186;

  public static final int selection_type = 2131232187;

  public static final int sendButtonLeftSpace = 2131232188;

  public static final int sendButtonRightSpace = 2131232189;

  public static final int serif = 2131232190;

  /**
   * The eleven settings_ fields are consecutive, 2131232191 to 2131232201. The header_title field
   * sits between the font_settings and notification_settings entrances because h falls between f
   * and n.
   */
  public static final int settings_blacklist_management_entrance = 2131232191;

  public static final int settings_chain_delete_history_entrance = 2131232192;

  public static final int settings_clear_cache_entrance = 2131232193;

  public static final int settings_clear_home_history_entrance = 2131232194;

  public static final int settings_clear_isolated_vertex_entrance = 2131232195;

  public static final int settings_font_settings_entrance = 2131232196;

  public static final int settings_header_title = 2131232197;

  public static final int settings_notification_settings_entrance = 2131232198;

  public static final int settings_personal_info_entrance = 2131232199;

  public static final int settings_privacy_policy_entrance = 2131232200;

  public static final int settings_user_agreement_entrance = 2131232201;

  public static final int share_center_card_view = 2131232204;

  public static final int share_center_download_container = 2131232205;

  public static final int share_center_download_desc = 2131232206;

  public static final int share_center_download_entrance = 2131232207;

  public static final int share_center_download_icon = 2131232208;

  public static final int share_center_icon = 2131232209;

  public static final int share_center_link_desc = 2131232210;

  public static final int share_center_link_entrance = 2131232211;

  public static final int share_center_link_icon = 2131232212;

  public static final int share_center_tips = 2131232213;

  public static final int share_center_title = 2131232214;

  public static final int share_usdt_address_card_view = 2131232215;

  public static final int share_usdt_address_download_container = 2131232216;

  public static final int share_usdt_address_download_desc = 2131232217;

  public static final int share_usdt_address_download_entrance = 2131232218;

  public static final int share_usdt_address_download_icon = 2131232219;

  public static final int share_usdt_address_title = 2131232220;

  public static final int share_usdt_agreement = 2131232221;

  public static final int share_usdt_agreement_title = 2131232222;

  public static final int shortcut = 2131232223;

  public static final int showCustom = 2131232224;

  public static final int showHome = 2131232225;

  public static final int showTitle = 2131232226;

  public static final int sin = 2131232227;

  public static final int single_quote_symbol = 2131232228;

  public static final int size_layout = 2131232230;

  public static final int slide = 2131232232;

  public static final int smContentView = 2131232233;

  public static final int smMenuView = 2131232234;

  public static final int small = 2131232235;

  public static final int smallLabel = 2131232236;

  public static final int snackbar_action = 2131232237;

  public static final int snackbar_text = 2131232238;

  /**
   * software is 2131232241, so 2131232239 and 2131232240 after snackbar_text are unclaimed. The
   * space_ fields that follow come after south because o precedes p.
   */
  public static final int software = 2131232241;

  public static final int south = 2131232242;

  public static final int space_around = 2131232244;

  public static final int space_between = 2131232245;

  public static final int space_evenly = 2131232246;

  public static final int spacer = 2131232247;

  public static final int spline = 2131232248;

  public static final int split = 2131232249;

  public static final int split_action_bar = 2131232250;

  public static final int spread = 2131232251;

  public static final int spread_inside = 2131232252;

  public static final int square = 2131232253;

  public static final int src_atop = 2131232254;

  public static final int src_in = 2131232255;

  public static final int src_over = 2131232256;

  public static final int standard = 2131232257;

  public static final int start = 2131232258;

  public static final int startHorizontal = 2131232259;

  public static final int startToEnd = 2131232260;

  public static final int startVertical = 2131232261;

  public static final int staticLayout = 2131232262;

  public static final int staticPostLayout = 2131232263;

  public static final int status_bar_latest_event_content = 2131232264;

  public static final int stop = 2131232265;

  public static final int stretch = 2131232266;

  public static final int stroke = 2131232267;

  public static final int submenuarrow = 2131232268;

  public static final int submit_area = 2131232269;

  public static final int swipe = 2131232271;

  public static final int tabMode = 2131232272;

  /**
   * The eight tag_ fields fill 2131232273 to 2131232280 without a gap. tag_screen_reader_focusable
   * sits among them by letter order, after the accessibility tags and before transition_group.
   */
  public static final int tag_accessibility_actions = 2131232273;

  public static final int tag_accessibility_clickable_spans = 2131232274;

  public static final int tag_accessibility_heading = 2131232275;

  public static final int tag_accessibility_pane_title = 2131232276;

  public static final int tag_screen_reader_focusable = 2131232277;

  public static final int tag_transition_group = 2131232278;

  public static final int tag_unhandled_key_event_manager = 2131232279;

  public static final int tag_unhandled_key_listeners = 2131232280;

  public static final int test_checkbox_android_button_tint = 2131232281;

  public static final int test_checkbox_app_button_tint = 2131232282;

  public static final int test_radiobutton_android_button_tint = 2131232283;

  public static final int test_radiobutton_app_button_tint = 2131232284;

  public static final int text = 2131232285;

  public static final int text2 = 2131232286;

  public static final int textSpacerNoButtons = 2131232288;

  public static final int textSpacerNoTitle = 2131232289;

  public static final int textWatcher = 2131232292;

  public static final int text_input_end_icon = 2131232294;

  public static final int text_input_error_icon = 2131232295;

  public static final int text_input_start_icon = 2131232296;

  public static final int text_title = 2131232297;

  public static final int textinput_counter = 2131232298;

  public static final int textinput_error = 2131232299;

  public static final int textinput_helper_text = 2131232300;

  public static final int textinput_placeholder = 2131232301;

  public static final int textinput_prefix_text = 2131232302;

  public static final int textinput_suffix_text = 2131232303;

  public static final int third_app_dl_progress_text = 2131232304;

  public static final int third_app_dl_progressbar = 2131232305;

  public static final int third_app_warn_text = 2131232306;

  public static final int ticker_made_count = 2131232307;

  public static final int ticker_scan_count = 2131232308;

  public static final int time = 2131232309;

  /**
   * tips_verify_code is 2131232318 and time is 2131232309, so eight values, 2131232310 to
   * 2131232317, are unclaimed.
   */
  public static final int tips_verify_code = 2131232318;

  public static final int title = 2131232319;

  public static final int titleDividerNoCustom = 2131232320;

  public static final int titleView = 2131232321;

  public static final int title_container = 2131232322;

  public static final int title_template = 2131232323;

  public static final int title_verify_code = 2131232324;

  public static final int toast_card_view_container = 2131232325;

  public static final int toast_icon = 2131232326;

  public static final int toast_root = 2131232327;

  public static final int toast_text = 2131232328;

  public static final int toast_tips = 2131232329;

  public static final int token_invalid_confirm_btn = 2131232331;

  public static final int token_invalid_container = 2131232332;

  public static final int token_invalid_dialog_close_icon = 2131232333;

  public static final int token_invalid_tips = 2131232334;

  /**
   * toolbar is 2131232335 and toolbar_header_title is 2131232340, skipping four values.
   * toolbar_right_icon (2131232345) and toolbar_right_title (2131232347) each sit one past an
   * unclaimed number.
   */
  public static final int toolbar = 2131232335;

  public static final int toolbar_header_title = 2131232340;

  public static final int toolbar_left_back = 2131232341;

  public static final int toolbar_mid_container = 2131232342;

  public static final int toolbar_more_icon = 2131232343;

  public static final int toolbar_right_icon = 2131232345;

  public static final int toolbar_right_title = 2131232347;

  /**
   * top is 2131232350 after a two-value gap, and topPanel (2131232351) precedes top_back
   * (2131232352) because capital P sorts below the underscore. top_mask then skips 2131232353 and
   * 2131232354.
   */
  public static final int top = 2131232350;

  public static final int topPanel = 2131232351;

  public static final int top_back = 2131232352;

  public static final int top_mask = 2131232355;

  public static final int top_openpicture = 2131232356;

  public static final int touch_outside = 2131232357;

  public static final int transition_current_scene = 2131232360;

  public static final int transition_layout_save = 2131232361;

  public static final int transition_position = 2131232362;

  public static final int transition_scene_layoutid_cache = 2131232363;

  public static final int transition_transform = 2131232364;

  public static final int triangle = 2131232365;

  /**
   * tvRichpushTitle (2131232366) sorts ahead of every tv_ field because capital R is below the
   * underscore. The tv_ run that follows has scattered single and double gaps, for example
   * 2131232374 between tv_area_code and tv_back.
   */
  public static final int tvRichpushTitle = 2131232366;

  public static final int tv_address_book_avatar_desc = 2131232367;

  public static final int tv_address_book_desc = 2131232368;

  public static final int tv_address_book_id = 2131232369;

  public static final int tv_album_items = 2131232370;

  public static final int tv_album_name = 2131232371;

  public static final int tv_album_photos_count = 2131232372;

  public static final int tv_area_code = 2131232373;

  public static final int tv_back = 2131232375;

  public static final int tv_cancel = 2131232376;

  public static final int tv_clear = 2131232378;

  public static final int tv_complete = 2131232379;

  public static final int tv_confirm = 2131232380;

  public static final int tv_content = 2131232385;

  public static final int tv_done = 2131232387;

  public static final int tv_edit = 2131232392;

  public static final int tv_empty_list = 2131232393;

  public static final int tv_left_text = 2131232398;

  public static final int tv_logoff = 2131232399;

  public static final int tv_message = 2131232401;

  public static final int tv_middle_text = 2131232404;

  public static final int tv_no_connection = 2131232406;

  public static final int tv_notification_detail_content = 2131232407;

  public static final int tv_notification_detail_desc = 2131232408;

  public static final int tv_notification_detail_time = 2131232409;

  public static final int tv_number = 2131232410;

  public static final int tv_original = 2131232412;

  public static final int tv_permission = 2131232413;

  public static final int tv_personal_avatar = 2131232414;

  public static final int tv_preview = 2131232415;

  public static final int tv_prompt = 2131232416;

  public static final int tv_puzzle = 2131232417;

  public static final int tv_right_text = 2131232423;

  public static final int tv_sample = 2131232424;

  public static final int tv_selector = 2131232427;

  public static final int tv_send = 2131232428;

  public static final int tv_separator = 2131232429;

  public static final int tv_share = 2131232430;

  public static final int tv_side_bar_hint = 2131232433;

  public static final int tv_template = 2131232436;

  public static final int tv_text_content = 2131232437;

  public static final int tv_text_sticker = 2131232438;

  public static final int tv_title = 2131232439;

  public static final int tv_top_text = 2131232442;

  public static final int tv_type = 2131232443;

  public static final int tv_update_content = 2131232444;

  public static final int tv_update_title = 2131232445;

  public static final int tv_verification_info = 2131232446;

  public static final int tv_verification_info_container = 2131232447;

  public static final int tv_verification_info_title = 2131232448;

  public static final int unchecked = 2131232449;

  public static final int uniform = 2131232450;

  public static final int unlabeled = 2131232451;

  public static final int up = 2131232453;

  public static final int update_username_title = 2131232454;

  public static final int upgrade_action_container = 2131232455;

  public static final int upgrade_action_content = 2131232456;

  public static final int upgrade_action_content_scroll_view = 2131232457;

  public static final int upgrade_action_title = 2131232458;

  public static final int upgrade_action_version = 2131232459;

  public static final int upgrade_container = 2131232460;

  public static final int upgrade_divider = 2131232461;

  public static final int upgrade_progress_bar = 2131232462;

  public static final int upgrade_progress_container = 2131232463;

  public static final int upgrade_progress_fraction = 2131232464;

  public static final int upgrade_progress_tips = 2131232465;

  public static final int upgrade_progress_title = 2131232466;

  public static final int upgrade_progress_version = 2131232467;

  public static final int useLogo = 2131232468;

  public static final int user_edge_list_entrance = 2131232469;

  public static final int user_item_list = 2131232470;

  public static final int username_tips = 2131232471;

  public static final int username_tips_icon = 2131232472;

  public static final int v21 = 2131232473;

  public static final int v_selector = 2131232474;

  public static final int version_center_header_title = 2131232475;

  public static final int version_content = 2131232476;

  public static final int version_detail_header_title = 2131232477;

  public static final int version_history_bottom_divider = 2131232478;

  public static final int version_history_container = 2131232479;

  public static final int version_history_right_icon = 2131232480;

  public static final int version_history_title = 2131232481;

  public static final int version_layout = 2131232482;

  public static final int version_list = 2131232483;

  public static final int version_textview = 2131232484;

  /**
   * vertical is 2131232544 and version_textview is 2131232484, so the 59 values from 2131232485 to
   * 2131232543 have no field here.
   */
  public static final int vertical = 2131232544;

  public static final int view_all_tips = 2131232547;

  public static final int view_bottom_content = 2131232548;

  public static final int view_bottom_sub_title = 2131232549;

  public static final int view_image = 2131232550;

  public static final int view_left_icon = 2131232551;

  public static final int view_line = 2131232552;

  public static final int view_mid_content = 2131232553;

  public static final int view_offset_helper = 2131232554;

  public static final int view_right_icon = 2131232555;

  public static final int view_stub_empty_address_book_find_result_list = 2131232556;

  public static final int view_stub_empty_address_book_list = 2131232557;

  public static final int view_stub_empty_app_config_list = 2131232558;

  /**
   * view_stub_empty_notification_list is 2131232567, eight values past
   * view_stub_empty_app_config_list at 2131232558. view_title then skips ten more to 2131232578.
   */
  public static final int view_stub_empty_notification_list = 2131232567;

  public static final int view_title = 2131232578;

  public static final int view_top_content = 2131232579;

  public static final int view_top_sub_title = 2131232580;

  public static final int view_tree_lifecycle_owner = 2131232581;

  public static final int view_tree_view_model_store_owner = 2131232582;

  public static final int visible = 2131232583;

  public static final int visible_removing_fragment_view_tag = 2131232584;

  /**
   * web_view (2131232587) and webview (2131232588) are adjacent but distinct constants. The
   * underscore sorts below v, so web_view comes first.
   */
  public static final int web_view = 2131232587;

  public static final int webview = 2131232588;

  public static final int wechat_login_desc = 2131232589;

  public static final int wechat_login_entrance = 2131232590;

  public static final int wechat_login_icon = 2131232591;

  public static final int west = 2131232593;

  public static final int withText = 2131232594;

  public static final int withinBounds = 2131232595;

  public static final int wrap = 2131232596;

  public static final int wrap_content = 2131232597;

  public static final int wrap_reverse = 2131232598;

  public static final int wvPopwin = 2131232599;

  public static final int zero_corner_chip = 2131232600;

  /**
   * This last field holds the largest value, 2131232601. Across the table the values span
   * 2131232601 minus 2131230721, which is 1880, so 1881 numbers lie in range and 1136 of them are
   * taken. The largest value is 16251046 below Integer.MAX_VALUE, so adding more than that to it
   * in int arithmetic wraps to a negative number.
   */
  public static final int zhuce_title = 2131232601;

  /**
   * Declaring this empty constructor private stops Java from supplying a public no-argument one,
   * so no instance can be created outside the class. Nothing inside calls it either.
   */
  private R$id() {}
}
