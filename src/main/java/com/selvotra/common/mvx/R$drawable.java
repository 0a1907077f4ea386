/*
 * Holds the integer handles for the app's drawable resources as public static final int fields,
 * one per drawable name, each marked with the androidx DrawableRes annotation so Android lint can
 * check that these numbers only reach parameters that expect a drawable. A caller reads a field
 * and passes the number to a resource-loading call such as ContextCompat.getDrawable,
 * ImageView.setImageResource or View.setBackgroundResource, which turns it into the image. The
 * class has no state and no logic, and its private constructor stops it from being instantiated.
 * Fields are declared in ascending character order of their names, and their values rise in that
 * same order, from 2131165190 to 2131165993.
 */
package com.selvotra.common.mvx;

/**
 * Declared final and given only static members, so nothing can subclass it and every use goes
 * through the class name. Each field is a compile-time constant, so javac copies the number into
 * every class that reads it. A class compiled against an older copy of this table keeps the old
 * number until it is recompiled. The same rule lets these fields serve as case labels in a switch.
 * All values are distinct, so any mix of them can share one switch without a duplicate-label
 * error.
 */
public final class R$drawable {
  /**
   * Each field links a drawable name to the int that resource calls expect. Callers should pass
   * the field rather than its digits, so they stay correct when the table is regenerated with new
   * numbers. The first value, 2131165190, is the smallest in the table. Every field is therefore
   * far above zero, and none clashes with 0 used as a "no drawable" marker; setImageResource(0),
   * for example, clears an ImageView. Lint reads the DrawableRes annotation and warns when a
   * literal or an int from another resource kind reaches a DrawableRes parameter.
   */
  public static final @androidx.annotation.DrawableRes
  int abc_ab_share_pack_mtrl_alpha = 2131165190;

  /**
   * From the first field on, each declaration is one above the one before it: this field is
   * 2131165191, the first was 2131165190. Code may rely on two different fields holding different
   * values, and on declaration order matching numeric order. It should still name every field it
   * needs rather than reach one by adding an offset to another. The step of one does not last
   * through the whole table, as the fields after logo_green show.
   */
  public static final @androidx.annotation.DrawableRes
  int abc_action_bar_item_background_material = 2131165191;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_borderless_material = 2131165192;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_check_material = 2131165193;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_check_material_anim = 2131165194;

  /**
   * The _000 and _015 fields differ only in a numeric suffix, and their values 2131165195 and
   * 2131165196 are adjacent. That adjacency comes from declaration order alone; the suffix numbers
   * 0 and 15 play no part in the value. A loop that tries to derive a field from a frame counter
   * has nothing to compute with, so a caller that needs both frames has to name each one.
   */
  public static final @androidx.annotation.DrawableRes
  int abc_btn_check_to_on_mtrl_000 = 2131165195;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_check_to_on_mtrl_015 = 2131165196;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_colored_material = 2131165197;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_default_mtrl_shape = 2131165198;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_radio_material = 2131165199;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_radio_material_anim = 2131165200;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_radio_to_on_mtrl_000 = 2131165201;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_radio_to_on_mtrl_015 = 2131165202;

  /**
   * These suffixes are zero-padded (00001 and 00012), so character order and numeric order agree:
   * 00001 sorts first and gets 2131165203, one below 2131165204. Without padding, a name ending in
   * 12 sorts ahead of one ending in 2, because comparison goes character by character and '1'
   * comes before '2'. The common_bg_gray_corner_ fields further down show this. Values follow the
   * spelled name, not the number inside it.
   */
  public static final @androidx.annotation.DrawableRes
  int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

  public static final @androidx.annotation.DrawableRes
  int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

  public static final @androidx.annotation.DrawableRes
  int abc_cab_background_internal_bg = 2131165205;

  public static final @androidx.annotation.DrawableRes
  int abc_cab_background_top_material = 2131165206;

  public static final @androidx.annotation.DrawableRes
  int abc_cab_background_top_mtrl_alpha = 2131165207;

  public static final @androidx.annotation.DrawableRes
  int abc_control_background_material = 2131165208;

  public static final @androidx.annotation.DrawableRes
  int abc_dialog_material_background = 2131165209;

  public static final @androidx.annotation.DrawableRes
  int abc_edit_text_material = 2131165210;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_ab_back_material = 2131165211;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_arrow_drop_right_black_24dp = 2131165212;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_clear_material = 2131165213;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_go_search_api_material = 2131165215;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_menu_cut_mtrl_alpha = 2131165217;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_menu_overflow_material = 2131165218;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_menu_share_mtrl_alpha = 2131165221;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_search_api_material = 2131165222;

  /**
   * The three full-star fields sit at 2131165223, 2131165224 and 2131165225 for the 16dp, 36dp and
   * 48dp names. The three half-star fields follow at 2131165226 to 2131165228. A caller that picks
   * a size from a runtime number needs an explicit mapping, for example a switch whose case 36
   * returns abc_ic_star_black_36dp and so yields 2131165224. Adding the size to a base value
   * cannot work, since 36 minus 16 is 20 while the values differ by 1.
   */
  public static final @androidx.annotation.DrawableRes
  int abc_ic_star_black_16dp = 2131165223;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_star_black_36dp = 2131165224;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_star_black_48dp = 2131165225;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_star_half_black_16dp = 2131165226;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_star_half_black_36dp = 2131165227;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_star_half_black_48dp = 2131165228;

  public static final @androidx.annotation.DrawableRes
  int abc_ic_voice_search_api_material = 2131165229;

  /**
   * Dark and light variants come in adjacent pairs because "dark" sorts before "light": this dark
   * field is 2131165230 and the light one is 2131165231. Choose between them with a condition such
   * as isDark ? abc_item_background_holo_dark : abc_item_background_holo_light rather than by
   * adding 1. The pairing is an accident of spelling, and an inserted name would move it.
   */
  public static final @androidx.annotation.DrawableRes
  int abc_item_background_holo_dark = 2131165230;

  public static final @androidx.annotation.DrawableRes
  int abc_item_background_holo_light = 2131165231;

  public static final @androidx.annotation.DrawableRes
  int abc_list_divider_material = 2131165232;

  public static final @androidx.annotation.DrawableRes
  int abc_list_divider_mtrl_alpha = 2131165233;

  public static final @androidx.annotation.DrawableRes
  int abc_list_focused_holo = 2131165234;

  public static final @androidx.annotation.DrawableRes
  int abc_list_longpressed_holo = 2131165235;

  public static final @androidx.annotation.DrawableRes
  int abc_list_pressed_holo_dark = 2131165236;

  public static final @androidx.annotation.DrawableRes
  int abc_list_pressed_holo_light = 2131165237;

  public static final @androidx.annotation.DrawableRes
  int abc_list_selector_background_transition_holo_dark = 2131165238;

  public static final @androidx.annotation.DrawableRes
  int abc_list_selector_background_transition_holo_light = 2131165239;

  public static final @androidx.annotation.DrawableRes
  int abc_list_selector_disabled_holo_dark = 2131165240;

  public static final @androidx.annotation.DrawableRes
  int abc_list_selector_disabled_holo_light = 2131165241;

  public static final @androidx.annotation.DrawableRes
  int abc_list_selector_holo_dark = 2131165242;

  public static final @androidx.annotation.DrawableRes
  int abc_list_selector_holo_light = 2131165243;

  public static final @androidx.annotation.DrawableRes
  int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

  public static final @androidx.annotation.DrawableRes
  int abc_popup_background_mtrl_mult = 2131165245;

  public static final @androidx.annotation.DrawableRes
  int abc_ratingbar_indicator_material = 2131165246;

  public static final @androidx.annotation.DrawableRes
  int abc_ratingbar_material = 2131165247;

  public static final @androidx.annotation.DrawableRes
  int abc_ratingbar_small_material = 2131165248;

  public static final @androidx.annotation.DrawableRes
  int abc_scrubber_control_off_mtrl_alpha = 2131165249;

  /**
   * The scrubber fields include two names ending in _000 and _005, valued 2131165250 and
   * 2131165251. As with the other numbered suffixes, the number in the name (0 versus 5) has no
   * link to the value (a difference of 1). Code that needs one of them must reference it by name.
   */
  public static final @androidx.annotation.DrawableRes
  int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

  public static final @androidx.annotation.DrawableRes
  int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

  public static final @androidx.annotation.DrawableRes
  int abc_scrubber_primary_mtrl_alpha = 2131165252;

  public static final @androidx.annotation.DrawableRes
  int abc_scrubber_track_mtrl_alpha = 2131165253;

  public static final @androidx.annotation.DrawableRes
  int abc_seekbar_thumb_material = 2131165254;

  public static final @androidx.annotation.DrawableRes
  int abc_seekbar_tick_mark_material = 2131165255;

  public static final @androidx.annotation.DrawableRes
  int abc_seekbar_track_material = 2131165256;

  public static final @androidx.annotation.DrawableRes
  int abc_spinner_mtrl_am_alpha = 2131165257;

  public static final @androidx.annotation.DrawableRes
  int abc_spinner_textfield_background_material = 2131165258;

  public static final @androidx.annotation.DrawableRes
  int abc_switch_thumb_material = 2131165259;

  public static final @androidx.annotation.DrawableRes
  int abc_switch_track_mtrl_alpha = 2131165260;

  public static final @androidx.annotation.DrawableRes
  int abc_tab_indicator_material = 2131165261;

  public static final @androidx.annotation.DrawableRes
  int abc_tab_indicator_mtrl_alpha = 2131165262;

  public static final @androidx.annotation.DrawableRes
  int abc_text_cursor_material = 2131165263;

  public static final @androidx.annotation.DrawableRes
  int abc_text_select_handle_left_mtrl_dark = 2131165264;

  public static final @androidx.annotation.DrawableRes
  int abc_text_select_handle_left_mtrl_light = 2131165265;

  public static final @androidx.annotation.DrawableRes
  int abc_text_select_handle_middle_mtrl_dark = 2131165266;

  public static final @androidx.annotation.DrawableRes
  int abc_text_select_handle_middle_mtrl_light = 2131165267;

  public static final @androidx.annotation.DrawableRes
  int abc_text_select_handle_right_mtrl_dark = 2131165268;

  public static final @androidx.annotation.DrawableRes
  int abc_text_select_handle_right_mtrl_light = 2131165269;

  public static final @androidx.annotation.DrawableRes
  int abc_textfield_activated_mtrl_alpha = 2131165270;

  public static final @androidx.annotation.DrawableRes
  int abc_textfield_default_mtrl_alpha = 2131165271;

  public static final @androidx.annotation.DrawableRes
  int abc_textfield_search_activated_mtrl_alpha = 2131165272;

  public static final @androidx.annotation.DrawableRes
  int abc_textfield_search_default_mtrl_alpha = 2131165273;

  public static final @androidx.annotation.DrawableRes
  int abc_textfield_search_material = 2131165274;

  /**
   * Last of the fields whose names start with abc_. That run covers 2131165190 to 2131165275,
   * which is 86 consecutive values for the 86 declarations so far. A range test such as id >=
   * 2131165190 && id <= 2131165275 matches exactly these fields only while no other name sorts
   * into the run. A set built from the fields themselves keeps matching when the table changes.
   */
  public static final @androidx.annotation.DrawableRes
  int abc_vector_test = 2131165275;

  /**
   * First field after the abc_ run; it continues the sequence at 2131165276, so there is no break
   * between prefix groups. Values do not tell where one prefix ends and the next begins. Code that
   * groups drawables by prefix has to list the fields it wants.
   */
  public static final @androidx.annotation.DrawableRes
  int above_shadow = 2131165276;

  public static final @androidx.annotation.DrawableRes
  int add_gray_small = 2131165277;

  public static final @androidx.annotation.DrawableRes
  int add_green = 2131165278;

  public static final @androidx.annotation.DrawableRes
  int add_medium_grey_24 = 2131165279;

  public static final @androidx.annotation.DrawableRes
  int announcement_filled = 2131165280;

  public static final @androidx.annotation.DrawableRes
  int area_code_list_switch_dialog_bg = 2131165281;

  public static final @androidx.annotation.DrawableRes
  int arrow_broken_down_black = 2131165282;

  public static final @androidx.annotation.DrawableRes
  int arrow_broken_down_gray = 2131165283;

  public static final @androidx.annotation.DrawableRes
  int arrow_broken_left_gray = 2131165284;

  public static final @androidx.annotation.DrawableRes
  int arrow_broken_left_gray_large = 2131165285;

  public static final @androidx.annotation.DrawableRes
  int arrow_broken_right_gray = 2131165286;

  public static final @androidx.annotation.DrawableRes
  int arrow_broken_right_gray_large = 2131165287;

  public static final @androidx.annotation.DrawableRes
  int arrow_left_back = 2131165288;

  public static final @androidx.annotation.DrawableRes
  int arrow_right_goto = 2131165289;

  public static final @androidx.annotation.DrawableRes
  int arrow_solid_down_black = 2131165290;

  public static final @androidx.annotation.DrawableRes
  int at_symbol_black = 2131165291;

  /**
   * These two fields are adjacent, 2131165292 for the hide name and 2131165293 for the show name.
   * A password-visibility toggle can choose with shown ? avd_hide_password : avd_show_password, or
   * the reverse if its logic shows the icon of the next state. Both operands are constants, so the
   * expression needs no lookup and cannot fail at runtime. Whether the resource behind each id
   * animates depends on how the caller loads it, not on anything in this table.
   */
  public static final @androidx.annotation.DrawableRes
  int avd_hide_password = 2131165292;

  public static final @androidx.annotation.DrawableRes
  int avd_show_password = 2131165293;

  public static final @androidx.annotation.DrawableRes
  int badge_red = 2131165294;

  public static final @androidx.annotation.DrawableRes
  int batch_black = 2131165295;

  public static final @androidx.annotation.DrawableRes
  int batch_operation_drag_gray = 2131165296;

  public static final @androidx.annotation.DrawableRes
  int batch_operation_top_gray = 2131165297;

  public static final @androidx.annotation.DrawableRes
  int beanbag_balance_visibility_toggle_selector = 2131165298;

  public static final @androidx.annotation.DrawableRes
  int below_shadow = 2131165299;

  public static final @androidx.annotation.DrawableRes
  int bet_tips = 2131165300;

  /**
   * The bg_ fields run from 2131165301 to 2131165312. Inside them, bg_select_false (2131165305),
   * bg_select_false_unable (2131165306) and bg_select_true (2131165307) appear in that order
   * because "false" sorts before "true". A caller holding a three-way state, such as selected,
   * unselected and unselectable, should map each state to its field in a switch rather than index
   * into the values.
   */
  public static final @androidx.annotation.DrawableRes
  int bg_dialog_album_items_background_easy_photos = 2131165301;

  public static final @androidx.annotation.DrawableRes
  int bg_menu_done_easy_photos = 2131165302;

  public static final @androidx.annotation.DrawableRes
  int bg_second_level_menu_easy_photos = 2131165303;

  public static final @androidx.annotation.DrawableRes
  int bg_seek_bar_alpha_easy_photos = 2131165304;

  public static final @androidx.annotation.DrawableRes
  int bg_select_false_easy_photos = 2131165305;

  public static final @androidx.annotation.DrawableRes
  int bg_select_false_unable_easy_photos = 2131165306;

  public static final @androidx.annotation.DrawableRes
  int bg_select_true_easy_photos = 2131165307;

  public static final @androidx.annotation.DrawableRes
  int bg_selected_frame_easy_photos = 2131165308;

  public static final @androidx.annotation.DrawableRes
  int bg_selected_frame_puzzle_easy_photos = 2131165309;

  public static final @androidx.annotation.DrawableRes
  int bg_text_sticker_editor_easy_photos = 2131165310;

  public static final @androidx.annotation.DrawableRes
  int bg_update_btn = 2131165311;

  public static final @androidx.annotation.DrawableRes
  int bg_update_dialog = 2131165312;

  public static final @androidx.annotation.DrawableRes
  int black_background = 2131165313;

  public static final @androidx.annotation.DrawableRes
  int broken_arrow_right_gray = 2131165314;

  public static final @androidx.annotation.DrawableRes
  int browser_green = 2131165315;

  public static final @androidx.annotation.DrawableRes
  int brvah_sample_footer_loading = 2131165316;

  public static final @androidx.annotation.DrawableRes
  int brvah_sample_footer_loading_progress = 2131165317;

  /**
   * The checkbox and radio fields come in runs of four (a checked or on state, a transition, the
   * opposite state, and the reverse transition), at 2131165318 to 2131165321 and 2131165322 to
   * 2131165325. The names alternate plain states with _animation transitions only because of how
   * they sort. The order has no meaning to the resource system, so code should not step through
   * these values as a state machine.
   */
  public static final @androidx.annotation.DrawableRes
  int btn_checkbox_checked_mtrl = 2131165318;

  public static final @androidx.annotation.DrawableRes
  int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165319;

  public static final @androidx.annotation.DrawableRes
  int btn_checkbox_unchecked_mtrl = 2131165320;

  public static final @androidx.annotation.DrawableRes
  int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165321;

  public static final @androidx.annotation.DrawableRes
  int btn_radio_off_mtrl = 2131165322;

  public static final @androidx.annotation.DrawableRes
  int btn_radio_off_to_on_mtrl_animation = 2131165323;

  public static final @androidx.annotation.DrawableRes
  int btn_radio_on_mtrl = 2131165324;

  public static final @androidx.annotation.DrawableRes
  int btn_radio_on_to_off_mtrl_animation = 2131165325;

  public static final @androidx.annotation.DrawableRes
  int bubble_circle = 2131165326;

  /**
   * Fields here and below are single names valued one apart. The ints carry no type, size or
   * format, and nothing in this table says which ids stand for bitmaps and which for XML
   * drawables. Behaviour that depends on the kind of drawable is settled when the caller loads the
   * resource, for example by checking the class of the Drawable that ContextCompat.getDrawable
   * returns.
   */
  public static final @androidx.annotation.DrawableRes
  int camera = 2131165327;

  public static final @androidx.annotation.DrawableRes
  int capture = 2131165328;

  public static final @androidx.annotation.DrawableRes
  int chain_black = 2131165329;

  public static final @androidx.annotation.DrawableRes
  int chain_list_entrance = 2131165330;

  public static final @androidx.annotation.DrawableRes
  int check_blue = 2131165331;

  /**
   * check_box_default is 2131165332 and check_box_green is 2131165333. Binding a checked flag to
   * one of them is a plain ternary on two constants. Because both are non-zero, a view state that
   * stores "no icon yet" as 0 can always tell it apart from either field.
   */
  public static final @androidx.annotation.DrawableRes
  int check_box_default = 2131165332;

  public static final @androidx.annotation.DrawableRes
  int check_box_green = 2131165333;

  public static final @androidx.annotation.DrawableRes
  int check_for_update_result_confirm_btn_bg = 2131165334;

  public static final @androidx.annotation.DrawableRes
  int check_for_update_result_dialog_bg = 2131165335;

  public static final @androidx.annotation.DrawableRes
  int check_gray = 2131165336;

  public static final @androidx.annotation.DrawableRes
  int checkbox_btn_drawable = 2131165337;

  /**
   * The two circle_progress_bar fields differ in their numeric suffix, 14 and 18, and sit at
   * 2131165340 and 2131165341. The suffix is only part of the name; nothing here records a size
   * that a caller could read back. Code that needs the matching dimension must keep it elsewhere
   * and pair it with the field by hand.
   */
  public static final @androidx.annotation.DrawableRes
  int circle_bar_code_tool = 2131165338;

  public static final @androidx.annotation.DrawableRes
  int circle_capture_code_tool = 2131165339;

  public static final @androidx.annotation.DrawableRes
  int circle_progress_bar_white_radius_14 = 2131165340;

  public static final @androidx.annotation.DrawableRes
  int circle_progress_bar_white_radius_18 = 2131165341;

  public static final @androidx.annotation.DrawableRes
  int circle_qr_code_tool = 2131165342;

  public static final @androidx.annotation.DrawableRes
  int clean_black = 2131165343;

  public static final @androidx.annotation.DrawableRes
  int clear_gray_circle = 2131165344;

  /**
   * The close_ fields, 2131165345 to 2131165348, order their variants as black, black_small, gray,
   * white_circle. A longer name always sorts directly after a shorter name it begins with, so
   * close_black_small follows close_black at once. That holds for every _small, _large and _fill
   * name in this table.
   */
  public static final @androidx.annotation.DrawableRes
  int close_black = 2131165345;

  public static final @androidx.annotation.DrawableRes
  int close_black_small = 2131165346;

  public static final @androidx.annotation.DrawableRes
  int close_gray = 2131165347;

  public static final @androidx.annotation.DrawableRes
  int close_white_circle = 2131165348;

  public static final @androidx.annotation.DrawableRes
  int code_icon = 2131165349;

  public static final @androidx.annotation.DrawableRes
  int collapse_subtract = 2131165350;

  public static final @androidx.annotation.DrawableRes
  int colleciton_black_small_fill = 2131165351;

  /**
   * The common_bg_fill_ fields end in 00, 01, 02 and 04 and take the four consecutive values
   * 2131165352 to 2131165355. Value gaps therefore do not match suffix gaps: suffixes 02 and 04
   * are two apart while their values are one apart. Code that maps a fill level to a field needs
   * an explicit table or switch.
   */
  public static final @androidx.annotation.DrawableRes
  int common_bg_fill_00_corner_12 = 2131165352;

  public static final @androidx.annotation.DrawableRes
  int common_bg_fill_01_corner_12 = 2131165353;

  public static final @androidx.annotation.DrawableRes
  int common_bg_fill_02_corner_20 = 2131165354;

  public static final @androidx.annotation.DrawableRes
  int common_bg_fill_04_corner_12 = 2131165355;

  /**
   * A worked case of character ordering with unpadded numbers: the gray_bottom_rounded_ suffixes
   * are declared 12, 18, 20, 25, 4, 8, taking 2131165356 through 2131165361. _4 lands after _25
   * because '4' compares greater than '2' at the first differing character. Sorting these fields
   * by value gives that character order, not increasing radius, so a UI listing them "smallest
   * first" by value would show 12 before 4.
   */
  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_bottom_rounded_12 = 2131165356;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_bottom_rounded_18 = 2131165357;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_bottom_rounded_20 = 2131165358;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_bottom_rounded_25 = 2131165359;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_bottom_rounded_4 = 2131165360;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_bottom_rounded_8 = 2131165361;

  /**
   * Same effect for the gray_corner_ suffixes 12, 13, 18, 2, 6, 8 at 2131165362 to 2131165367:
   * corner_2 (2131165365) comes after corner_18 (2131165364). Treat the number in these names as a
   * label. Choosing a field from a computed radius needs an explicit mapping.
   */
  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_corner_12 = 2131165362;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_corner_13 = 2131165363;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_corner_18 = 2131165364;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_corner_2 = 2131165365;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_corner_6 = 2131165366;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_corner_8 = 2131165367;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_f3f5fa_top_rounded_18 = 2131165368;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_gradient = 2131165369;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_gradient_corner_12 = 2131165370;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_top_rounded_12 = 2131165371;

  public static final @androidx.annotation.DrawableRes
  int common_bg_gray_top_rounded_18 = 2131165372;

  public static final @androidx.annotation.DrawableRes
  int common_bg_green_gradient_corner_12 = 2131165373;

  public static final @androidx.annotation.DrawableRes
  int common_bg_green_gradient_corner_16 = 2131165374;

  public static final @androidx.annotation.DrawableRes
  int common_bg_light_blue_gradient = 2131165375;

  public static final @androidx.annotation.DrawableRes
  int common_bg_light_gray_corner_2 = 2131165376;

  public static final @androidx.annotation.DrawableRes
  int common_bg_light_gray_corner_4 = 2131165377;

  public static final @androidx.annotation.DrawableRes
  int common_bg_light_red_gradient = 2131165378;

  public static final @androidx.annotation.DrawableRes
  int common_bg_navy_gradient = 2131165379;

  public static final @androidx.annotation.DrawableRes
  int common_bg_navy_gradient_corner_16 = 2131165380;

  public static final @androidx.annotation.DrawableRes
  int common_bg_red_bottom_rounded_4 = 2131165381;

  public static final @androidx.annotation.DrawableRes
  int common_bg_ring_gradient_test = 2131165382;

  public static final @androidx.annotation.DrawableRes
  int common_bg_transparent_corner_12 = 2131165383;

  public static final @androidx.annotation.DrawableRes
  int common_bg_transparent_top_rounded_18 = 2131165384;

  public static final @androidx.annotation.DrawableRes
  int common_bg_transparent_top_rounded_20 = 2131165385;

  /**
   * Here common_bg_white_corner_12 is 2131165386 and its _with_gray_border form is 2131165387,
   * immediately after, because an extended name sorts right behind its stem. Next come corner_15
   * at 2131165388, corner_2 at 2131165389 and corner_20 at 2131165390, which again shows "2"
   * before "20" before "3" style ordering. A bordered and a plain variant can be picked with a
   * ternary on the two fields.
   */
  public static final @androidx.annotation.DrawableRes
  int common_bg_white_corner_12 = 2131165386;

  public static final @androidx.annotation.DrawableRes
  int common_bg_white_corner_12_with_gray_border = 2131165387;

  public static final @androidx.annotation.DrawableRes
  int common_bg_white_corner_15 = 2131165388;

  public static final @androidx.annotation.DrawableRes
  int common_bg_white_corner_2 = 2131165389;

  public static final @androidx.annotation.DrawableRes
  int common_bg_white_corner_20 = 2131165390;

  public static final @androidx.annotation.DrawableRes
  int common_bg_white_top_rounded_16 = 2131165391;

  public static final @androidx.annotation.DrawableRes
  int common_bg_white_top_rounded_18 = 2131165392;

  public static final @androidx.annotation.DrawableRes
  int common_bg_white_top_rounded_20 = 2131165393;

  /**
   * The two drag-indicator fields differ only in colour word, gray at 2131165394 and green at
   * 2131165395. Every common_btn_ field comes after these because "bottom" sorts before "btn". The
   * common_btn_bg_ family that follows is the largest block in the table, so the notes below work
   * through its internal spacing.
   */
  public static final @androidx.annotation.DrawableRes
  int common_bottom_dialog_drag_indicator_bg_gray = 2131165394;

  public static final @androidx.annotation.DrawableRes
  int common_bottom_dialog_drag_indicator_bg_green = 2131165395;

  /**
   * Start of four parallel runs named common_btn_bg_disabled_, _enabled_, _pressed_ and
   * _selector_, each followed by a colour and corner suffix. The disabled run spans 2131165396 to
   * 2131165449, 54 fields. Because the runs do not hold identical suffix sets, the distance
   * between matching names is not fixed. Code that has one variant and wants another must name the
   * other field directly; arithmetic between runs is not reliable.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_fill_01_corner_12 = 2131165396;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_gray_corner_0 = 2131165397;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_gray_corner_12 = 2131165398;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_gray_corner_13 = 2131165399;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_gray_corner_20 = 2131165400;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_gray_corner_23 = 2131165401;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_gray_corner_24 = 2131165402;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_gray_corner_25 = 2131165403;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_gray_corner_30 = 2131165404;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_gray_ebedf3_corner_25 = 2131165405;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_06_corner_8 = 2131165406;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_11 = 2131165407;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_12 = 2131165408;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_13 = 2131165409;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_15 = 2131165410;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_17 = 2131165411;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_21 = 2131165412;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_23 = 2131165413;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_25 = 2131165414;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_26 = 2131165415;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_corner_30 = 2131165416;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_green_lv2_corner_30 = 2131165417;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_red_08_corner_8 = 2131165418;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_red_corner_12 = 2131165419;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_red_corner_23 = 2131165420;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_red_corner_24 = 2131165421;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_red_corner_25 = 2131165422;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_transparent_corner_4 = 2131165423;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_transparent_corner_6 = 2131165424;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_transparent_corner_8 = 2131165425;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_transparent_gray_corner_4 = 2131165426;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_transparent_light_green_corner_4 = 2131165427;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_bottom_rounded_12 = 2131165428;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_bottom_rounded_16 = 2131165429;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_0 = 2131165430;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_12 = 2131165431;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_12_with_gray_border = 2131165432;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_12_with_red_border = 2131165433;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_13 = 2131165434;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_13_with_green_border = 2131165435;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_14 = 2131165436;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_16 = 2131165437;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_18 = 2131165438;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_20 = 2131165439;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_23 = 2131165440;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_23_with_gray_border = 2131165441;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_25 = 2131165442;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_8 = 2131165443;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_corner_8_with_gray_border = 2131165444;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_gray_corner_13 = 2131165445;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_left_bottom_rounded_16 = 2131165446;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_right_bottom_rounded_16 = 2131165447;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_top_rounded_12 = 2131165448;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_disabled_white_top_rounded_20 = 2131165449;

  /**
   * The enabled run starts at 2131165450, so its first field is 54 above
   * disabled_fill_01_corner_12 at 2131165396. The same holds for gray_corner_30: 2131165458 here
   * against 2131165404 there. The distance changes a few fields later, as the next comment shows,
   * which is why adding 54 to a disabled value is not a way to reach the enabled one.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_fill_01_corner_12 = 2131165450;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_corner_0 = 2131165451;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_corner_12 = 2131165452;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_corner_13 = 2131165453;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_corner_20 = 2131165454;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_corner_23 = 2131165455;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_corner_24 = 2131165456;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_corner_25 = 2131165457;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_corner_30 = 2131165458;

  /**
   * This field comes between enabled gray_corner_30 and gray_ebedf3_corner_25, and the disabled
   * run has no field in the matching place. As a result, enabled gray_ebedf3_corner_25 is
   * 2131165460, 55 above disabled gray_ebedf3_corner_25 at 2131165405, while the gray_corner_30
   * pair just before differs by 54. A formula fitted to the early pairs would return this field's
   * own value instead of the intended one.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_corner_8 = 2131165459;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_gray_ebedf3_corner_25 = 2131165460;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_06_corner_8 = 2131165461;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_11 = 2131165462;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_12 = 2131165463;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_13 = 2131165464;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_15 = 2131165465;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_17 = 2131165466;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_21 = 2131165467;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_23 = 2131165468;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_25 = 2131165469;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_26 = 2131165470;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_corner_30 = 2131165471;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_green_lv2_corner_30 = 2131165472;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_red_08_corner_8 = 2131165473;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_red_corner_12 = 2131165474;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_red_corner_23 = 2131165475;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_red_corner_24 = 2131165476;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_red_corner_25 = 2131165477;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_transparent_corner_4 = 2131165478;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_transparent_corner_6 = 2131165479;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_transparent_corner_8 = 2131165480;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_transparent_gray_corner_4 = 2131165481;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_transparent_light_green_corner_4 = 2131165482;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_bottom_rounded_12 = 2131165483;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_bottom_rounded_16 = 2131165484;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_0 = 2131165485;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_12 = 2131165486;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_12_with_gray_border = 2131165487;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_12_with_red_border = 2131165488;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_13 = 2131165489;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_13_with_green_border = 2131165490;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_14 = 2131165491;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_16 = 2131165492;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_18 = 2131165493;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_20 = 2131165494;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_23 = 2131165495;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_23_with_gray_border = 2131165496;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_25 = 2131165497;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_8 = 2131165498;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_corner_8_with_gray_border = 2131165499;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_gray_corner_13 = 2131165500;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_left_bottom_rounded_16 = 2131165501;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_right_bottom_rounded_16 = 2131165502;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_top_rounded_12 = 2131165503;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_top_rounded_18 = 2131165504;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_enabled_white_top_rounded_20 = 2131165505;

  /**
   * The gray_gradient and green_gradient fields, 2131165506 and 2131165507, sit between the
   * enabled and pressed runs only because "gray" and "green" sort after "enabled" and before
   * "pressed". They belong to no state run. Code that walks a contiguous value range expecting
   * only enabled variants would pick these two up as well.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_gray_gradient = 2131165506;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_green_gradient = 2131165507;

  /**
   * The pressed run begins at 2131165508, 55 above the run's first field in the selector run that
   * starts at 2131165563. Each pressed name has its own field, so a touch handler that swaps
   * backgrounds by hand should keep a pair of fields per button, such as enabled_green_corner_12
   * and pressed_green_corner_12, and switch between those constants.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_fill_01_corner_12 = 2131165508;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_gray_corner_0 = 2131165509;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_gray_corner_12 = 2131165510;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_gray_corner_13 = 2131165511;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_gray_corner_20 = 2131165512;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_gray_corner_23 = 2131165513;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_gray_corner_24 = 2131165514;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_gray_corner_25 = 2131165515;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_gray_corner_30 = 2131165516;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_gray_ebedf3_corner_25 = 2131165517;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_06_corner_8 = 2131165518;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_11 = 2131165519;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_12 = 2131165520;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_13 = 2131165521;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_15 = 2131165522;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_17 = 2131165523;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_21 = 2131165524;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_23 = 2131165525;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_25 = 2131165526;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_26 = 2131165527;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_corner_30 = 2131165528;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_green_lv2_corner_30 = 2131165529;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_red_08_corner_8 = 2131165530;

  /**
   * The _special form sorts right behind its stem, so pressed_red_08_corner_8 is 2131165530 and
   * this field is 2131165531. A matching _special name appears in the selector run at 2131165586,
   * directly after that run's red_08_corner_8 at 2131165585. Both pairs are one apart, but that
   * follows from spelling, not from any rule in the table.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_red_08_corner_8_special = 2131165531;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_red_corner_12 = 2131165532;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_red_corner_23 = 2131165533;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_red_corner_24 = 2131165534;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_red_corner_25 = 2131165535;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_transparent_corner_4 = 2131165536;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_transparent_corner_6 = 2131165537;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_transparent_corner_8 = 2131165538;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_transparent_gray_corner_4 = 2131165539;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_transparent_light_green_corner_4 = 2131165540;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_bottom_rounded_12 = 2131165541;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_bottom_rounded_16 = 2131165542;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_0 = 2131165543;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_12 = 2131165544;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_12_with_gray_border = 2131165545;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_12_with_red_border = 2131165546;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_13 = 2131165547;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_13_with_green_border = 2131165548;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_14 = 2131165549;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_16 = 2131165550;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_20 = 2131165551;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_23 = 2131165552;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_23_with_gray_border = 2131165553;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_25 = 2131165554;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_8 = 2131165555;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_corner_8_with_gray_border = 2131165556;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_gray_corner_13 = 2131165557;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_left_bottom_rounded_16 = 2131165558;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_right_bottom_rounded_16 = 2131165559;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_top_rounded_12 = 2131165560;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_pressed_white_top_rounded_20 = 2131165561;

  /**
   * The red_gradient field at 2131165562 falls between the pressed and selector runs for the same
   * sorting reason as the gray and green gradient fields. It shows again that a value range taken
   * from a run's first and last fields can contain unrelated names.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_red_gradient = 2131165562;

  /**
   * The selector run starts at 2131165563. For most early names, such as fill_01_corner_12, the
   * selector field is 55 above its pressed match: 2131165563 against 2131165508. The same gap
   * holds for white_corner_12, at 2131165599 against 2131165544. The white_corner_12_special field
   * below breaks that pattern for the names after it.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_fill_01_corner_12 = 2131165563;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_gray_corner_0 = 2131165564;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_gray_corner_12 = 2131165565;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_gray_corner_13 = 2131165566;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_gray_corner_20 = 2131165567;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_gray_corner_23 = 2131165568;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_gray_corner_24 = 2131165569;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_gray_corner_25 = 2131165570;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_gray_corner_30 = 2131165571;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_gray_ebedf3_corner_25 = 2131165572;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_06_corner_8 = 2131165573;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_11 = 2131165574;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_12 = 2131165575;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_13 = 2131165576;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_15 = 2131165577;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_17 = 2131165578;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_21 = 2131165579;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_23 = 2131165580;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_25 = 2131165581;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_26 = 2131165582;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_corner_30 = 2131165583;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_green_lv2_corner_30 = 2131165584;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_red_08_corner_8 = 2131165585;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_red_08_corner_8_special = 2131165586;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_red_corner_12 = 2131165587;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_red_corner_23 = 2131165588;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_red_corner_24 = 2131165589;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_red_corner_25 = 2131165590;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_transparent_corner_4 = 2131165591;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_transparent_corner_6 = 2131165592;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_transparent_corner_8 = 2131165593;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_transparent_gray_corner_4 = 2131165594;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_transparent_light_green_corner_4 = 2131165595;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_bottom_rounded_12 = 2131165596;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_bottom_rounded_16 = 2131165597;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_0 = 2131165598;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_12 = 2131165599;

  /**
   * This field has no pressed counterpart, so every later selector field moves one further from
   * its pressed match. selector_white_corner_12_with_gray_border is 2131165601 while
   * pressed_white_corner_12_with_gray_border is 2131165545, a difference of 56 where the names
   * just above differ by 55. This shift is one more reason to reference each variant by its own
   * field.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_12_special = 2131165600;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_12_with_gray_border = 2131165601;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_12_with_red_border = 2131165602;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_13 = 2131165603;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_13_with_green_border = 2131165604;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_14 = 2131165605;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_16 = 2131165606;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_20 = 2131165607;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_23 = 2131165608;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_23_with_gray_border = 2131165609;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_25 = 2131165610;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_8 = 2131165611;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_corner_8_with_gray_border = 2131165612;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_gray_corner_13 = 2131165613;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_left_bottom_rounded_16 = 2131165614;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_right_bottom_rounded_16 = 2131165615;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_selector_white_top_rounded_12 = 2131165616;

  /**
   * Three fields with test in their names, 2131165617 to 2131165619. Nothing in this class sets
   * them apart from the others: they are ordinary constants with the same annotation. Any code
   * that uses them loads them exactly like the rest.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_test_dash_stroke = 2131165617;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_test_green = 2131165618;

  public static final @androidx.annotation.DrawableRes
  int common_btn_bg_test_red = 2131165619;

  /**
   * The common_btn_ fields outside the bg_ family begin here at 2131165620. "normal", "pressed"
   * and "selector" forms with and without _with_padding sit next to each other. Here
   * common_btn_pressed_bg (2131165621) and common_btn_pressed_with_padding (2131165622) are
   * adjacent only because "bg" sorts before "with".
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_normal_with_padding = 2131165620;

  public static final @androidx.annotation.DrawableRes
  int common_btn_pressed_bg = 2131165621;

  public static final @androidx.annotation.DrawableRes
  int common_btn_pressed_with_padding = 2131165622;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector = 2131165623;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_green_with_padding = 2131165624;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_red_with_padding = 2131165625;

  /**
   * Three names differing only in 92, 96 and 98 take 2131165626, 2131165627 and 2131165628. In
   * this case character order and numeric order agree, because both suffixes have two digits.
   * Mapping a scale percentage to a field still needs a switch, with case 96 returning
   * common_btn_selector_scale_to_96 (2131165627). Any number outside 92, 96 and 98 needs a default
   * branch.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_scale_to_92 = 2131165626;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_scale_to_96 = 2131165627;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_scale_to_98 = 2131165628;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_white = 2131165629;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_white_bottom_rounded_12 = 2131165630;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_white_no_corner = 2131165631;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_white_top_rounded_20 = 2131165632;

  public static final @androidx.annotation.DrawableRes
  int common_btn_selector_with_padding = 2131165633;

  /**
   * Though its name mentions text colour, this field carries the DrawableRes annotation, so lint
   * treats 2131165634 as a drawable id. Passing it to a parameter annotated ColorRes is flagged,
   * and the resource call that receives it decides how it loads. The same holds for every
   * common_text_color_selector_ field further down.
   */
  public static final @androidx.annotation.DrawableRes
  int common_btn_text_color_selector_green = 2131165634;

  /**
   * The common_dialog_bg_ fields run from 2131165635 to 2131165647. The white_05_top_rounded_18
   * name at 2131165644 comes before white_bottom_rounded_12 at 2131165645 because the digit '0'
   * compares lower than the letter 'b'. Digits sort ahead of all lowercase letters and the
   * underscore in this ordering.
   */
  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_dark_gray_top_rounded_12 = 2131165635;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_dark_gray_top_rounded_20 = 2131165636;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_light_azure_08_corner_12 = 2131165637;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_light_blue_corner_12 = 2131165638;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_light_gray_corner_12 = 2131165639;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_light_gray_top_rounded_18 = 2131165640;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_light_gray_top_rounded_20 = 2131165641;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_link_selected_blue_corner_12 = 2131165642;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_transparent_top_rounded_20 = 2131165643;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_white_05_top_rounded_18 = 2131165644;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_white_bottom_rounded_12 = 2131165645;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_white_top_rounded_18 = 2131165646;

  public static final @androidx.annotation.DrawableRes
  int common_dialog_bg_white_top_rounded_20 = 2131165647;

  /**
   * The common_dot_ fields run from 2131165648 to 2131165652, ending with a selector name.
   * Choosing between plain dot fields on a flag is a ternary on constants. The selector field is a
   * separate id, so a caller that sets it once does not need to switch ids when state changes.
   */
  public static final @androidx.annotation.DrawableRes
  int common_dot_bg_gray = 2131165648;

  public static final @androidx.annotation.DrawableRes
  int common_dot_bg_green = 2131165649;

  public static final @androidx.annotation.DrawableRes
  int common_dot_bg_medium_grey = 2131165650;

  public static final @androidx.annotation.DrawableRes
  int common_dot_bg_red_with_white_border = 2131165651;

  public static final @androidx.annotation.DrawableRes
  int common_dot_selector_green = 2131165652;

  public static final @androidx.annotation.DrawableRes
  int common_edit_cursor = 2131165653;

  public static final @androidx.annotation.DrawableRes
  int common_fab_selector_translation_z = 2131165654;

  /**
   * Four fields here — maintenance, no_connection, no_data and system_maintenance — fall at
   * 2131165655, 2131165656, 2131165658 and 2131165659, with the refresh-button background at
   * 2131165657 between them. An empty-state view that picks one per error type should use a switch
   * on the error kind. It should not assume the four are adjacent, since the refresh field sits in
   * the middle.
   */
  public static final @androidx.annotation.DrawableRes
  int common_maintenance = 2131165655;

  public static final @androidx.annotation.DrawableRes
  int common_no_connection = 2131165656;

  public static final @androidx.annotation.DrawableRes
  int common_no_connection_refresh_btn_bg = 2131165657;

  public static final @androidx.annotation.DrawableRes
  int common_no_data = 2131165658;

  public static final @androidx.annotation.DrawableRes
  int common_system_maintenance = 2131165659;

  /**
   * These eight common_text_color_selector_ fields, 2131165660 to 2131165667, are typed as
   * drawable ids like everything else here. The variant without pressed at 2131165664 comes right
   * after plain green at 2131165663. A caller that toggles pressed feedback can pick between those
   * two constants.
   */
  public static final @androidx.annotation.DrawableRes
  int common_text_color_selector_black = 2131165660;

  public static final @androidx.annotation.DrawableRes
  int common_text_color_selector_blue = 2131165661;

  public static final @androidx.annotation.DrawableRes
  int common_text_color_selector_dark_gray = 2131165662;

  public static final @androidx.annotation.DrawableRes
  int common_text_color_selector_green = 2131165663;

  public static final @androidx.annotation.DrawableRes
  int common_text_color_selector_green_without_pressed = 2131165664;

  public static final @androidx.annotation.DrawableRes
  int common_text_color_selector_medium_grey = 2131165665;

  public static final @androidx.annotation.DrawableRes
  int common_text_color_selector_red = 2131165666;

  public static final @androidx.annotation.DrawableRes
  int common_text_color_selector_white = 2131165667;

  public static final @androidx.annotation.DrawableRes
  int common_vertical_divider_01_corner_1 = 2131165668;

  /**
   * contact_add_black (2131165669) and contact_list_entrance (2131165670) come before
   * contacts_green (2131165671) because '_' is 0x5F in character order, below 's' at 0x73. The
   * same rule puts fail_fill_red ahead of failure_black and logo_green ahead of logout_ further
   * on.
   */
  public static final @androidx.annotation.DrawableRes
  int contact_add_black = 2131165669;

  public static final @androidx.annotation.DrawableRes
  int contact_list_entrance = 2131165670;

  public static final @androidx.annotation.DrawableRes
  int contacts_green = 2131165671;

  public static final @androidx.annotation.DrawableRes
  int correct_green = 2131165672;

  public static final @androidx.annotation.DrawableRes
  int correct_green_filled = 2131165673;

  public static final @androidx.annotation.DrawableRes
  int correct_green_filled_cute = 2131165674;

  public static final @androidx.annotation.DrawableRes
  int crash_logo = 2131165675;

  public static final @androidx.annotation.DrawableRes
  int customer_service_entrance = 2131165676;

  public static final @androidx.annotation.DrawableRes
  int defalut_placeholder = 2131165677;

  /**
   * An image loader that needs a placeholder or error image can be given this field once and keep
   * it in a final int. Since ints cannot be null and this value is non-zero, no extra check is
   * needed before passing it. The loader, not this table, decides when the fallback appears.
   */
  public static final @androidx.annotation.DrawableRes
  int default_avatar = 2131165678;

  public static final @androidx.annotation.DrawableRes
  int delete_black = 2131165679;

  public static final @androidx.annotation.DrawableRes
  int delete_history_black = 2131165680;

  public static final @androidx.annotation.DrawableRes
  int delete_red = 2131165681;

  /**
   * The design_ fields occupy 2131165682 to 2131165687. The visibility pair, plain at 2131165684
   * and _off at 2131165685, can back a show or hide toggle through a ternary. Which field means
   * which state is fixed by the caller's condition, not by the values.
   */
  public static final @androidx.annotation.DrawableRes
  int design_bottom_navigation_item_background = 2131165682;

  public static final @androidx.annotation.DrawableRes
  int design_fab_background = 2131165683;

  public static final @androidx.annotation.DrawableRes
  int design_ic_visibility = 2131165684;

  public static final @androidx.annotation.DrawableRes
  int design_ic_visibility_off = 2131165685;

  public static final @androidx.annotation.DrawableRes
  int design_password_eye = 2131165686;

  public static final @androidx.annotation.DrawableRes
  int design_snackbar_background = 2131165687;

  public static final @androidx.annotation.DrawableRes
  int dialog_white_bg = 2131165688;

  public static final @androidx.annotation.DrawableRes
  int dialog_window_bg = 2131165689;

  /**
   * The divider fields show mixed suffix ordering: divider_item_transparent_10 (2131165692), _1px
   * (2131165693) and _8 (2131165694). "10" sorts before "1px" because '0' is lower than 'p', and
   * both sort before "8". Any spacing the suffixes suggest is not encoded in the ints, so layout
   * code must not derive thickness from the value.
   */
  public static final @androidx.annotation.DrawableRes
  int divider = 2131165690;

  public static final @androidx.annotation.DrawableRes
  int divider_item_gray_1px = 2131165691;

  public static final @androidx.annotation.DrawableRes
  int divider_item_transparent_10 = 2131165692;

  public static final @androidx.annotation.DrawableRes
  int divider_item_transparent_1px = 2131165693;

  public static final @androidx.annotation.DrawableRes
  int divider_item_transparent_8 = 2131165694;

  public static final @androidx.annotation.DrawableRes
  int dollar_symbol_black = 2131165695;

  public static final @androidx.annotation.DrawableRes
  int dot_symbol_black = 2131165696;

  public static final @androidx.annotation.DrawableRes
  int drop_down_triangle_black = 2131165697;

  public static final @androidx.annotation.DrawableRes
  int edit_blue = 2131165698;

  public static final @androidx.annotation.DrawableRes
  int expand_add = 2131165699;

  /**
   * The eye_closed, eye_closed_small, eye_opened and eye_opened_small fields are 2131165700 to
   * 2131165703. A toggle can choose with visible ? eye_opened : eye_closed, giving 2131165702 when
   * true and 2131165700 when false. A small-size variant is a separate choice, two fields away
   * rather than one.
   */
  public static final @androidx.annotation.DrawableRes
  int eye_closed = 2131165700;

  public static final @androidx.annotation.DrawableRes
  int eye_closed_small = 2131165701;

  public static final @androidx.annotation.DrawableRes
  int eye_opened = 2131165702;

  public static final @androidx.annotation.DrawableRes
  int eye_opened_small = 2131165703;

  public static final @androidx.annotation.DrawableRes
  int fail_fill_red = 2131165704;

  public static final @androidx.annotation.DrawableRes
  int failure_black = 2131165705;

  public static final @androidx.annotation.DrawableRes
  int faviconhandsome = 2131165706;

  public static final @androidx.annotation.DrawableRes
  int file_gray = 2131165707;

  public static final @androidx.annotation.DrawableRes
  int filter_symbol_black = 2131165708;

  public static final @androidx.annotation.DrawableRes
  int forward_black = 2131165709;

  public static final @androidx.annotation.DrawableRes
  int forward_black_small = 2131165710;

  public static final @androidx.annotation.DrawableRes
  int gray_radius = 2131165711;

  public static final @androidx.annotation.DrawableRes
  int grid_pattern = 2131165712;

  public static final @androidx.annotation.DrawableRes
  int home_bottom_container_bg = 2131165713;

  public static final @androidx.annotation.DrawableRes
  int home_menu_black = 2131165714;

  public static final @androidx.annotation.DrawableRes
  int horizontal_divider_dash = 2131165715;

  /**
   * The ic_ fields span 2131165716 to 2131165760. They mix colour names, arrows and other icons,
   * all in character order. Code that needs a fixed set of colour icons should keep them in its
   * own array of fields; it cannot take a contiguous value range, since other ic_ names fall
   * between the colour names.
   */
  public static final @androidx.annotation.DrawableRes
  int ic_add_attachment = 2131165716;

  public static final @androidx.annotation.DrawableRes
  int ic_album_item_choose_easy_photos = 2131165717;

  public static final @androidx.annotation.DrawableRes
  int ic_album_items_name_easy_photos = 2131165718;

  public static final @androidx.annotation.DrawableRes
  int ic_arrow_back_easy_photos = 2131165719;

  public static final @androidx.annotation.DrawableRes
  int ic_arrow_down_easy_photos = 2131165720;

  public static final @androidx.annotation.DrawableRes
  int ic_arrow_up_easy_photos = 2131165721;

  public static final @androidx.annotation.DrawableRes
  int ic_black_easy_photos = 2131165722;

  public static final @androidx.annotation.DrawableRes
  int ic_blue_easy_photos = 2131165723;

  public static final @androidx.annotation.DrawableRes
  int ic_camera_easy_photos = 2131165724;

  public static final @androidx.annotation.DrawableRes
  int ic_check_white_48dp = 2131165725;

  public static final @androidx.annotation.DrawableRes
  int ic_clear_easy_photos = 2131165726;

  public static final @androidx.annotation.DrawableRes
  int ic_clear_white_48dp = 2131165727;

  public static final @androidx.annotation.DrawableRes
  int ic_clock_black_24dp = 2131165728;

  public static final @androidx.annotation.DrawableRes
  int ic_cyan_easy_photos = 2131165729;

  public static final @androidx.annotation.DrawableRes
  int ic_delete_easyy_photos = 2131165730;

  public static final @androidx.annotation.DrawableRes
  int ic_edit_easy_photos = 2131165731;

  public static final @androidx.annotation.DrawableRes
  int ic_error_outline_white_48dp = 2131165732;

  public static final @androidx.annotation.DrawableRes
  int ic_gray_easy_photos = 2131165733;

  public static final @androidx.annotation.DrawableRes
  int ic_green_easy_photos = 2131165734;

  public static final @androidx.annotation.DrawableRes
  int ic_info_outline_white_48dp = 2131165735;

  public static final @androidx.annotation.DrawableRes
  int ic_keyboard_black_24dp = 2131165736;

  /**
   * Four ic_mtrl_ fields sit at 2131165737 to 2131165740. Here ic_mtrl_checked_circle precedes the
   * chip names because "che" sorts before "chi". As elsewhere, these are plain constants, and code
   * referencing them compiles the numbers in directly.
   */
  public static final @androidx.annotation.DrawableRes
  int ic_mtrl_checked_circle = 2131165737;

  public static final @androidx.annotation.DrawableRes
  int ic_mtrl_chip_checked_black = 2131165738;

  public static final @androidx.annotation.DrawableRes
  int ic_mtrl_chip_checked_circle = 2131165739;

  public static final @androidx.annotation.DrawableRes
  int ic_mtrl_chip_close_circle = 2131165740;

  public static final @androidx.annotation.DrawableRes
  int ic_notifications_easy_photos = 2131165741;

  public static final @androidx.annotation.DrawableRes
  int ic_orange_easy_photos = 2131165742;

  public static final @androidx.annotation.DrawableRes
  int ic_play_easy_photos = 2131165743;

  public static final @androidx.annotation.DrawableRes
  int ic_progress = 2131165744;

  public static final @androidx.annotation.DrawableRes
  int ic_purple_easy_photos = 2131165745;

  public static final @androidx.annotation.DrawableRes
  int ic_puzzle_corner_easy_photos = 2131165746;

  public static final @androidx.annotation.DrawableRes
  int ic_puzzle_flip_easy_photos = 2131165747;

  public static final @androidx.annotation.DrawableRes
  int ic_puzzle_mirror_easy_photos = 2131165748;

  public static final @androidx.annotation.DrawableRes
  int ic_puzzle_padding_easy_photos = 2131165749;

  public static final @androidx.annotation.DrawableRes
  int ic_puzzle_replace_easy_photos = 2131165750;

  public static final @androidx.annotation.DrawableRes
  int ic_puzzle_rotate_easy_photos = 2131165751;

  public static final @androidx.annotation.DrawableRes
  int ic_red_easy_photos = 2131165752;

  public static final @androidx.annotation.DrawableRes
  int ic_selector_easy_photos = 2131165753;

  public static final @androidx.annotation.DrawableRes
  int ic_selector_true_easy_photos = 2131165754;

  public static final @androidx.annotation.DrawableRes
  int ic_send = 2131165755;

  public static final @androidx.annotation.DrawableRes
  int ic_settings_easy_photos = 2131165756;

  public static final @androidx.annotation.DrawableRes
  int ic_tri = 2131165757;

  public static final @androidx.annotation.DrawableRes
  int ic_update_logo = 2131165758;

  public static final @androidx.annotation.DrawableRes
  int ic_white_easy_photos = 2131165759;

  public static final @androidx.annotation.DrawableRes
  int ic_yelow_easy_photos = 2131165760;

  public static final @androidx.annotation.DrawableRes
  int incorrect_red = 2131165761;

  public static final @androidx.annotation.DrawableRes
  int incorrect_red_filled = 2131165762;

  public static final @androidx.annotation.DrawableRes
  int incorrect_red_filled_cute = 2131165763;

  public static final @androidx.annotation.DrawableRes
  int index_black = 2131165764;

  public static final @androidx.annotation.DrawableRes
  int info_azure = 2131165765;

  /**
   * The skeleton-loading fields take 2131165766 to 2131165774. A placeholder layout built in code
   * may assign several of them at once, one per placeholder element. Each call takes the constant
   * directly, so the cost is the same however many are set.
   */
  public static final @androidx.annotation.DrawableRes
  int item_grid_skeleton_loading_container_bg = 2131165766;

  public static final @androidx.annotation.DrawableRes
  int item_horizontal_skeleton_loading_content_bg = 2131165767;

  public static final @androidx.annotation.DrawableRes
  int item_horizontal_skeleton_loading_title_bg = 2131165768;

  public static final @androidx.annotation.DrawableRes
  int item_image_skeleton_loading_element_bg = 2131165769;

  public static final @androidx.annotation.DrawableRes
  int item_image_skeleton_loading_element_bg_corner_6 = 2131165770;

  public static final @androidx.annotation.DrawableRes
  int item_image_skeleton_loading_image_bg = 2131165771;

  public static final @androidx.annotation.DrawableRes
  int item_skeleton_loading_bg = 2131165772;

  public static final @androidx.annotation.DrawableRes
  int item_skeleton_loading_element_bg = 2131165773;

  public static final @androidx.annotation.DrawableRes
  int item_skeleton_loading_icon_bg = 2131165774;

  /**
   * Eight fields sharing the prefix on this line run from 2131165775 to 2131165782, right after
   * the item_ fields. Like every entry, they are compile-time constants. A module compiled
   * separately against this class holds copies of these numbers, so any change here reaches it
   * only when that module is rebuilt.
   */
  public static final @androidx.annotation.DrawableRes
  int jpush_btn_bg_green_playable = 2131165775;

  public static final @androidx.annotation.DrawableRes
  int jpush_ic_action_cancle = 2131165776;

  public static final @androidx.annotation.DrawableRes
  int jpush_ic_action_close = 2131165777;

  public static final @androidx.annotation.DrawableRes
  int jpush_ic_action_close2 = 2131165778;

  public static final @androidx.annotation.DrawableRes
  int jpush_ic_richpush_actionbar_back = 2131165779;

  public static final @androidx.annotation.DrawableRes
  int jpush_ic_richpush_actionbar_divider = 2131165780;

  public static final @androidx.annotation.DrawableRes
  int jpush_richpush_btn_selector = 2131165781;

  public static final @androidx.annotation.DrawableRes
  int jpush_richpush_progressbar = 2131165782;

  public static final @androidx.annotation.DrawableRes
  int keyboard_black = 2131165783;

  public static final @androidx.annotation.DrawableRes
  int keyword_container_drag_indicator_bg = 2131165784;

  public static final @androidx.annotation.DrawableRes
  int linecode_icon = 2131165785;

  public static final @androidx.annotation.DrawableRes
  int link_black = 2131165786;

  public static final @androidx.annotation.DrawableRes
  int link_gray = 2131165787;

  public static final @androidx.annotation.DrawableRes
  int loading_animation = 2131165788;

  public static final @androidx.annotation.DrawableRes
  int login_edit_container_bg = 2131165789;

  public static final @androidx.annotation.DrawableRes
  int login_goto_register_btn_bg = 2131165790;

  public static final @androidx.annotation.DrawableRes
  int login_magic_indicator_bg = 2131165791;

  /**
   * The logo fields start at 2131165792. Up to and including logo_green at 2131165797, every value
   * equals 2131165190 plus the number of fields declared before it. For logo_green that is
   * 2131165190 + 607 = 2131165797. That formula stops holding with the next field.
   */
  public static final @androidx.annotation.DrawableRes
  int logo = 2131165792;

  public static final @androidx.annotation.DrawableRes
  int logo_baidu = 2131165793;

  public static final @androidx.annotation.DrawableRes
  int logo_black = 2131165794;

  public static final @androidx.annotation.DrawableRes
  int logo_ctrip = 2131165795;

  public static final @androidx.annotation.DrawableRes
  int logo_dianping = 2131165796;

  public static final @androidx.annotation.DrawableRes
  int logo_green = 2131165797;

  /**
   * This value is 2131165799, two above logo_green's 2131165797. No field in this class uses
   * 2131165798. From here on, value minus position in the list is off by one against earlier
   * fields, which is why no code should compute an id from a field's position.
   */
  public static final @androidx.annotation.DrawableRes
  int logo_taobao = 2131165799;

  /**
   * A second skip: this field is 2131165801, two above the previous 2131165799. No field here
   * holds 2131165800. After these two skips, each later value until star_black is 2131165192 plus
   * its position count, instead of 2131165190.
   */
  public static final @androidx.annotation.DrawableRes
  int logo_tiktok = 2131165801;

  /**
   * Confirms the new offset: logout_confirm_cancel_bg is the 611th field (610 before it), and
   * 2131165190 + 610 + 2 = 2131165802. The three logout_ fields that start here run 2131165802 to
   * 2131165804 without further skips.
   */
  public static final @androidx.annotation.DrawableRes
  int logout_confirm_cancel_bg = 2131165802;

  public static final @androidx.annotation.DrawableRes
  int logout_confirm_content_bg = 2131165803;

  public static final @androidx.annotation.DrawableRes
  int logout_confirm_title_bg = 2131165804;

  public static final @androidx.annotation.DrawableRes
  int mask = 2131165805;

  public static final @androidx.annotation.DrawableRes
  int mask_active = 2131165806;

  /**
   * The material_ fields run from 2131165807 to 2131165816. The four keyboard_arrow_ names order
   * as left, next, previous, right, which is alphabetical, not directional. A caller mapping a
   * direction to an icon needs an explicit switch rather than an index.
   */
  public static final @androidx.annotation.DrawableRes
  int material_cursor_drawable = 2131165807;

  public static final @androidx.annotation.DrawableRes
  int material_ic_calendar_black_24dp = 2131165808;

  public static final @androidx.annotation.DrawableRes
  int material_ic_clear_black_24dp = 2131165809;

  public static final @androidx.annotation.DrawableRes
  int material_ic_edit_black_24dp = 2131165810;

  public static final @androidx.annotation.DrawableRes
  int material_ic_keyboard_arrow_left_black_24dp = 2131165811;

  public static final @androidx.annotation.DrawableRes
  int material_ic_keyboard_arrow_next_black_24dp = 2131165812;

  public static final @androidx.annotation.DrawableRes
  int material_ic_keyboard_arrow_previous_black_24dp = 2131165813;

  public static final @androidx.annotation.DrawableRes
  int material_ic_keyboard_arrow_right_black_24dp = 2131165814;

  public static final @androidx.annotation.DrawableRes
  int material_ic_menu_arrow_down_black_24dp = 2131165815;

  public static final @androidx.annotation.DrawableRes
  int material_ic_menu_arrow_up_black_24dp = 2131165816;

  public static final @androidx.annotation.DrawableRes
  int menu_black = 2131165817;

  public static final @androidx.annotation.DrawableRes
  int message_black = 2131165818;

  public static final @androidx.annotation.DrawableRes
  int message_friend_apply = 2131165819;

  public static final @androidx.annotation.DrawableRes
  int message_new_friend = 2131165820;

  public static final @androidx.annotation.DrawableRes
  int message_stop_share = 2131165821;

  public static final @androidx.annotation.DrawableRes
  int mine_btn_text_color_selector_red = 2131165822;

  public static final @androidx.annotation.DrawableRes
  int more_black_detail = 2131165823;

  public static final @androidx.annotation.DrawableRes
  int more_gray_home = 2131165824;

  /**
   * Because values strictly increase in declaration order, an int[] built from these fields in the
   * order they appear is already sorted. Arrays.binarySearch can then test membership without
   * sorting first. Adding or reordering fields in such an array by hand would break that ordering
   * unless it is kept in sync.
   */
  public static final @androidx.annotation.DrawableRes
  int msg = 2131165825;

  /**
   * The mtrl_ fields run from 2131165826 to 2131165834, separate from the earlier ic_mtrl_ names
   * since "mtrl_" sorts after "msg". The popup background and its _dark variant are adjacent at
   * 2131165832 and 2131165833, and can be chosen by a night-mode flag with a ternary.
   */
  public static final @androidx.annotation.DrawableRes
  int mtrl_dialog_background = 2131165826;

  public static final @androidx.annotation.DrawableRes
  int mtrl_dropdown_arrow = 2131165827;

  public static final @androidx.annotation.DrawableRes
  int mtrl_ic_arrow_drop_down = 2131165828;

  public static final @androidx.annotation.DrawableRes
  int mtrl_ic_arrow_drop_up = 2131165829;

  public static final @androidx.annotation.DrawableRes
  int mtrl_ic_cancel = 2131165830;

  public static final @androidx.annotation.DrawableRes
  int mtrl_ic_error = 2131165831;

  public static final @androidx.annotation.DrawableRes
  int mtrl_popupmenu_background = 2131165832;

  public static final @androidx.annotation.DrawableRes
  int mtrl_popupmenu_background_dark = 2131165833;

  public static final @androidx.annotation.DrawableRes
  int mtrl_tabs_default_indicator = 2131165834;

  public static final @androidx.annotation.DrawableRes
  int nav_bar_contact_black = 2131165835;

  public static final @androidx.annotation.DrawableRes
  int nav_tab_clean_black = 2131165836;

  public static final @androidx.annotation.DrawableRes
  int nav_tab_contact_add_black = 2131165837;

  public static final @androidx.annotation.DrawableRes
  int nav_tab_contact_list_black = 2131165838;

  public static final @androidx.annotation.DrawableRes
  int nav_tab_star_black = 2131165839;

  public static final @androidx.annotation.DrawableRes
  int navigation_empty_icon = 2131165840;

  public static final @androidx.annotation.DrawableRes
  int next_code_tool = 2131165841;

  public static final @androidx.annotation.DrawableRes
  int no_banner = 2131165842;

  public static final @androidx.annotation.DrawableRes
  int note_gray = 2131165843;

  public static final @androidx.annotation.DrawableRes
  int notice_black = 2131165844;

  /**
   * The notification_ fields span 2131165845 to 2131165857, followed by
   * notify_panel_notification_icon_bg at 2131165858. "notific" sorts before "notify" because 'i'
   * precedes 'y'. A notification builder that takes a drawable id, such as setSmallIcon, receives
   * the int unchanged. That call decides which resources it accepts.
   */
  public static final @androidx.annotation.DrawableRes
  int notification_action_background = 2131165845;

  public static final @androidx.annotation.DrawableRes
  int notification_bg = 2131165846;

  public static final @androidx.annotation.DrawableRes
  int notification_bg_low = 2131165847;

  public static final @androidx.annotation.DrawableRes
  int notification_bg_low_normal = 2131165848;

  public static final @androidx.annotation.DrawableRes
  int notification_bg_low_pressed = 2131165849;

  public static final @androidx.annotation.DrawableRes
  int notification_bg_normal = 2131165850;

  public static final @androidx.annotation.DrawableRes
  int notification_bg_normal_pressed = 2131165851;

  public static final @androidx.annotation.DrawableRes
  int notification_count_bg = 2131165852;

  public static final @androidx.annotation.DrawableRes
  int notification_detail_share_stop_title_container_bg = 2131165853;

  public static final @androidx.annotation.DrawableRes
  int notification_icon_background = 2131165854;

  public static final @androidx.annotation.DrawableRes
  int notification_template_icon_bg = 2131165855;

  public static final @androidx.annotation.DrawableRes
  int notification_template_icon_low_bg = 2131165856;

  public static final @androidx.annotation.DrawableRes
  int notification_tile_bg = 2131165857;

  public static final @androidx.annotation.DrawableRes
  int notify_panel_notification_icon_bg = 2131165858;

  /**
   * The operate_ run holds 38 fields from 2131165859 to 2131165896, each matching one action name.
   * An action menu that maps operations to icons can hold a switch from an action code to these
   * constants. Since every value is distinct, the compiler rejects no combination of them as
   * duplicate case labels when the switch goes the other way.
   */
  public static final @androidx.annotation.DrawableRes
  int operate_access_black = 2131165859;

  public static final @androidx.annotation.DrawableRes
  int operate_add_black = 2131165860;

  public static final @androidx.annotation.DrawableRes
  int operate_add_to_black = 2131165861;

  public static final @androidx.annotation.DrawableRes
  int operate_batch_black = 2131165862;

  public static final @androidx.annotation.DrawableRes
  int operate_block_black = 2131165863;

  public static final @androidx.annotation.DrawableRes
  int operate_clear_black = 2131165864;

  public static final @androidx.annotation.DrawableRes
  int operate_colleciton_black = 2131165865;

  public static final @androidx.annotation.DrawableRes
  int operate_colleciton_black_fill = 2131165866;

  public static final @androidx.annotation.DrawableRes
  int operate_copy_black = 2131165867;

  public static final @androidx.annotation.DrawableRes
  int operate_delete_black = 2131165868;

  public static final @androidx.annotation.DrawableRes
  int operate_disband_black = 2131165869;

  public static final @androidx.annotation.DrawableRes
  int operate_edit_black = 2131165870;

  public static final @androidx.annotation.DrawableRes
  int operate_forward_black = 2131165871;

  public static final @androidx.annotation.DrawableRes
  int operate_hide_secondary_black = 2131165872;

  public static final @androidx.annotation.DrawableRes
  int operate_highlight_black = 2131165873;

  public static final @androidx.annotation.DrawableRes
  int operate_hightlight_black_fill = 2131165874;

  public static final @androidx.annotation.DrawableRes
  int operate_index_add_black = 2131165875;

  public static final @androidx.annotation.DrawableRes
  int operate_index_remove_black = 2131165876;

  public static final @androidx.annotation.DrawableRes
  int operate_internet_search_black = 2131165877;

  public static final @androidx.annotation.DrawableRes
  int operate_link_black = 2131165878;

  public static final @androidx.annotation.DrawableRes
  int operate_main_text_black = 2131165879;

  public static final @androidx.annotation.DrawableRes
  int operate_main_text_blue_fill = 2131165880;

  public static final @androidx.annotation.DrawableRes
  int operate_move_black = 2131165881;

  public static final @androidx.annotation.DrawableRes
  int operate_note_black = 2131165882;

  public static final @androidx.annotation.DrawableRes
  int operate_question_black = 2131165883;

  public static final @androidx.annotation.DrawableRes
  int operate_question_remove_black = 2131165884;

  public static final @androidx.annotation.DrawableRes
  int operate_quote_black = 2131165885;

  public static final @androidx.annotation.DrawableRes
  int operate_remove_black = 2131165886;

  public static final @androidx.annotation.DrawableRes
  int operate_search_default_black = 2131165887;

  public static final @androidx.annotation.DrawableRes
  int operate_send_black = 2131165888;

  public static final @androidx.annotation.DrawableRes
  int operate_set_black = 2131165889;

  public static final @androidx.annotation.DrawableRes
  int operate_share_black = 2131165890;

  public static final @androidx.annotation.DrawableRes
  int operate_show_secondary_black = 2131165891;

  public static final @androidx.annotation.DrawableRes
  int operate_strikethrough_black = 2131165892;

  public static final @androidx.annotation.DrawableRes
  int operate_strikethrough_black_remove = 2131165893;

  public static final @androidx.annotation.DrawableRes
  int operate_tip_off_black = 2131165894;

  public static final @androidx.annotation.DrawableRes
  int operate_today_black = 2131165895;

  public static final @androidx.annotation.DrawableRes
  int operate_unblock_black = 2131165896;

  /**
   * Persisting one of these numbers, for example in saved state or preferences, ties the stored
   * data to the values in this exact table. If the table is regenerated and a name moves, a stored
   * 2131165897 would point at a different drawable. Saving a key of the caller's own and mapping
   * it back to a field on restore avoids that.
   */
  public static final @androidx.annotation.DrawableRes
  int order_record_list_empty_back_btn_bg = 2131165897;

  public static final @androidx.annotation.DrawableRes
  int order_record_red_dot_bg = 2131165898;

  public static final @androidx.annotation.DrawableRes
  int owner_green = 2131165899;

  public static final @androidx.annotation.DrawableRes
  int personal_green = 2131165900;

  public static final @androidx.annotation.DrawableRes
  int personal_info_entrance = 2131165901;

  public static final @androidx.annotation.DrawableRes
  int phone_black = 2131165902;

  public static final @androidx.annotation.DrawableRes
  int phone_entrance = 2131165903;

  public static final @androidx.annotation.DrawableRes
  int pin_gray = 2131165904;

  public static final @androidx.annotation.DrawableRes
  int popup_menu_tips_bg = 2131165905;

  public static final @androidx.annotation.DrawableRes
  int push_pure_close = 2131165906;

  public static final @androidx.annotation.DrawableRes
  int qrcode_gray = 2131165907;

  public static final @androidx.annotation.DrawableRes
  int quote_black = 2131165908;

  public static final @androidx.annotation.DrawableRes
  int quote_green_large = 2131165909;

  public static final @androidx.annotation.DrawableRes
  int radio_green = 2131165910;

  public static final @androidx.annotation.DrawableRes
  int recharge_entrance = 2131165911;

  public static final @androidx.annotation.DrawableRes
  int rectangle_gray = 2131165912;

  public static final @androidx.annotation.DrawableRes
  int red_dot_bg = 2131165913;

  public static final @androidx.annotation.DrawableRes
  int refresh_green = 2131165914;

  /**
   * A selector-named field at 2131165915, used wherever a view takes a background or button
   * drawable id. Like the other selector names, it is one id that the caller sets once, rather
   * than a pair of ids the caller swaps on each state change.
   */
  public static final @androidx.annotation.DrawableRes
  int remember_password_checkbox_selector = 2131165915;

  public static final @androidx.annotation.DrawableRes
  int remind_gray = 2131165916;

  public static final @androidx.annotation.DrawableRes
  int remove_red = 2131165917;

  public static final @androidx.annotation.DrawableRes
  int route_gray = 2131165918;

  public static final @androidx.annotation.DrawableRes
  int rss_black = 2131165919;

  public static final @androidx.annotation.DrawableRes
  int rss_green = 2131165920;

  public static final @androidx.annotation.DrawableRes
  int rxtool_scan_ray = 2131165921;

  public static final @androidx.annotation.DrawableRes
  int s_img = 2131165922;

  public static final @androidx.annotation.DrawableRes
  int s_left_jiantou = 2131165923;

  public static final @androidx.annotation.DrawableRes
  int s_light = 2131165924;

  public static final @androidx.annotation.DrawableRes
  int scan_black = 2131165925;

  public static final @androidx.annotation.DrawableRes
  int scan_gray = 2131165926;

  public static final @androidx.annotation.DrawableRes
  int scan_mask = 2131165927;

  public static final @androidx.annotation.DrawableRes
  int search_black = 2131165928;

  public static final @androidx.annotation.DrawableRes
  int select_green = 2131165929;

  public static final @androidx.annotation.DrawableRes
  int send_black = 2131165930;

  public static final @androidx.annotation.DrawableRes
  int settings_entrance = 2131165931;

  /**
   * The three shadow fields, bottom at 2131165932, left at 2131165933 and right at 2131165934,
   * follow character order, not an edge order such as top, right, bottom, left. Code that takes an
   * edge enum should switch on it and return the matching field.
   */
  public static final @androidx.annotation.DrawableRes
  int shadow_bottom = 2131165932;

  public static final @androidx.annotation.DrawableRes
  int shadow_left = 2131165933;

  public static final @androidx.annotation.DrawableRes
  int shadow_right = 2131165934;

  /**
   * Two fields for incoming and outgoing message shapes, at 2131165935 and 2131165936. A list
   * adapter can pick per row with isOutgoing ? shape_outgoing_message : shape_incoming_message.
   * That is a constant selection with no allocation per bind.
   */
  public static final @androidx.annotation.DrawableRes
  int shape_incoming_message = 2131165935;

  public static final @androidx.annotation.DrawableRes
  int shape_outgoing_message = 2131165936;

  public static final @androidx.annotation.DrawableRes
  int shape_round_black_tr_15dp = 2131165937;

  public static final @androidx.annotation.DrawableRes
  int shape_round_gray_15dp = 2131165938;

  public static final @androidx.annotation.DrawableRes
  int shape_round_green_15dp = 2131165939;

  public static final @androidx.annotation.DrawableRes
  int shape_round_pink_15dp = 2131165940;

  /**
   * Here blue1 (2131165941) precedes blue_ (2131165942), because '1' is 0x31 and '_' is 0x5F.
   * Digit suffixes attached straight to a word always land before the underscore-extended form of
   * that word in this table.
   */
  public static final @androidx.annotation.DrawableRes
  int shape_small_round_blue1_code_tool = 2131165941;

  public static final @androidx.annotation.DrawableRes
  int shape_small_round_blue_code_tool = 2131165942;

  public static final @androidx.annotation.DrawableRes
  int share_center_entrance = 2131165943;

  public static final @androidx.annotation.DrawableRes
  int share_download_black = 2131165944;

  public static final @androidx.annotation.DrawableRes
  int share_link_gray = 2131165945;

  public static final @androidx.annotation.DrawableRes
  int share_to_gray = 2131165946;

  public static final @androidx.annotation.DrawableRes
  int share_to_gray_small = 2131165947;

  public static final @androidx.annotation.DrawableRes
  int single_quote_symbol_black = 2131165948;

  public static final @androidx.annotation.DrawableRes
  int sort_entrance_gray = 2131165949;

  /**
   * The third skip: this value is 2131165951, two above sort_entrance_gray at 2131165949. No field
   * here uses 2131165950. From here to the end, each value is 2131165193 plus its position count;
   * for the last field, at position 800, that gives 2131165993.
   */
  public static final @androidx.annotation.DrawableRes
  int star_black = 2131165951;

  public static final @androidx.annotation.DrawableRes
  int stat_sys_third_app_notify = 2131165952;

  public static final @androidx.annotation.DrawableRes
  int subtract_black = 2131165953;

  public static final @androidx.annotation.DrawableRes
  int success_black = 2131165954;

  public static final @androidx.annotation.DrawableRes
  int success_fill_green = 2131165955;

  /**
   * The four switch_ fields cover a thumb, a track in off and on forms, and a track selector, at
   * 2131165956 to 2131165959. A custom switch that draws state by hand can pick checked ? the _on
   * field : the _off field. One that relies on the selector field sets that id once.
   */
  public static final @androidx.annotation.DrawableRes
  int switch_ios_thumb = 2131165956;

  public static final @androidx.annotation.DrawableRes
  int switch_ios_track_off = 2131165957;

  public static final @androidx.annotation.DrawableRes
  int switch_ios_track_on = 2131165958;

  public static final @androidx.annotation.DrawableRes
  int switch_ios_track_selector = 2131165959;

  public static final @androidx.annotation.DrawableRes
  int tail_left_gray = 2131165960;

  public static final @androidx.annotation.DrawableRes
  int tail_right_gray = 2131165961;

  public static final @androidx.annotation.DrawableRes
  int test_custom_background = 2131165962;

  public static final @androidx.annotation.DrawableRes
  int thumb_seek_bar_alpha_easy_photos = 2131165963;

  public static final @androidx.annotation.DrawableRes
  int toast_frame = 2131165964;

  public static final @androidx.annotation.DrawableRes
  int tooltip_frame_dark = 2131165965;

  public static final @androidx.annotation.DrawableRes
  int tooltip_frame_light = 2131165966;

  public static final @androidx.annotation.DrawableRes
  int transparent_bg_code_tool = 2131165967;

  public static final @androidx.annotation.DrawableRes
  int triangle_down_black = 2131165968;

  public static final @androidx.annotation.DrawableRes
  int triangle_up_black = 2131165969;

  public static final @androidx.annotation.DrawableRes
  int unselect_gray = 2131165970;

  /**
   * The upgrade_ fields run from 2131165971 to 2131165976. Like the common_btn_bg_ runs, they come
   * in disabled, enabled, pressed and selector names with a matching suffix, here in one short
   * block of four for the confirm case. Each is its own constant.
   */
  public static final @androidx.annotation.DrawableRes
  int upgrade_cancel_bg_pressed = 2131165971;

  public static final @androidx.annotation.DrawableRes
  int upgrade_cancel_bg_selector = 2131165972;

  public static final @androidx.annotation.DrawableRes
  int upgrade_confirm_bg_disabled_green_corner_12 = 2131165973;

  public static final @androidx.annotation.DrawableRes
  int upgrade_confirm_bg_enabled_green_corner_12 = 2131165974;

  public static final @androidx.annotation.DrawableRes
  int upgrade_confirm_bg_pressed_green_corner_12 = 2131165975;

  public static final @androidx.annotation.DrawableRes
  int upgrade_confirm_bg_selector_green_corner_12 = 2131165976;

  /**
   * Four fields sharing the prefix on this line, 2131165977 to 2131165980. They need nothing
   * beyond the rest of the table: the same annotation, the same constant inlining, and the same
   * rule that callers reference the field instead of its number.
   */
  public static final @androidx.annotation.DrawableRes
  int upsdk_cancel_bg = 2131165977;

  public static final @androidx.annotation.DrawableRes
  int upsdk_cancel_normal = 2131165978;

  public static final @androidx.annotation.DrawableRes
  int upsdk_cancel_pressed_bg = 2131165979;

  public static final @androidx.annotation.DrawableRes
  int upsdk_third_download_bg = 2131165980;

  public static final @androidx.annotation.DrawableRes
  int version_info_entrance = 2131165981;

  public static final @androidx.annotation.DrawableRes
  int version_new = 2131165982;

  public static final @androidx.annotation.DrawableRes
  int vertical_dash_red = 2131165983;

  public static final @androidx.annotation.DrawableRes
  int view_all_gray = 2131165984;

  public static final @androidx.annotation.DrawableRes
  int view_simple_gray = 2131165985;

  /**
   * Three warning_ fields, black at 2131165986, fill_red at 2131165987 and red at 2131165988.
   * Severity-to-icon code should map each level explicitly. Because "fill" sorts before "red", the
   * middle value is not a midpoint between the other two in any meaningful sense.
   */
  public static final @androidx.annotation.DrawableRes
  int warning_black = 2131165986;

  public static final @androidx.annotation.DrawableRes
  int warning_fill_red = 2131165987;

  public static final @androidx.annotation.DrawableRes
  int warning_red = 2131165988;

  public static final @androidx.annotation.DrawableRes
  int wechat_green = 2131165989;

  public static final @androidx.annotation.DrawableRes
  int white_radius = 2131165990;

  /**
   * Three fields sharing the prefix on this line, 2131165991 to 2131165993, close the table. The
   * number inside their names is part of the label and is not read by anything here.
   */
  public static final @androidx.annotation.DrawableRes
  int x_et_svg_ic_clear_24dp = 2131165991;

  public static final @androidx.annotation.DrawableRes
  int x_et_svg_ic_hide_password_24dp = 2131165992;

  /**
   * This field holds the largest value, 2131165993, below Integer.MAX_VALUE at 2147483647. Adding
   * two ids in int arithmetic overflows: 2131165993 + 2131165993 gives −32635310. Hashing or
   * combining several ids should go through Objects.hash or long arithmetic rather than plain int
   * sums.
   */
  public static final @androidx.annotation.DrawableRes
  int x_et_svg_ic_show_password_24dp = 2131165993;

  /**
   * A private, empty constructor with no other constructor declared means nothing outside this
   * class can create an instance. Every access goes through the static fields, and reflection that
   * calls newInstance from another class gets IllegalAccessException unless access checks are
   * suppressed.
   */
  private R$drawable() {
  }
}
