/*
 * Holds the integer IDs that the Android resource system uses to find drawables, with one public
 * static final int per drawable name, in a class that cannot be instantiated. Callers pass these
 * values to platform APIs that take a drawable resource ID, such as Resources.getDrawable,
 * ContextCompat.getDrawable or View.setBackgroundResource. The class does no lookup itself and has
 * no mutable state. Most fields get their value in the declaration, while six are blank finals
 * that the static initializer at the bottom assigns when the class is first initialized. Every
 * value follows the platform's package, type and entry layout, and read from top to bottom the
 * values rise as the sorted names go on.
 */
package com.selvotra.common.widget;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and every member is read through the class name. A value taken from here is only
 * meaningful as a drawable resource ID. It is not a pixel size, a color or a list index, and
 * arithmetic on it gives no other valid resource.
 */
public final class R$drawable {
  /**
   * Under the platform's 0xPPTTEEEE resource ID layout, 0x7f in the top byte is the application
   * package and 0x07 is the type byte, which every field in this class shares. The low 16 bits are
   * the entry index. Here 0x7f070006 is entry 6: 0x7f070000 is 2131165184, plus 6 gives
   * 2131165190, the same decimal form the static block below uses for its values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  /**
   * Fields like this one, declared with a constant initializer, are constant variables in the Java
   * sense. javac copies their literal value into every class that references them and does not
   * read the field at run time. A caller compiled against an older value keeps that value until it
   * is recompiled, and these fields can serve as switch case labels or annotation values.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * Within a run of names the values climb by exactly one. abc_btn_check_material, whose name
   * sorts directly before this one, is 0x7f070009, and this field is 0x7f07000a. Refer to the
   * field rather than to a neighbour plus an offset, because further down the steps are not always
   * one.
   */
  public static final int abc_btn_check_material_anim = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  /**
   * The digit groups 00001 and 00012 at the ends of these two names are only characters of the
   * names. The two values are simply consecutive, 0x7f070013 and 0x7f070014, so no number inside a
   * name can be read as, or turned into, its entry index.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  /**
   * The star entries run through 0x7f070027 to 0x7f07002c in character order. All three sizes of
   * the plain name come first, at 16, 36 and 48, before the three half variants. The size in each
   * name therefore says nothing about where its ID falls.
   */
  public static final int abc_ic_star_black_16dp = 0x7f070027;

  public static final int abc_ic_star_black_36dp = 0x7f070028;

  public static final int abc_ic_star_black_48dp = 0x7f070029;

  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

  public static final int abc_ic_voice_search_api_material = 0x7f07002d;

  public static final int abc_item_background_holo_dark = 0x7f07002e;

  public static final int abc_item_background_holo_light = 0x7f07002f;

  public static final int abc_list_divider_material = 0x7f070030;

  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

  public static final int abc_list_focused_holo = 0x7f070032;

  public static final int abc_list_longpressed_holo = 0x7f070033;

  public static final int abc_list_pressed_holo_dark = 0x7f070034;

  public static final int abc_list_pressed_holo_light = 0x7f070035;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

  public static final int abc_list_selector_holo_dark = 0x7f07003a;

  public static final int abc_list_selector_holo_light = 0x7f07003b;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

  public static final int abc_ratingbar_indicator_material = 0x7f07003e;

  public static final int abc_ratingbar_material = 0x7f07003f;

  public static final int abc_ratingbar_small_material = 0x7f070040;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

  public static final int abc_seekbar_thumb_material = 0x7f070046;

  public static final int abc_seekbar_tick_mark_material = 0x7f070047;

  public static final int abc_seekbar_track_material = 0x7f070048;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

  public static final int abc_spinner_textfield_background_material = 0x7f07004a;

  public static final int abc_switch_thumb_material = 0x7f07004b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

  public static final int abc_tab_indicator_material = 0x7f07004d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

  public static final int abc_text_cursor_material = 0x7f07004f;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

  public static final int abc_textfield_search_material = 0x7f07005a;

  public static final int abc_vector_test = 0x7f07005b;

  /**
   * above_shadow is 0x7f07005c, one past the last abc_ entry at 0x7f07005b. No prefix reserves a
   * block of numbers here: the entry index keeps counting straight across from one prefix to the
   * next.
   */
  public static final int above_shadow = 0x7f07005c;

  public static final int add_gray_small = 0x7f07005d;

  public static final int add_green = 0x7f07005e;

  public static final int add_medium_grey_24 = 0x7f07005f;

  public static final int announcement_filled = 0x7f070060;

  public static final int area_code_list_switch_dialog_bg = 0x7f070061;

  public static final int arrow_broken_down_black = 0x7f070062;

  public static final int arrow_broken_down_gray = 0x7f070063;

  public static final int arrow_broken_left_gray = 0x7f070064;

  public static final int arrow_broken_left_gray_large = 0x7f070065;

  public static final int arrow_broken_right_gray = 0x7f070066;

  public static final int arrow_broken_right_gray_large = 0x7f070067;

  public static final int arrow_left_back = 0x7f070068;

  public static final int arrow_right_goto = 0x7f070069;

  public static final int arrow_solid_down_black = 0x7f07006a;

  public static final int at_symbol_black = 0x7f07006b;

  public static final int avd_hide_password = 0x7f07006c;

  public static final int avd_show_password = 0x7f07006d;

  /**
   * Single-word and short names fit into the same sequence as the long ones. badge_red at
   * 0x7f07006e and batch_black at 0x7f07006f are adjacent because their names sort next to each
   * other, not because of any grouping by meaning.
   */
  public static final int badge_red = 0x7f07006e;

  public static final int batch_black = 0x7f07006f;

  public static final int batch_operation_drag_gray = 0x7f070070;

  public static final int batch_operation_top_gray = 0x7f070071;

  public static final int beanbag_balance_visibility_toggle_selector = 0x7f070072;

  public static final int below_shadow = 0x7f070073;

  public static final int bet_tips = 0x7f070074;

  public static final int bg_dialog_album_items_background_easy_photos = 0x7f070075;

  public static final int bg_menu_done_easy_photos = 0x7f070076;

  public static final int bg_second_level_menu_easy_photos = 0x7f070077;

  public static final int bg_seek_bar_alpha_easy_photos = 0x7f070078;

  public static final int bg_select_false_easy_photos = 0x7f070079;

  public static final int bg_select_false_unable_easy_photos = 0x7f07007a;

  public static final int bg_select_true_easy_photos = 0x7f07007b;

  public static final int bg_selected_frame_easy_photos = 0x7f07007c;

  public static final int bg_selected_frame_puzzle_easy_photos = 0x7f07007d;

  public static final int bg_text_sticker_editor_easy_photos = 0x7f07007e;

  /**
   * Here the step is three rather than one: bg_text_sticker_editor_easy_photos above is 0x7f07007e
   * and this field is 0x7f070081. No field in this class holds 0x7f07007f or 0x7f070080, so a loop
   * or range check over consecutive IDs would meet values that have no field here.
   */
  public static final int black_background = 0x7f070081;

  public static final int broken_arrow_right_gray = 0x7f070082;

  public static final int browser_green = 0x7f070083;

  public static final int brvah_sample_footer_loading = 0x7f070084;

  public static final int brvah_sample_footer_loading_progress = 0x7f070085;

  public static final int btn_checkbox_checked_mtrl = 0x7f070086;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070087;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070088;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070089;

  public static final int btn_radio_off_mtrl = 0x7f07008a;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07008b;

  public static final int btn_radio_on_mtrl = 0x7f07008c;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07008d;

  public static final int bubble_circle = 0x7f07008e;

  public static final int camera = 0x7f07008f;

  /**
   * Another step of two: camera is 0x7f07008f and chain_black is 0x7f070091, which leaves
   * 0x7f070090 unused by any field of this class.
   */
  public static final int chain_black = 0x7f070091;

  public static final int chain_list_entrance = 0x7f070092;

  public static final int check_blue = 0x7f070093;

  public static final int check_box_default = 0x7f070094;

  public static final int check_box_green = 0x7f070095;

  public static final int check_for_update_result_confirm_btn_bg = 0x7f070096;

  public static final int check_for_update_result_dialog_bg = 0x7f070097;

  public static final int check_gray = 0x7f070098;

  public static final int checkbox_btn_drawable = 0x7f070099;

  /**
   * The value jumps by three from checkbox_btn_drawable at 0x7f070099 to 0x7f07009c. In decimal
   * that is 2131165184 plus 156, or 2131165340. The next gap comes two entries later, between
   * 0x7f07009d and clean_black at 0x7f07009f.
   */
  public static final int circle_progress_bar_white_radius_14 = 0x7f07009c;

  public static final int circle_progress_bar_white_radius_18 = 0x7f07009d;

  public static final int clean_black = 0x7f07009f;

  public static final int clear_gray_circle = 0x7f0700a0;

  public static final int close_black = 0x7f0700a1;

  public static final int close_black_small = 0x7f0700a2;

  public static final int close_gray = 0x7f0700a3;

  public static final int close_white_circle = 0x7f0700a4;

  /**
   * The value jumps from close_white_circle at 0x7f0700a4 to 0x7f0700a6. From here the common_
   * names that follow run without a break up to 0x7f0701db.
   */
  public static final int collapse_subtract = 0x7f0700a6;

  public static final int colleciton_black_small_fill = 0x7f0700a7;

  /**
   * In the common_bg_ names, the number after corner_ or rounded_ is plain text inside the name.
   * The sort goes character by character, so for example corner_12 sorts before corner_2, and the
   * ID order follows that character order rather than numeric size.
   */
  public static final int common_bg_fill_00_corner_12 = 0x7f0700a8;

  public static final int common_bg_fill_01_corner_12 = 0x7f0700a9;

  public static final int common_bg_fill_02_corner_20 = 0x7f0700aa;

  public static final int common_bg_fill_04_corner_12 = 0x7f0700ab;

  public static final int common_bg_gray_bottom_rounded_12 = 0x7f0700ac;

  public static final int common_bg_gray_bottom_rounded_18 = 0x7f0700ad;

  public static final int common_bg_gray_bottom_rounded_20 = 0x7f0700ae;

  public static final int common_bg_gray_bottom_rounded_25 = 0x7f0700af;

  /**
   * A worked case of that character sort: gray_bottom_rounded_25 is 0x7f0700af and
   * gray_bottom_rounded_4 comes after it at 0x7f0700b0. The first differing characters are 2 and
   * 4, and 2 sorts before 4, even though 4 is the smaller number.
   */
  public static final int common_bg_gray_bottom_rounded_4 = 0x7f0700b0;

  public static final int common_bg_gray_bottom_rounded_8 = 0x7f0700b1;

  public static final int common_bg_gray_corner_12 = 0x7f0700b2;

  public static final int common_bg_gray_corner_13 = 0x7f0700b3;

  public static final int common_bg_gray_corner_18 = 0x7f0700b4;

  /**
   * The same rule gives the order corner_12 (0x7f0700b2), corner_13 (0x7f0700b3), corner_18
   * (0x7f0700b4), then corner_2 (0x7f0700b5), corner_6 (0x7f0700b6) and corner_8 (0x7f0700b7).
   * Code that looks up a corner size must name the exact field, not a neighbour.
   */
  public static final int common_bg_gray_corner_2 = 0x7f0700b5;

  public static final int common_bg_gray_corner_6 = 0x7f0700b6;

  public static final int common_bg_gray_corner_8 = 0x7f0700b7;

  public static final int common_bg_gray_f3f5fa_top_rounded_18 = 0x7f0700b8;

  public static final int common_bg_gray_gradient = 0x7f0700b9;

  public static final int common_bg_gray_gradient_corner_12 = 0x7f0700ba;

  public static final int common_bg_gray_top_rounded_12 = 0x7f0700bb;

  public static final int common_bg_gray_top_rounded_18 = 0x7f0700bc;

  public static final int common_bg_green_gradient_corner_12 = 0x7f0700bd;

  public static final int common_bg_green_gradient_corner_16 = 0x7f0700be;

  public static final int common_bg_light_blue_gradient = 0x7f0700bf;

  public static final int common_bg_light_gray_corner_2 = 0x7f0700c0;

  public static final int common_bg_light_gray_corner_4 = 0x7f0700c1;

  public static final int common_bg_light_red_gradient = 0x7f0700c2;

  public static final int common_bg_navy_gradient = 0x7f0700c3;

  public static final int common_bg_navy_gradient_corner_16 = 0x7f0700c4;

  public static final int common_bg_red_bottom_rounded_4 = 0x7f0700c5;

  public static final int common_bg_ring_gradient_test = 0x7f0700c6;

  public static final int common_bg_transparent_corner_12 = 0x7f0700c7;

  public static final int common_bg_transparent_top_rounded_18 = 0x7f0700c8;

  public static final int common_bg_transparent_top_rounded_20 = 0x7f0700c9;

  public static final int common_bg_white_corner_12 = 0x7f0700ca;

  public static final int common_bg_white_corner_12_with_gray_border = 0x7f0700cb;

  public static final int common_bg_white_corner_15 = 0x7f0700cc;

  public static final int common_bg_white_corner_2 = 0x7f0700cd;

  public static final int common_bg_white_corner_20 = 0x7f0700ce;

  public static final int common_bg_white_top_rounded_16 = 0x7f0700cf;

  public static final int common_bg_white_top_rounded_18 = 0x7f0700d0;

  public static final int common_bg_white_top_rounded_20 = 0x7f0700d1;

  /**
   * The two drag indicator entries differ only in their last word and sit at consecutive IDs,
   * 0x7f0700d2 and 0x7f0700d3, just before the first of the four button-background runs.
   */
  public static final int common_bottom_dialog_drag_indicator_bg_gray = 0x7f0700d2;

  public static final int common_bottom_dialog_drag_indicator_bg_green = 0x7f0700d3;

  /**
   * First of four state runs in the common_btn_bg_ family, named disabled, enabled, pressed and
   * selector. This disabled run covers 54 consecutive IDs, from 0x7f0700d4 to 0x7f070109. The runs
   * do not hold identical sets of shape suffixes, so the distance from a shape in one run to the
   * same shape in another changes along the run.
   */
  public static final int common_btn_bg_disabled_fill_01_corner_12 = 0x7f0700d4;

  public static final int common_btn_bg_disabled_gray_corner_0 = 0x7f0700d5;

  public static final int common_btn_bg_disabled_gray_corner_12 = 0x7f0700d6;

  public static final int common_btn_bg_disabled_gray_corner_13 = 0x7f0700d7;

  public static final int common_btn_bg_disabled_gray_corner_20 = 0x7f0700d8;

  public static final int common_btn_bg_disabled_gray_corner_23 = 0x7f0700d9;

  public static final int common_btn_bg_disabled_gray_corner_24 = 0x7f0700da;

  public static final int common_btn_bg_disabled_gray_corner_25 = 0x7f0700db;

  public static final int common_btn_bg_disabled_gray_corner_30 = 0x7f0700dc;

  public static final int common_btn_bg_disabled_gray_ebedf3_corner_25 = 0x7f0700dd;

  public static final int common_btn_bg_disabled_green_06_corner_8 = 0x7f0700de;

  public static final int common_btn_bg_disabled_green_corner_11 = 0x7f0700df;

  public static final int common_btn_bg_disabled_green_corner_12 = 0x7f0700e0;

  public static final int common_btn_bg_disabled_green_corner_13 = 0x7f0700e1;

  public static final int common_btn_bg_disabled_green_corner_15 = 0x7f0700e2;

  public static final int common_btn_bg_disabled_green_corner_17 = 0x7f0700e3;

  public static final int common_btn_bg_disabled_green_corner_21 = 0x7f0700e4;

  public static final int common_btn_bg_disabled_green_corner_23 = 0x7f0700e5;

  public static final int common_btn_bg_disabled_green_corner_25 = 0x7f0700e6;

  public static final int common_btn_bg_disabled_green_corner_26 = 0x7f0700e7;

  public static final int common_btn_bg_disabled_green_corner_30 = 0x7f0700e8;

  public static final int common_btn_bg_disabled_green_lv2_corner_30 = 0x7f0700e9;

  public static final int common_btn_bg_disabled_red_08_corner_8 = 0x7f0700ea;

  public static final int common_btn_bg_disabled_red_corner_12 = 0x7f0700eb;

  public static final int common_btn_bg_disabled_red_corner_23 = 0x7f0700ec;

  public static final int common_btn_bg_disabled_red_corner_24 = 0x7f0700ed;

  public static final int common_btn_bg_disabled_red_corner_25 = 0x7f0700ee;

  public static final int common_btn_bg_disabled_transparent_corner_4 = 0x7f0700ef;

  public static final int common_btn_bg_disabled_transparent_corner_6 = 0x7f0700f0;

  public static final int common_btn_bg_disabled_transparent_corner_8 = 0x7f0700f1;

  public static final int common_btn_bg_disabled_transparent_gray_corner_4 = 0x7f0700f2;

  public static final int common_btn_bg_disabled_transparent_light_green_corner_4 = 0x7f0700f3;

  public static final int common_btn_bg_disabled_white_bottom_rounded_12 = 0x7f0700f4;

  public static final int common_btn_bg_disabled_white_bottom_rounded_16 = 0x7f0700f5;

  public static final int common_btn_bg_disabled_white_corner_0 = 0x7f0700f6;

  public static final int common_btn_bg_disabled_white_corner_12 = 0x7f0700f7;

  public static final int common_btn_bg_disabled_white_corner_12_with_gray_border = 0x7f0700f8;

  public static final int common_btn_bg_disabled_white_corner_12_with_red_border = 0x7f0700f9;

  public static final int common_btn_bg_disabled_white_corner_13 = 0x7f0700fa;

  public static final int common_btn_bg_disabled_white_corner_13_with_green_border = 0x7f0700fb;

  public static final int common_btn_bg_disabled_white_corner_14 = 0x7f0700fc;

  public static final int common_btn_bg_disabled_white_corner_16 = 0x7f0700fd;

  /**
   * A white_corner_18 entry exists in the disabled run (0x7f0700fe) and in the enabled run
   * (0x7f070135), but neither the pressed run nor the selector run has a field with that suffix.
   * Any table that pairs shapes across all four states has no pressed or selector partner for it.
   */
  public static final int common_btn_bg_disabled_white_corner_18 = 0x7f0700fe;

  public static final int common_btn_bg_disabled_white_corner_20 = 0x7f0700ff;

  public static final int common_btn_bg_disabled_white_corner_23 = 0x7f070100;

  public static final int common_btn_bg_disabled_white_corner_23_with_gray_border = 0x7f070101;

  public static final int common_btn_bg_disabled_white_corner_25 = 0x7f070102;

  public static final int common_btn_bg_disabled_white_corner_8 = 0x7f070103;

  public static final int common_btn_bg_disabled_white_corner_8_with_gray_border = 0x7f070104;

  public static final int common_btn_bg_disabled_white_gray_corner_13 = 0x7f070105;

  public static final int common_btn_bg_disabled_white_left_bottom_rounded_16 = 0x7f070106;

  public static final int common_btn_bg_disabled_white_right_bottom_rounded_16 = 0x7f070107;

  public static final int common_btn_bg_disabled_white_top_rounded_12 = 0x7f070108;

  public static final int common_btn_bg_disabled_white_top_rounded_20 = 0x7f070109;

  /**
   * The enabled run starts here. Its first entry sits 0x36, or 54, above the disabled
   * fill_01_corner_12 at 0x7f0700d4, because the disabled run is exactly 54 entries long. That
   * offset holds only until the two runs' suffix sets diverge at gray_corner_8 below.
   */
  public static final int common_btn_bg_enabled_fill_01_corner_12 = 0x7f07010a;

  public static final int common_btn_bg_enabled_gray_corner_0 = 0x7f07010b;

  public static final int common_btn_bg_enabled_gray_corner_12 = 0x7f07010c;

  public static final int common_btn_bg_enabled_gray_corner_13 = 0x7f07010d;

  public static final int common_btn_bg_enabled_gray_corner_20 = 0x7f07010e;

  public static final int common_btn_bg_enabled_gray_corner_23 = 0x7f07010f;

  public static final int common_btn_bg_enabled_gray_corner_24 = 0x7f070110;

  public static final int common_btn_bg_enabled_gray_corner_25 = 0x7f070111;

  public static final int common_btn_bg_enabled_gray_corner_30 = 0x7f070112;

  /**
   * Among the four state runs, only the enabled one has a gray_corner_8 field. From this entry on,
   * each enabled ID sits one further from its disabled counterpart: gray_corner_30 is 0x7f070112
   * here against 0x7f0700dc, a gap of 54, while gray_ebedf3_corner_25 below is 0x7f070114 against
   * 0x7f0700dd, a gap of 55.
   */
  public static final int common_btn_bg_enabled_gray_corner_8 = 0x7f070113;

  public static final int common_btn_bg_enabled_gray_ebedf3_corner_25 = 0x7f070114;

  public static final int common_btn_bg_enabled_green_06_corner_8 = 0x7f070115;

  public static final int common_btn_bg_enabled_green_corner_11 = 0x7f070116;

  public static final int common_btn_bg_enabled_green_corner_12 = 0x7f070117;

  public static final int common_btn_bg_enabled_green_corner_13 = 0x7f070118;

  public static final int common_btn_bg_enabled_green_corner_15 = 0x7f070119;

  public static final int common_btn_bg_enabled_green_corner_17 = 0x7f07011a;

  public static final int common_btn_bg_enabled_green_corner_21 = 0x7f07011b;

  public static final int common_btn_bg_enabled_green_corner_23 = 0x7f07011c;

  public static final int common_btn_bg_enabled_green_corner_25 = 0x7f07011d;

  public static final int common_btn_bg_enabled_green_corner_26 = 0x7f07011e;

  public static final int common_btn_bg_enabled_green_corner_30 = 0x7f07011f;

  public static final int common_btn_bg_enabled_green_lv2_corner_30 = 0x7f070120;

  public static final int common_btn_bg_enabled_red_08_corner_8 = 0x7f070121;

  public static final int common_btn_bg_enabled_red_corner_12 = 0x7f070122;

  public static final int common_btn_bg_enabled_red_corner_23 = 0x7f070123;

  public static final int common_btn_bg_enabled_red_corner_24 = 0x7f070124;

  public static final int common_btn_bg_enabled_red_corner_25 = 0x7f070125;

  public static final int common_btn_bg_enabled_transparent_corner_4 = 0x7f070126;

  public static final int common_btn_bg_enabled_transparent_corner_6 = 0x7f070127;

  public static final int common_btn_bg_enabled_transparent_corner_8 = 0x7f070128;

  public static final int common_btn_bg_enabled_transparent_gray_corner_4 = 0x7f070129;

  public static final int common_btn_bg_enabled_transparent_light_green_corner_4 = 0x7f07012a;

  public static final int common_btn_bg_enabled_white_bottom_rounded_12 = 0x7f07012b;

  public static final int common_btn_bg_enabled_white_bottom_rounded_16 = 0x7f07012c;

  public static final int common_btn_bg_enabled_white_corner_0 = 0x7f07012d;

  public static final int common_btn_bg_enabled_white_corner_12 = 0x7f07012e;

  public static final int common_btn_bg_enabled_white_corner_12_with_gray_border = 0x7f07012f;

  public static final int common_btn_bg_enabled_white_corner_12_with_red_border = 0x7f070130;

  public static final int common_btn_bg_enabled_white_corner_13 = 0x7f070131;

  public static final int common_btn_bg_enabled_white_corner_13_with_green_border = 0x7f070132;

  public static final int common_btn_bg_enabled_white_corner_14 = 0x7f070133;

  public static final int common_btn_bg_enabled_white_corner_16 = 0x7f070134;

  public static final int common_btn_bg_enabled_white_corner_18 = 0x7f070135;

  public static final int common_btn_bg_enabled_white_corner_20 = 0x7f070136;

  public static final int common_btn_bg_enabled_white_corner_23 = 0x7f070137;

  public static final int common_btn_bg_enabled_white_corner_23_with_gray_border = 0x7f070138;

  public static final int common_btn_bg_enabled_white_corner_25 = 0x7f070139;

  public static final int common_btn_bg_enabled_white_corner_8 = 0x7f07013a;

  public static final int common_btn_bg_enabled_white_corner_8_with_gray_border = 0x7f07013b;

  public static final int common_btn_bg_enabled_white_gray_corner_13 = 0x7f07013c;

  public static final int common_btn_bg_enabled_white_left_bottom_rounded_16 = 0x7f07013d;

  public static final int common_btn_bg_enabled_white_right_bottom_rounded_16 = 0x7f07013e;

  public static final int common_btn_bg_enabled_white_top_rounded_12 = 0x7f07013f;

  /**
   * white_top_rounded_18 has a field only in this enabled run. Together with gray_corner_8 it
   * makes this run 56 entries long, 0x7f07010a through 0x7f070141, against 54 for each of the
   * other three runs.
   */
  public static final int common_btn_bg_enabled_white_top_rounded_18 = 0x7f070140;

  public static final int common_btn_bg_enabled_white_top_rounded_20 = 0x7f070141;

  /**
   * The two gradient entries sort between enabled and pressed because g comes between e and p.
   * They occupy 0x7f070142 and 0x7f070143, so the pressed run starts two IDs later than it would
   * otherwise.
   */
  public static final int common_btn_bg_gray_gradient = 0x7f070142;

  public static final int common_btn_bg_green_gradient = 0x7f070143;

  /**
   * The pressed run starts at 0x7f070144. Counted from enabled fill_01_corner_12 at 0x7f07010a the
   * offset is 0x3a, or 58: the 56 enabled entries plus the two gradients. Counted from disabled
   * fill_01_corner_12 at 0x7f0700d4 the offset is 0x70, or 112.
   */
  public static final int common_btn_bg_pressed_fill_01_corner_12 = 0x7f070144;

  public static final int common_btn_bg_pressed_gray_corner_0 = 0x7f070145;

  public static final int common_btn_bg_pressed_gray_corner_12 = 0x7f070146;

  public static final int common_btn_bg_pressed_gray_corner_13 = 0x7f070147;

  public static final int common_btn_bg_pressed_gray_corner_20 = 0x7f070148;

  public static final int common_btn_bg_pressed_gray_corner_23 = 0x7f070149;

  public static final int common_btn_bg_pressed_gray_corner_24 = 0x7f07014a;

  public static final int common_btn_bg_pressed_gray_corner_25 = 0x7f07014b;

  public static final int common_btn_bg_pressed_gray_corner_30 = 0x7f07014c;

  public static final int common_btn_bg_pressed_gray_ebedf3_corner_25 = 0x7f07014d;

  public static final int common_btn_bg_pressed_green_06_corner_8 = 0x7f07014e;

  public static final int common_btn_bg_pressed_green_corner_11 = 0x7f07014f;

  public static final int common_btn_bg_pressed_green_corner_12 = 0x7f070150;

  public static final int common_btn_bg_pressed_green_corner_13 = 0x7f070151;

  public static final int common_btn_bg_pressed_green_corner_15 = 0x7f070152;

  public static final int common_btn_bg_pressed_green_corner_17 = 0x7f070153;

  public static final int common_btn_bg_pressed_green_corner_21 = 0x7f070154;

  public static final int common_btn_bg_pressed_green_corner_23 = 0x7f070155;

  public static final int common_btn_bg_pressed_green_corner_25 = 0x7f070156;

  public static final int common_btn_bg_pressed_green_corner_26 = 0x7f070157;

  public static final int common_btn_bg_pressed_green_corner_30 = 0x7f070158;

  public static final int common_btn_bg_pressed_green_lv2_corner_30 = 0x7f070159;

  public static final int common_btn_bg_pressed_red_08_corner_8 = 0x7f07015a;

  /**
   * This _special variant sits directly after its plain twin, at 0x7f07015b next to 0x7f07015a.
   * The pressed and selector runs both have red_08_corner_8_special, while the disabled and
   * enabled runs have no field with that name.
   */
  public static final int common_btn_bg_pressed_red_08_corner_8_special = 0x7f07015b;

  public static final int common_btn_bg_pressed_red_corner_12 = 0x7f07015c;

  public static final int common_btn_bg_pressed_red_corner_23 = 0x7f07015d;

  public static final int common_btn_bg_pressed_red_corner_24 = 0x7f07015e;

  public static final int common_btn_bg_pressed_red_corner_25 = 0x7f07015f;

  public static final int common_btn_bg_pressed_transparent_corner_4 = 0x7f070160;

  public static final int common_btn_bg_pressed_transparent_corner_6 = 0x7f070161;

  public static final int common_btn_bg_pressed_transparent_corner_8 = 0x7f070162;

  public static final int common_btn_bg_pressed_transparent_gray_corner_4 = 0x7f070163;

  public static final int common_btn_bg_pressed_transparent_light_green_corner_4 = 0x7f070164;

  public static final int common_btn_bg_pressed_white_bottom_rounded_12 = 0x7f070165;

  public static final int common_btn_bg_pressed_white_bottom_rounded_16 = 0x7f070166;

  public static final int common_btn_bg_pressed_white_corner_0 = 0x7f070167;

  public static final int common_btn_bg_pressed_white_corner_12 = 0x7f070168;

  public static final int common_btn_bg_pressed_white_corner_12_with_gray_border = 0x7f070169;

  public static final int common_btn_bg_pressed_white_corner_12_with_red_border = 0x7f07016a;

  public static final int common_btn_bg_pressed_white_corner_13 = 0x7f07016b;

  public static final int common_btn_bg_pressed_white_corner_13_with_green_border = 0x7f07016c;

  public static final int common_btn_bg_pressed_white_corner_14 = 0x7f07016d;

  public static final int common_btn_bg_pressed_white_corner_16 = 0x7f07016e;

  public static final int common_btn_bg_pressed_white_corner_20 = 0x7f07016f;

  public static final int common_btn_bg_pressed_white_corner_23 = 0x7f070170;

  public static final int common_btn_bg_pressed_white_corner_23_with_gray_border = 0x7f070171;

  public static final int common_btn_bg_pressed_white_corner_25 = 0x7f070172;

  public static final int common_btn_bg_pressed_white_corner_8 = 0x7f070173;

  public static final int common_btn_bg_pressed_white_corner_8_with_gray_border = 0x7f070174;

  public static final int common_btn_bg_pressed_white_gray_corner_13 = 0x7f070175;

  public static final int common_btn_bg_pressed_white_left_bottom_rounded_16 = 0x7f070176;

  public static final int common_btn_bg_pressed_white_right_bottom_rounded_16 = 0x7f070177;

  public static final int common_btn_bg_pressed_white_top_rounded_12 = 0x7f070178;

  public static final int common_btn_bg_pressed_white_top_rounded_20 = 0x7f070179;

  /**
   * red_gradient sorts between the pressed and selector runs because r falls between p and s. It
   * takes 0x7f07017a and so moves the selector run one ID further along.
   */
  public static final int common_btn_bg_red_gradient = 0x7f07017a;

  /**
   * The selector run starts at 0x7f07017b, 0x37 or 55 above pressed fill_01_corner_12 at
   * 0x7f070144: the 54 pressed entries plus red_gradient. It runs for 54 entries to 0x7f0701b0.
   */
  public static final int common_btn_bg_selector_fill_01_corner_12 = 0x7f07017b;

  public static final int common_btn_bg_selector_gray_corner_0 = 0x7f07017c;

  public static final int common_btn_bg_selector_gray_corner_12 = 0x7f07017d;

  public static final int common_btn_bg_selector_gray_corner_13 = 0x7f07017e;

  public static final int common_btn_bg_selector_gray_corner_20 = 0x7f07017f;

  public static final int common_btn_bg_selector_gray_corner_23 = 0x7f070180;

  public static final int common_btn_bg_selector_gray_corner_24 = 0x7f070181;

  public static final int common_btn_bg_selector_gray_corner_25 = 0x7f070182;

  public static final int common_btn_bg_selector_gray_corner_30 = 0x7f070183;

  public static final int common_btn_bg_selector_gray_ebedf3_corner_25 = 0x7f070184;

  public static final int common_btn_bg_selector_green_06_corner_8 = 0x7f070185;

  public static final int common_btn_bg_selector_green_corner_11 = 0x7f070186;

  public static final int common_btn_bg_selector_green_corner_12 = 0x7f070187;

  public static final int common_btn_bg_selector_green_corner_13 = 0x7f070188;

  public static final int common_btn_bg_selector_green_corner_15 = 0x7f070189;

  public static final int common_btn_bg_selector_green_corner_17 = 0x7f07018a;

  public static final int common_btn_bg_selector_green_corner_21 = 0x7f07018b;

  public static final int common_btn_bg_selector_green_corner_23 = 0x7f07018c;

  public static final int common_btn_bg_selector_green_corner_25 = 0x7f07018d;

  public static final int common_btn_bg_selector_green_corner_26 = 0x7f07018e;

  public static final int common_btn_bg_selector_green_corner_30 = 0x7f07018f;

  public static final int common_btn_bg_selector_green_lv2_corner_30 = 0x7f070190;

  public static final int common_btn_bg_selector_red_08_corner_8 = 0x7f070191;

  public static final int common_btn_bg_selector_red_08_corner_8_special = 0x7f070192;

  public static final int common_btn_bg_selector_red_corner_12 = 0x7f070193;

  public static final int common_btn_bg_selector_red_corner_23 = 0x7f070194;

  public static final int common_btn_bg_selector_red_corner_24 = 0x7f070195;

  public static final int common_btn_bg_selector_red_corner_25 = 0x7f070196;

  public static final int common_btn_bg_selector_transparent_corner_4 = 0x7f070197;

  public static final int common_btn_bg_selector_transparent_corner_6 = 0x7f070198;

  public static final int common_btn_bg_selector_transparent_corner_8 = 0x7f070199;

  public static final int common_btn_bg_selector_transparent_gray_corner_4 = 0x7f07019a;

  public static final int common_btn_bg_selector_transparent_light_green_corner_4 = 0x7f07019b;

  public static final int common_btn_bg_selector_white_bottom_rounded_12 = 0x7f07019c;

  public static final int common_btn_bg_selector_white_bottom_rounded_16 = 0x7f07019d;

  public static final int common_btn_bg_selector_white_corner_0 = 0x7f07019e;

  public static final int common_btn_bg_selector_white_corner_12 = 0x7f07019f;

  /**
   * white_corner_12_special exists only in the selector run. Every selector entry after it sits
   * one ID further from its pressed counterpart than the entries before it. For example,
   * white_corner_13 is 0x7f0701a3 here against 0x7f07016b in the pressed run, a gap of 56.
   */
  public static final int common_btn_bg_selector_white_corner_12_special = 0x7f0701a0;

  public static final int common_btn_bg_selector_white_corner_12_with_gray_border = 0x7f0701a1;

  public static final int common_btn_bg_selector_white_corner_12_with_red_border = 0x7f0701a2;

  public static final int common_btn_bg_selector_white_corner_13 = 0x7f0701a3;

  public static final int common_btn_bg_selector_white_corner_13_with_green_border = 0x7f0701a4;

  public static final int common_btn_bg_selector_white_corner_14 = 0x7f0701a5;

  public static final int common_btn_bg_selector_white_corner_16 = 0x7f0701a6;

  public static final int common_btn_bg_selector_white_corner_20 = 0x7f0701a7;

  public static final int common_btn_bg_selector_white_corner_23 = 0x7f0701a8;

  public static final int common_btn_bg_selector_white_corner_23_with_gray_border = 0x7f0701a9;

  public static final int common_btn_bg_selector_white_corner_25 = 0x7f0701aa;

  public static final int common_btn_bg_selector_white_corner_8 = 0x7f0701ab;

  public static final int common_btn_bg_selector_white_corner_8_with_gray_border = 0x7f0701ac;

  public static final int common_btn_bg_selector_white_gray_corner_13 = 0x7f0701ad;

  public static final int common_btn_bg_selector_white_left_bottom_rounded_16 = 0x7f0701ae;

  public static final int common_btn_bg_selector_white_right_bottom_rounded_16 = 0x7f0701af;

  /**
   * The selector run ends at this white_top_rounded_12 entry. The selector for the top_rounded_20
   * shape is not in the common_btn_bg_ family: it is common_btn_selector_white_top_rounded_20
   * further down, one of the blank finals assigned in the static block.
   */
  public static final int common_btn_bg_selector_white_top_rounded_12 = 0x7f0701b0;

  public static final int common_btn_bg_test_dash_stroke = 0x7f0701b1;

  public static final int common_btn_bg_test_green = 0x7f0701b2;

  public static final int common_btn_bg_test_red = 0x7f0701b3;

  public static final int common_btn_normal_with_padding = 0x7f0701b4;

  public static final int common_btn_pressed_bg = 0x7f0701b5;

  public static final int common_btn_pressed_with_padding = 0x7f0701b6;

  /**
   * common_btn_selector is a prefix of the names below it. A name that is a prefix of another
   * sorts first, so it takes 0x7f0701b7, ahead of its _green_with_padding and _red_with_padding
   * forms at 0x7f0701b8 and 0x7f0701b9.
   */
  public static final int common_btn_selector = 0x7f0701b7;

  public static final int common_btn_selector_green_with_padding = 0x7f0701b8;

  public static final int common_btn_selector_red_with_padding = 0x7f0701b9;

  /**
   * The numbers 92, 96 and 98 are only name text. The three fields take the consecutive IDs
   * 0x7f0701ba, 0x7f0701bb and 0x7f0701bc in character order, and their values carry none of those
   * numbers.
   */
  public static final int common_btn_selector_scale_to_92 = 0x7f0701ba;

  public static final int common_btn_selector_scale_to_96 = 0x7f0701bb;

  public static final int common_btn_selector_scale_to_98 = 0x7f0701bc;

  public static final int common_btn_selector_white = 0x7f0701bd;

  public static final int common_btn_selector_white_bottom_rounded_12 = 0x7f0701be;

  /**
   * This is a blank final: it has no initializer here and gets its value from the static block at
   * the end of the class. Java requires exactly one assignment there. Because the value is not a
   * constant variable, callers read the field at run time, and it cannot be used as a switch case
   * label or an annotation value, unlike the fields that have initializers.
   */
  public static final int common_btn_selector_white_no_corner;

  /**
   * This is another blank final. The static block assigns it 2131165632, which is 0x7f0701c0, one
   * below common_btn_selector_with_padding's 0x7f0701c1. So it sits in sorted position even though
   * its value is not written on this line.
   */
  public static final int common_btn_selector_white_top_rounded_20;

  /**
   * This field keeps its literal initializer while the fields on both sides of it are blank
   * finals. With the values assigned below, this stretch reads 0x7f0701bf, 0x7f0701c0, 0x7f0701c1
   * and 0x7f0701c2 in name order, with no gap.
   */
  public static final int common_btn_selector_with_padding = 0x7f0701c1;

  /**
   * This is a blank final assigned 2131165634, or 0x7f0701c2, in the static block. Like every
   * value in the class it carries the drawable type byte 0x07, whatever its name suggests, so it
   * must be passed to APIs that take a drawable resource ID.
   */
  public static final int common_btn_text_color_selector_green;

  public static final int common_dialog_bg_dark_gray_top_rounded_12 = 0x7f0701c3;

  public static final int common_dialog_bg_dark_gray_top_rounded_20 = 0x7f0701c4;

  public static final int common_dialog_bg_light_azure_08_corner_12 = 0x7f0701c5;

  public static final int common_dialog_bg_light_blue_corner_12 = 0x7f0701c6;

  public static final int common_dialog_bg_light_gray_corner_12 = 0x7f0701c7;

  public static final int common_dialog_bg_light_gray_top_rounded_18 = 0x7f0701c8;

  public static final int common_dialog_bg_light_gray_top_rounded_20 = 0x7f0701c9;

  public static final int common_dialog_bg_link_selected_blue_corner_12 = 0x7f0701ca;

  public static final int common_dialog_bg_transparent_top_rounded_20 = 0x7f0701cb;

  public static final int common_dialog_bg_white_05_top_rounded_18 = 0x7f0701cc;

  public static final int common_dialog_bg_white_bottom_rounded_12 = 0x7f0701cd;

  public static final int common_dialog_bg_white_top_rounded_18 = 0x7f0701ce;

  public static final int common_dialog_bg_white_top_rounded_20 = 0x7f0701cf;

  public static final int common_dot_bg_gray = 0x7f0701d0;

  public static final int common_dot_bg_green = 0x7f0701d1;

  public static final int common_dot_bg_medium_grey = 0x7f0701d2;

  public static final int common_dot_bg_red_with_white_border = 0x7f0701d3;

  public static final int common_dot_selector_green = 0x7f0701d4;

  public static final int common_edit_cursor = 0x7f0701d5;

  public static final int common_fab_selector_translation_z = 0x7f0701d6;

  public static final int common_maintenance = 0x7f0701d7;

  public static final int common_no_connection = 0x7f0701d8;

  public static final int common_no_connection_refresh_btn_bg = 0x7f0701d9;

  public static final int common_no_data = 0x7f0701da;

  public static final int common_system_maintenance = 0x7f0701db;

  /**
   * The common_text_color_selector_ entries, 0x7f0701dc to 0x7f0701e3, all carry type byte 0x07
   * like every other field here. Within this class they are drawable IDs and share their numbering
   * with the shapes and icons around them.
   */
  public static final int common_text_color_selector_black = 0x7f0701dc;

  public static final int common_text_color_selector_blue = 0x7f0701dd;

  public static final int common_text_color_selector_dark_gray = 0x7f0701de;

  public static final int common_text_color_selector_green = 0x7f0701df;

  public static final int common_text_color_selector_green_without_pressed = 0x7f0701e0;

  public static final int common_text_color_selector_medium_grey = 0x7f0701e1;

  public static final int common_text_color_selector_red = 0x7f0701e2;

  public static final int common_text_color_selector_white = 0x7f0701e3;

  public static final int common_vertical_divider_01_corner_1 = 0x7f0701e4;

  public static final int contact_add_black = 0x7f0701e5;

  public static final int contact_list_entrance = 0x7f0701e6;

  public static final int contacts_green = 0x7f0701e7;

  public static final int correct_green = 0x7f0701e8;

  public static final int correct_green_filled = 0x7f0701e9;

  public static final int correct_green_filled_cute = 0x7f0701ea;

  /**
   * Another step of two: correct_green_filled_cute is 0x7f0701ea and this field is 0x7f0701ec. No
   * field here takes 0x7f0701eb.
   */
  public static final int customer_service_entrance = 0x7f0701ec;

  public static final int defalut_placeholder = 0x7f0701ed;

  public static final int default_avatar = 0x7f0701ee;

  public static final int delete_black = 0x7f0701ef;

  public static final int delete_history_black = 0x7f0701f0;

  public static final int delete_red = 0x7f0701f1;

  public static final int design_bottom_navigation_item_background = 0x7f0701f2;

  public static final int design_fab_background = 0x7f0701f3;

  public static final int design_ic_visibility = 0x7f0701f4;

  public static final int design_ic_visibility_off = 0x7f0701f5;

  public static final int design_password_eye = 0x7f0701f6;

  public static final int design_snackbar_background = 0x7f0701f7;

  public static final int dialog_white_bg = 0x7f0701f8;

  public static final int dialog_window_bg = 0x7f0701f9;

  public static final int divider = 0x7f0701fa;

  public static final int divider_item_gray_1px = 0x7f0701fb;

  public static final int divider_item_transparent_10 = 0x7f0701fc;

  public static final int divider_item_transparent_1px = 0x7f0701fd;

  public static final int divider_item_transparent_8 = 0x7f0701fe;

  /**
   * The symbol icons, from dollar_symbol_black at 0x7f0701ff through drop_down_triangle_black at
   * 0x7f070201, simply continue the count. Crossing from entry 0x1ff to 0x200 has no special
   * meaning in the low 16 bits.
   */
  public static final int dollar_symbol_black = 0x7f0701ff;

  public static final int dot_symbol_black = 0x7f070200;

  public static final int drop_down_triangle_black = 0x7f070201;

  public static final int edit_blue = 0x7f070202;

  public static final int expand_add = 0x7f070203;

  public static final int eye_closed = 0x7f070204;

  public static final int eye_closed_small = 0x7f070205;

  public static final int eye_opened = 0x7f070206;

  public static final int eye_opened_small = 0x7f070207;

  public static final int fail_fill_red = 0x7f070208;

  /**
   * This is a blank final assigned 2131165705 in the static block, which is 0x7f070209. That fits
   * between fail_fill_red at 0x7f070208 above and file_gray at 0x7f07020b below, so the sorted
   * order holds here too, and 0x7f07020a is left without a field.
   */
  public static final int failure_black;

  public static final int file_gray = 0x7f07020b;

  public static final int filter_symbol_black = 0x7f07020c;

  public static final int forward_black = 0x7f07020d;

  public static final int forward_black_small = 0x7f07020e;

  public static final int gray_radius = 0x7f07020f;

  /**
   * The value jumps from gray_radius at 0x7f07020f to 0x7f070211, skipping one ID. The ic_ entries
   * that follow also have several single-step gaps, at 0x7f07021d, 0x7f07021f, 0x7f070224 and
   * 0x7f070227.
   */
  public static final int home_bottom_container_bg = 0x7f070211;

  public static final int home_menu_black = 0x7f070212;

  public static final int horizontal_divider_dash = 0x7f070213;

  /**
   * The ic_ names mix several suffix families. Because sorting looks only at characters, entries
   * from different families interleave, as ic_camera_easy_photos does with ic_clock_black_24dp.
   * Neighbouring IDs therefore tell nothing about which family an entry belongs to.
   */
  public static final int ic_add_attachment = 0x7f070214;

  public static final int ic_album_item_choose_easy_photos = 0x7f070215;

  public static final int ic_album_items_name_easy_photos = 0x7f070216;

  public static final int ic_arrow_back_easy_photos = 0x7f070217;

  public static final int ic_arrow_down_easy_photos = 0x7f070218;

  public static final int ic_arrow_up_easy_photos = 0x7f070219;

  public static final int ic_black_easy_photos = 0x7f07021a;

  public static final int ic_blue_easy_photos = 0x7f07021b;

  public static final int ic_camera_easy_photos = 0x7f07021c;

  public static final int ic_clear_easy_photos = 0x7f07021e;

  public static final int ic_clock_black_24dp = 0x7f070220;

  public static final int ic_cyan_easy_photos = 0x7f070221;

  public static final int ic_delete_easyy_photos = 0x7f070222;

  public static final int ic_edit_easy_photos = 0x7f070223;

  public static final int ic_gray_easy_photos = 0x7f070225;

  public static final int ic_green_easy_photos = 0x7f070226;

  public static final int ic_keyboard_black_24dp = 0x7f070228;

  public static final int ic_mtrl_checked_circle = 0x7f070229;

  public static final int ic_mtrl_chip_checked_black = 0x7f07022a;

  public static final int ic_mtrl_chip_checked_circle = 0x7f07022b;

  public static final int ic_mtrl_chip_close_circle = 0x7f07022c;

  public static final int ic_notifications_easy_photos = 0x7f07022d;

  public static final int ic_orange_easy_photos = 0x7f07022e;

  public static final int ic_play_easy_photos = 0x7f07022f;

  public static final int ic_progress = 0x7f070230;

  public static final int ic_purple_easy_photos = 0x7f070231;

  public static final int ic_puzzle_corner_easy_photos = 0x7f070232;

  public static final int ic_puzzle_flip_easy_photos = 0x7f070233;

  public static final int ic_puzzle_mirror_easy_photos = 0x7f070234;

  public static final int ic_puzzle_padding_easy_photos = 0x7f070235;

  public static final int ic_puzzle_replace_easy_photos = 0x7f070236;

  public static final int ic_puzzle_rotate_easy_photos = 0x7f070237;

  public static final int ic_red_easy_photos = 0x7f070238;

  public static final int ic_selector_easy_photos = 0x7f070239;

  public static final int ic_selector_true_easy_photos = 0x7f07023a;

  public static final int ic_send = 0x7f07023b;

  public static final int ic_settings_easy_photos = 0x7f07023c;

  public static final int ic_tri = 0x7f07023d;

  public static final int ic_white_easy_photos = 0x7f07023f;

  public static final int ic_yelow_easy_photos = 0x7f070240;

  public static final int incorrect_red = 0x7f070241;

  public static final int incorrect_red_filled = 0x7f070242;

  public static final int incorrect_red_filled_cute = 0x7f070243;

  public static final int index_black = 0x7f070244;

  public static final int info_azure = 0x7f070245;

  public static final int item_grid_skeleton_loading_container_bg = 0x7f070246;

  public static final int item_horizontal_skeleton_loading_content_bg = 0x7f070247;

  public static final int item_horizontal_skeleton_loading_title_bg = 0x7f070248;

  public static final int item_image_skeleton_loading_element_bg = 0x7f070249;

  public static final int item_image_skeleton_loading_element_bg_corner_6 = 0x7f07024a;

  public static final int item_image_skeleton_loading_image_bg = 0x7f07024b;

  public static final int item_skeleton_loading_bg = 0x7f07024c;

  public static final int item_skeleton_loading_element_bg = 0x7f07024d;

  public static final int item_skeleton_loading_icon_bg = 0x7f07024e;

  /**
   * This is the widest step in the class: from item_skeleton_loading_icon_bg at 0x7f07024e to
   * keyboard_black at 0x7f070257, a difference of nine. IDs 0x7f07024f through 0x7f070256 belong
   * to no field here.
   */
  public static final int keyboard_black = 0x7f070257;

  public static final int keyword_container_drag_indicator_bg = 0x7f070258;

  /**
   * The value jumps by two from keyword_container_drag_indicator_bg at 0x7f070258 to 0x7f07025a.
   * It then climbs by one through the login_ entries up to 0x7f07025f.
   */
  public static final int link_black = 0x7f07025a;

  public static final int link_gray = 0x7f07025b;

  public static final int loading_animation = 0x7f07025c;

  public static final int login_edit_container_bg = 0x7f07025d;

  public static final int login_goto_register_btn_bg = 0x7f07025e;

  public static final int login_magic_indicator_bg = 0x7f07025f;

  /**
   * The logo_ entries start at 0x7f070260 and run by one to 0x7f070265. After that they step by
   * two, to 0x7f070267 and then 0x7f070269, so their IDs cannot be taken as a continuous range.
   */
  public static final int logo = 0x7f070260;

  public static final int logo_baidu = 0x7f070261;

  public static final int logo_black = 0x7f070262;

  public static final int logo_ctrip = 0x7f070263;

  public static final int logo_dianping = 0x7f070264;

  public static final int logo_green = 0x7f070265;

  public static final int logo_taobao = 0x7f070267;

  public static final int logo_tiktok = 0x7f070269;

  public static final int logout_confirm_cancel_bg = 0x7f07026a;

  public static final int logout_confirm_content_bg = 0x7f07026b;

  public static final int logout_confirm_title_bg = 0x7f07026c;

  /**
   * mask and mask_active are adjacent, at 0x7f07026d and 0x7f07026e, because the bare name is a
   * prefix of the longer one and sorts first. The same rule places eye_closed before
   * eye_closed_small.
   */
  public static final int mask = 0x7f07026d;

  public static final int mask_active = 0x7f07026e;

  public static final int material_cursor_drawable = 0x7f07026f;

  public static final int material_ic_calendar_black_24dp = 0x7f070270;

  public static final int material_ic_clear_black_24dp = 0x7f070271;

  public static final int material_ic_edit_black_24dp = 0x7f070272;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070273;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070274;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070275;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070276;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070277;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070278;

  public static final int menu_black = 0x7f070279;

  public static final int message_black = 0x7f07027a;

  public static final int message_friend_apply = 0x7f07027b;

  public static final int message_new_friend = 0x7f07027c;

  public static final int message_stop_share = 0x7f07027d;

  public static final int mine_btn_text_color_selector_red = 0x7f07027e;

  public static final int more_black_detail = 0x7f07027f;

  public static final int more_gray_home = 0x7f070280;

  public static final int msg = 0x7f070281;

  public static final int mtrl_dialog_background = 0x7f070282;

  public static final int mtrl_dropdown_arrow = 0x7f070283;

  public static final int mtrl_ic_arrow_drop_down = 0x7f070284;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070285;

  public static final int mtrl_ic_cancel = 0x7f070286;

  public static final int mtrl_ic_error = 0x7f070287;

  public static final int mtrl_popupmenu_background = 0x7f070288;

  public static final int mtrl_popupmenu_background_dark = 0x7f070289;

  public static final int mtrl_tabs_default_indicator = 0x7f07028a;

  public static final int nav_bar_contact_black = 0x7f07028b;

  public static final int nav_tab_clean_black = 0x7f07028c;

  public static final int nav_tab_contact_add_black = 0x7f07028d;

  public static final int nav_tab_contact_list_black = 0x7f07028e;

  public static final int nav_tab_star_black = 0x7f07028f;

  public static final int navigation_empty_icon = 0x7f070290;

  /**
   * The value jumps by two from navigation_empty_icon at 0x7f070290 to 0x7f070292.
   */
  public static final int no_banner = 0x7f070292;

  public static final int note_gray = 0x7f070293;

  public static final int notice_black = 0x7f070294;

  public static final int notification_action_background = 0x7f070295;

  public static final int notification_bg = 0x7f070296;

  public static final int notification_bg_low = 0x7f070297;

  public static final int notification_bg_low_normal = 0x7f070298;

  public static final int notification_bg_low_pressed = 0x7f070299;

  public static final int notification_bg_normal = 0x7f07029a;

  public static final int notification_bg_normal_pressed = 0x7f07029b;

  public static final int notification_count_bg = 0x7f07029c;

  public static final int notification_detail_share_stop_title_container_bg = 0x7f07029d;

  public static final int notification_icon_background = 0x7f07029e;

  public static final int notification_template_icon_bg = 0x7f07029f;

  public static final int notification_template_icon_low_bg = 0x7f0702a0;

  public static final int notification_tile_bg = 0x7f0702a1;

  public static final int notify_panel_notification_icon_bg = 0x7f0702a2;

  /**
   * The operate_ entries form one unbroken run of 38 IDs, from 0x7f0702a3 to 0x7f0702c8. In this
   * stretch an ID minus 0x7f0702a3 gives the entry's position in the run, but only within this
   * stretch.
   */
  public static final int operate_access_black = 0x7f0702a3;

  public static final int operate_add_black = 0x7f0702a4;

  public static final int operate_add_to_black = 0x7f0702a5;

  public static final int operate_batch_black = 0x7f0702a6;

  public static final int operate_block_black = 0x7f0702a7;

  public static final int operate_clear_black = 0x7f0702a8;

  public static final int operate_colleciton_black = 0x7f0702a9;

  public static final int operate_colleciton_black_fill = 0x7f0702aa;

  public static final int operate_copy_black = 0x7f0702ab;

  public static final int operate_delete_black = 0x7f0702ac;

  public static final int operate_disband_black = 0x7f0702ad;

  public static final int operate_edit_black = 0x7f0702ae;

  public static final int operate_forward_black = 0x7f0702af;

  public static final int operate_hide_secondary_black = 0x7f0702b0;

  public static final int operate_highlight_black = 0x7f0702b1;

  public static final int operate_hightlight_black_fill = 0x7f0702b2;

  public static final int operate_index_add_black = 0x7f0702b3;

  public static final int operate_index_remove_black = 0x7f0702b4;

  public static final int operate_internet_search_black = 0x7f0702b5;

  public static final int operate_link_black = 0x7f0702b6;

  public static final int operate_main_text_black = 0x7f0702b7;

  public static final int operate_main_text_blue_fill = 0x7f0702b8;

  public static final int operate_move_black = 0x7f0702b9;

  public static final int operate_note_black = 0x7f0702ba;

  public static final int operate_question_black = 0x7f0702bb;

  public static final int operate_question_remove_black = 0x7f0702bc;

  public static final int operate_quote_black = 0x7f0702bd;

  public static final int operate_remove_black = 0x7f0702be;

  public static final int operate_search_default_black = 0x7f0702bf;

  public static final int operate_send_black = 0x7f0702c0;

  public static final int operate_set_black = 0x7f0702c1;

  public static final int operate_share_black = 0x7f0702c2;

  public static final int operate_show_secondary_black = 0x7f0702c3;

  public static final int operate_strikethrough_black = 0x7f0702c4;

  public static final int operate_strikethrough_black_remove = 0x7f0702c5;

  public static final int operate_tip_off_black = 0x7f0702c6;

  public static final int operate_today_black = 0x7f0702c7;

  public static final int operate_unblock_black = 0x7f0702c8;

  public static final int order_record_list_empty_back_btn_bg = 0x7f0702c9;

  public static final int order_record_red_dot_bg = 0x7f0702ca;

  public static final int owner_green = 0x7f0702cb;

  public static final int personal_green = 0x7f0702cc;

  public static final int personal_info_entrance = 0x7f0702cd;

  public static final int phone_black = 0x7f0702ce;

  public static final int phone_entrance = 0x7f0702cf;

  public static final int pin_gray = 0x7f0702d0;

  public static final int popup_menu_tips_bg = 0x7f0702d1;

  /**
   * The value jumps by two from popup_menu_tips_bg at 0x7f0702d1 to 0x7f0702d3.
   */
  public static final int qrcode_gray = 0x7f0702d3;

  public static final int quote_black = 0x7f0702d4;

  public static final int quote_green_large = 0x7f0702d5;

  public static final int radio_green = 0x7f0702d6;

  public static final int recharge_entrance = 0x7f0702d7;

  public static final int rectangle_gray = 0x7f0702d8;

  public static final int red_dot_bg = 0x7f0702d9;

  public static final int refresh_green = 0x7f0702da;

  public static final int remember_password_checkbox_selector = 0x7f0702db;

  public static final int remind_gray = 0x7f0702dc;

  public static final int remove_red = 0x7f0702dd;

  public static final int route_gray = 0x7f0702de;

  public static final int rss_black = 0x7f0702df;

  public static final int rss_green = 0x7f0702e0;

  /**
   * The value steps by five, from rss_green at 0x7f0702e0 to 0x7f0702e5, and then by two from
   * scan_gray at 0x7f0702e6 to search_black at 0x7f0702e8.
   */
  public static final int scan_black = 0x7f0702e5;

  public static final int scan_gray = 0x7f0702e6;

  public static final int search_black = 0x7f0702e8;

  public static final int select_green = 0x7f0702e9;

  public static final int send_black = 0x7f0702ea;

  public static final int settings_entrance = 0x7f0702eb;

  /**
   * The value steps by four from settings_entrance at 0x7f0702eb to 0x7f0702ef. Two entries later
   * it steps by seven, from 0x7f0702f0 to share_center_entrance at 0x7f0702f7.
   */
  public static final int shape_incoming_message = 0x7f0702ef;

  public static final int shape_outgoing_message = 0x7f0702f0;

  public static final int share_center_entrance = 0x7f0702f7;

  public static final int share_download_black = 0x7f0702f8;

  public static final int share_link_gray = 0x7f0702f9;

  public static final int share_to_gray = 0x7f0702fa;

  public static final int share_to_gray_small = 0x7f0702fb;

  public static final int single_quote_symbol_black = 0x7f0702fc;

  public static final int sort_entrance_gray = 0x7f0702fd;

  /**
   * The value jumps by two from sort_entrance_gray at 0x7f0702fd to 0x7f0702ff, and again from
   * here to subtract_black at 0x7f070301.
   */
  public static final int star_black = 0x7f0702ff;

  public static final int subtract_black = 0x7f070301;

  /**
   * This is a blank final assigned 2131165954, or 0x7f070302, in the static block. That is one
   * above subtract_black's 0x7f070301 and one below success_fill_green's 0x7f070303, so no gap is
   * left here.
   */
  public static final int success_black;

  public static final int success_fill_green = 0x7f070303;

  public static final int switch_ios_thumb = 0x7f070304;

  public static final int switch_ios_track_off = 0x7f070305;

  public static final int switch_ios_track_on = 0x7f070306;

  public static final int switch_ios_track_selector = 0x7f070307;

  public static final int tail_left_gray = 0x7f070308;

  public static final int tail_right_gray = 0x7f070309;

  public static final int test_custom_background = 0x7f07030a;

  public static final int thumb_seek_bar_alpha_easy_photos = 0x7f07030b;

  /**
   * The value jumps by two from thumb_seek_bar_alpha_easy_photos at 0x7f07030b to 0x7f07030d, and
   * again from tooltip_frame_light at 0x7f07030e to triangle_down_black at 0x7f070310.
   */
  public static final int tooltip_frame_dark = 0x7f07030d;

  public static final int tooltip_frame_light = 0x7f07030e;

  public static final int triangle_down_black = 0x7f070310;

  public static final int triangle_up_black = 0x7f070311;

  public static final int unselect_gray = 0x7f070312;

  public static final int upgrade_cancel_bg_pressed = 0x7f070313;

  public static final int upgrade_cancel_bg_selector = 0x7f070314;

  /**
   * The upgrade_confirm_ entries have their own disabled, enabled, pressed and selector fields, at
   * 0x7f070315 through 0x7f070318. Unlike the common_btn_bg_ runs, these four states sit at
   * consecutive IDs because they share one name prefix.
   */
  public static final int upgrade_confirm_bg_disabled_green_corner_12 = 0x7f070315;

  public static final int upgrade_confirm_bg_enabled_green_corner_12 = 0x7f070316;

  public static final int upgrade_confirm_bg_pressed_green_corner_12 = 0x7f070317;

  public static final int upgrade_confirm_bg_selector_green_corner_12 = 0x7f070318;

  /**
   * The value steps by five from upgrade_confirm_bg_selector_green_corner_12 at 0x7f070318 to
   * 0x7f07031d.
   */
  public static final int version_info_entrance = 0x7f07031d;

  public static final int version_new = 0x7f07031e;

  public static final int vertical_dash_red = 0x7f07031f;

  public static final int view_all_gray = 0x7f070320;

  public static final int view_simple_gray = 0x7f070321;

  /**
   * This is a blank final assigned 2131165986, or 0x7f070322, in the static block. That places it
   * between view_simple_gray at 0x7f070321 and warning_fill_red at 0x7f070323.
   */
  public static final int warning_black;

  public static final int warning_fill_red = 0x7f070323;

  public static final int warning_red = 0x7f070324;

  public static final int wechat_green = 0x7f070325;

  public static final int white_radius = 0x7f070326;

  public static final int x_et_svg_ic_clear_24dp = 0x7f070327;

  public static final int x_et_svg_ic_hide_password_24dp = 0x7f070328;

  /**
   * This is the highest value in the class. 0x7f070329 is 2131165184 plus 809, or 2131165993. With
   * 0x7f070006 at the top, every ID here falls between 0x7f070006 and 0x7f070329.
   */
  public static final int x_et_svg_ic_show_password_24dp = 0x7f070329;

  static {
    // The static block runs once, when the class is initialized, and gives each of the six blank
    // finals its value. Each right-hand side is a decimal literal that does not depend on any
    // other field, so the order of these assignments does not change the result. This first value,
    // 2131165705, is 0x7f070209.
    failure_black = 2131165705;
    // 2131165954 minus 2131165184 is 770, which is entry 0x302, so this value is 0x7f070302,
    // between 0x7f070301 and 0x7f070303 above.
    success_black = 2131165954;
    // 2131165986 minus 2131165184 is 802, which is entry 0x322, so this value is 0x7f070322, next
    // to warning_fill_red at 0x7f070323.
    warning_black = 2131165986;
    // 2131165632 minus 2131165184 is 448, which is entry 0x1c0. That places this field between the
    // no_corner selector assigned on the next line and common_btn_selector_with_padding at
    // 0x7f0701c1.
    common_btn_selector_white_top_rounded_20 = 2131165632;
    // 2131165631 is entry 0x1bf, one above common_btn_selector_white_bottom_rounded_12 at
    // 0x7f0701be. It comes before the top_rounded_20 value on the previous line because n sorts
    // before t.
    common_btn_selector_white_no_corner = 2131165631;
    // 2131165634 is entry 0x1c2, one above common_btn_selector_with_padding's 0x7f0701c1 and one
    // below common_dialog_bg_dark_gray_top_rounded_12 at 0x7f0701c3.
    common_btn_text_color_selector_green = 2131165634;
  }

  /**
   * Private and empty, this constructor is the only one, so no instance of the class can be
   * created from outside it, and the class holds only static values.
   */
  private R$drawable() {
  }
}
