/*
 * Maps drawable names in the rxfeature package to fixed int IDs, the form that Android drawable
 * lookups take. Callers pass the number, not the name, to platform methods such as
 * setImageResource or Resources.getDrawable. No method runs and no state changes. The class holds
 * only constants and a private constructor, so no instance is ever created. Every ID shares the
 * upper 16 bits 0x7f07 and differs only in the low 16 bits.
 */
package com.tamsiree.rxfeature;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated.
 * Reference a value as R$drawable.name, spelled exactly as declared here.
 */
public final class R$drawable {
  /**
   * Each field is a constant expression, so Java copies its value into every class that reads it.
   * Editing a number here does not change classes already built against the old value. The same
   * rule lets any of these fields serve as a case label in a switch.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  /**
   * In this first run, IDs step by exactly one. abc_btn_check_material is 0x7f070009, this entry
   * is 0x7f07000a, and the next is 0x7f07000b.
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
   * The sequence jumps here: abc_vector_test is 0x7f07005b and this entry is 0x7f07006c, a
   * difference of 0x11 (17). An ID cannot be derived by adding an offset to a neighbour, so look
   * each one up by its field.
   */
  public static final int avd_hide_password = 0x7f07006c;

  public static final int avd_show_password = 0x7f07006d;

  /**
   * Another jump: avd_show_password ends at 0x7f07006d, and this entry starts at 0x7f070086, 0x19
   * (25) higher. The four btn_checkbox and four btn_radio entries that follow are consecutive
   * again, through 0x7f07008d.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070086;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070087;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070088;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070089;

  public static final int btn_radio_off_mtrl = 0x7f07008a;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07008b;

  public static final int btn_radio_on_mtrl = 0x7f07008c;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07008d;

  public static final int capture = 0x7f070090;

  public static final int circle_bar_code_tool = 0x7f07009a;

  public static final int circle_capture_code_tool = 0x7f07009b;

  public static final int circle_qr_code_tool = 0x7f07009e;

  public static final int code_icon = 0x7f0700a5;

  /**
   * The largest gap in the class: code_icon is 0x7f0700a5 and this entry is 0x7f0701eb, which is
   * 0x146 (326) apart. Code that assumes IDs are densely packed, for example to size an array
   * indexed by the low bits, would have to cover that whole span.
   */
  public static final int crash_logo = 0x7f0701eb;

  public static final int design_bottom_navigation_item_background = 0x7f0701f2;

  public static final int design_fab_background = 0x7f0701f3;

  public static final int design_ic_visibility = 0x7f0701f4;

  public static final int design_ic_visibility_off = 0x7f0701f5;

  public static final int design_password_eye = 0x7f0701f6;

  public static final int design_snackbar_background = 0x7f0701f7;

  /**
   * IDs rise strictly in the order the fields are listed, from 0x7f070006 at the top to 0x7f07030f
   * at the bottom. So no two fields share a value, and a reverse search from an int to a field
   * name finds at most one match.
   */
  public static final int faviconhandsome = 0x7f07020a;

  public static final int grid_pattern = 0x7f070210;

  public static final int ic_check_white_48dp = 0x7f07021d;

  public static final int ic_clear_white_48dp = 0x7f07021f;

  public static final int ic_error_outline_white_48dp = 0x7f070224;

  public static final int ic_info_outline_white_48dp = 0x7f070227;

  public static final int ic_mtrl_checked_circle = 0x7f070229;

  public static final int ic_mtrl_chip_checked_black = 0x7f07022a;

  public static final int ic_mtrl_chip_checked_circle = 0x7f07022b;

  public static final int ic_mtrl_chip_close_circle = 0x7f07022c;

  public static final int linecode_icon = 0x7f070259;

  public static final int logo = 0x7f070260;

  /**
   * The mtrl_ entries from here run consecutively from 0x7f070282 to 0x7f07028a, nine IDs with no
   * gap between them.
   */
  public static final int mtrl_dialog_background = 0x7f070282;

  public static final int mtrl_dropdown_arrow = 0x7f070283;

  public static final int mtrl_ic_arrow_drop_down = 0x7f070284;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070285;

  public static final int mtrl_ic_cancel = 0x7f070286;

  public static final int mtrl_ic_error = 0x7f070287;

  public static final int mtrl_popupmenu_background = 0x7f070288;

  public static final int mtrl_popupmenu_background_dark = 0x7f070289;

  public static final int mtrl_tabs_default_indicator = 0x7f07028a;

  public static final int navigation_empty_icon = 0x7f070290;

  public static final int next_code_tool = 0x7f070291;

  /**
   * Field order follows character order, so notification_* sorts before
   * notify_panel_notification_icon_bg because 'c' ranks below 'y'. The IDs rise with that order,
   * from 0x7f070295 to 0x7f0702a2.
   */
  public static final int notification_action_background = 0x7f070295;

  public static final int notification_bg = 0x7f070296;

  public static final int notification_bg_low = 0x7f070297;

  public static final int notification_bg_low_normal = 0x7f070298;

  public static final int notification_bg_low_pressed = 0x7f070299;

  public static final int notification_bg_normal = 0x7f07029a;

  public static final int notification_bg_normal_pressed = 0x7f07029b;

  public static final int notification_icon_background = 0x7f07029e;

  public static final int notification_template_icon_bg = 0x7f07029f;

  public static final int notification_template_icon_low_bg = 0x7f0702a0;

  public static final int notification_tile_bg = 0x7f0702a1;

  public static final int notify_panel_notification_icon_bg = 0x7f0702a2;

  public static final int rxtool_scan_ray = 0x7f0702e1;

  /**
   * Short names such as this one are the only link code has to the drawable. Renaming a field
   * breaks every reference that uses the name, but it leaves the ID itself unchanged.
   */
  public static final int s_img = 0x7f0702e2;

  public static final int s_left_jiantou = 0x7f0702e3;

  public static final int s_light = 0x7f0702e4;

  /**
   * scan_mask sorts after the s_ entries because '_' ranks below 'c'. Its ID, 0x7f0702e7, is
   * therefore higher than s_light at 0x7f0702e4.
   */
  public static final int scan_mask = 0x7f0702e7;

  public static final int shape_round_black_tr_15dp = 0x7f0702f1;

  public static final int shape_round_gray_15dp = 0x7f0702f2;

  public static final int shape_round_green_15dp = 0x7f0702f3;

  public static final int shape_round_pink_15dp = 0x7f0702f4;

  /**
   * blue1 is listed before plain blue because '1' ranks below '_' in character order. The IDs
   * follow that order: 0x7f0702f5 here and 0x7f0702f6 on the next field.
   */
  public static final int shape_small_round_blue1_code_tool = 0x7f0702f5;

  public static final int shape_small_round_blue_code_tool = 0x7f0702f6;

  public static final int test_custom_background = 0x7f07030a;

  public static final int toast_frame = 0x7f07030c;

  public static final int tooltip_frame_dark = 0x7f07030d;

  public static final int tooltip_frame_light = 0x7f07030e;

  /**
   * This is the last and highest ID in the class, 0x7f07030f. It sits just above the tooltip_frame
   * pair, 0x7f07030d and 0x7f07030e.
   */
  public static final int transparent_bg_code_tool = 0x7f07030f;

  /**
   * Private and empty, so no code outside this class can write new R$drawable(). The constants are
   * reached only through the class name.
   */
  private R$drawable() {
  }
}
