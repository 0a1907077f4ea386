/*
 * Two static lookup tables keyed by the same operationType strings that OperationClickListener
 * switches on: operationTips maps each to a label string and operationIcons maps each to a
 * drawable resource id. Both tables hold the same 22 keys, which match the 22 switch cases one for
 * one. They are filled once in the static initializer the first time the class is used. The label
 * strings are resolved through ResourceUtils.getString2 at that moment and stored as plain
 * Strings, so they do not change afterwards, for example when the app's language changes.
 */
package app.menu.operation.ui;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;

import app.util2.ResourceUtils;

public class OperationResources {
    /**
     * Final map built at class load; a key missing from it makes get return null, so a new
     * operation type needs an entry here as well as an icon below.
     */
    public static final ArrayMap<String, String> operationTips = new ArrayMap<>();
    /**
     * Not final, unlike operationTips; it is created inside the static block, and assigning it
     * again anywhere else would replace the whole icon table.
     */
    public static ArrayMap<String, Integer> operationIcons;

    static {
        // The order of these puts does not matter for lookups, and ArrayMap iteration order does
        // not follow insertion order, so menu ordering cannot rely on it.
        operationTips.put("popup_menu_operation_type_copy", ResourceUtils.getString2(R.string.tips_operate_copy));
        operationTips.put("popup_menu_operation_type_edit", ResourceUtils.getString2(R.string.tips_operate_edit));
        operationTips.put("popup_menu_operation_type_insert", ResourceUtils.getString2(R.string.tips_operate_insert));
        // Several labels use resource names that differ from the key suffix, for example remove
        // with tips_operate_remove_out, send with tips_operate_send_home and subitem with
        // tips_operate_subitem_show.
        operationTips.put("popup_menu_operation_type_remove", ResourceUtils.getString2(R.string.tips_operate_remove_out));

        operationTips.put("popup_menu_operation_type_favorite", ResourceUtils.getString2(R.string.tips_operate_favorite));

        operationTips.put("popup_menu_operation_type_today", ResourceUtils.getString2(R.string.tips_operate_today));
        operationTips.put("popup_menu_operation_type_follow", ResourceUtils.getString2(R.string.tips_operate_follow));
        operationTips.put("popup_menu_operation_type_forward", ResourceUtils.getString2(R.string.tips_operate_forward));
        operationTips.put("popup_menu_operation_type_highlight", ResourceUtils.getString2(R.string.tips_operate_highlight));
        operationTips.put("popup_menu_operation_type_complete", ResourceUtils.getString2(R.string.tips_operate_complete));
        operationTips.put("popup_menu_operation_type_question", ResourceUtils.getString2(R.string.tips_operate_question));
        operationTips.put("popup_menu_operation_type_note_add", ResourceUtils.getString2(R.string.tips_operate_note_add));
        operationTips.put("popup_menu_operation_type_note_manage", ResourceUtils.getString2(R.string.tips_operate_note_manage));

        operationTips.put("popup_menu_operation_type_link_add", ResourceUtils.getString2(R.string.tips_operate_link_add));

        operationTips.put("popup_menu_operation_type_send", ResourceUtils.getString2(R.string.tips_operate_send_home));

        // The three search types each get their own label even though two of them share an icon
        // below.
        operationTips.put("popup_menu_operation_type_search_default", ResourceUtils.getString2(R.string.tips_operate_internet_search_default));
        operationTips.put("popup_menu_operation_type_search_more", ResourceUtils.getString2(R.string.tips_operate_internet_search_more));
        operationTips.put("popup_menu_operation_type_search", ResourceUtils.getString2(R.string.tips_operate_internet_search));
        operationTips.put("popup_menu_operation_type_addto", ResourceUtils.getString2(R.string.tips_operate_addto));
        operationTips.put("popup_menu_operation_type_subitem", ResourceUtils.getString2(R.string.tips_operate_subitem_show));
        operationTips.put("popup_menu_operation_type_delete", ResourceUtils.getString2(R.string.tips_operate_delete));
        operationTips.put("popup_menu_operation_type_quote", ResourceUtils.getString2(R.string.tips_operate_quote_short));

        // The icon table is created only after all tip strings are resolved, in the same static
        // block.
        operationIcons = new ArrayMap<>();
        operationIcons.put("popup_menu_operation_type_copy", R.drawable.operate_copy_black);
        operationIcons.put("popup_menu_operation_type_edit", R.drawable.operate_edit_black);
        operationIcons.put("popup_menu_operation_type_insert", R.drawable.operate_add_black);
        operationIcons.put("popup_menu_operation_type_remove", R.drawable.operate_remove_black);
        operationIcons.put("popup_menu_operation_type_favorite", R.drawable.operate_index_add_black);

        operationIcons.put("popup_menu_operation_type_today", R.drawable.operate_today_black);
        operationIcons.put("popup_menu_operation_type_follow", R.drawable.operate_colleciton_black);
        operationIcons.put("popup_menu_operation_type_forward", R.drawable.operate_forward_black);
        operationIcons.put("popup_menu_operation_type_highlight", R.drawable.operate_highlight_black);
        operationIcons.put("popup_menu_operation_type_complete", R.drawable.operate_strikethrough_black);
        operationIcons.put("popup_menu_operation_type_question", R.drawable.operate_question_black);
        operationIcons.put("popup_menu_operation_type_note_add", R.drawable.operate_note_black);
        operationIcons.put("popup_menu_operation_type_note_manage", R.drawable.operate_batch_black);
        operationIcons.put("popup_menu_operation_type_link_add", R.drawable.operate_link_black);

        operationIcons.put("popup_menu_operation_type_send", R.drawable.operate_send_black);

        operationIcons.put("popup_menu_operation_type_search_default", R.drawable.operate_search_default_black);
        // Search_more and search map to the same drawable, so in the menu only their labels tell
        // them apart.
        operationIcons.put("popup_menu_operation_type_search_more", R.drawable.operate_internet_search_black);
        operationIcons.put("popup_menu_operation_type_search", R.drawable.operate_internet_search_black);
        operationIcons.put("popup_menu_operation_type_addto", R.drawable.operate_add_to_black);
        operationIcons.put("popup_menu_operation_type_subitem", R.drawable.operate_show_secondary_black);
        operationIcons.put("popup_menu_operation_type_delete", R.drawable.operate_delete_black);
        operationIcons.put("popup_menu_operation_type_quote", R.drawable.operate_quote_black);

    }
}
