/*
 * Holds two static lookup tables for the bottom menu, keyed by the same eleven operation-type
 * strings. One maps each key to a display title and the other to a drawable resource id. Both are
 * filled once in the static initializer when the class is first loaded. A caller can then look up
 * a title and an icon with the same key, and either map returns null for a key not listed here.
 */
package app.menu.bottom.callback;

import android.util.ArrayMap;

import app.util2.ResourceUtils;

import com.selvotra.mind.module.R;

public class MenuOperationResources {

    /**
     * Titles are read through ResourceUtils.getString2 during class initialization, so each entry
     * holds the string resolved at that moment; the resource is not read again on later lookups.
     */
    public static final ArrayMap<String, String> operationTitles = new ArrayMap<>();
    /**
     * Not final, unlike the titles map, so the reference can be replaced after loading. Its values
     * are boxed resource ids, and unboxing the null returned for an unknown key into an int
     * throws.
     */
    public static ArrayMap<String, Integer> operationIcons;

    static {
        // 操作标题
        operationTitles.put("bottom_menu_operation_type_copy", ResourceUtils.getString2(R.string.tips_operate_copy));
        operationTitles.put("bottom_menu_operation_type_batch", ResourceUtils.getString2(R.string.tips_operate_batch));
        operationTitles.put("bottom_menu_operation_type_follow", ResourceUtils.getString2(R.string.tips_operate_follow));
        operationTitles.put("bottom_menu_operation_type_forward", ResourceUtils.getString2(R.string.tips_operate_forward));
        operationTitles.put("bottom_menu_operation_type_send", ResourceUtils.getString2(R.string.tips_operate_send_home));
        operationTitles.put("bottom_menu_operation_type_delete", ResourceUtils.getString2(R.string.tips_operate_delete));
        operationTitles.put("bottom_menu_operation_type_report", ResourceUtils.getString2(R.string.tips_operate_report));
        operationTitles.put("bottom_menu_operation_type_quote", ResourceUtils.getString2(R.string.tips_operate_quote));
        operationTitles.put("bottom_menu_operation_type_share", ResourceUtils.getString2(R.string.tips_operate_share));
        operationTitles.put("bottom_menu_operation_type_disband", ResourceUtils.getString2(R.string.tips_operate_disband_edge));
        operationTitles.put("bottom_menu_operation_type_clear", ResourceUtils.getString2(R.string.tips_operate_clear));

        // 操作图标
        operationIcons = new ArrayMap<>();
        // Keep these keys identical to the title keys above; a key present in only one map yields
        // a title without an icon, or the reverse.
        operationIcons.put("bottom_menu_operation_type_copy", R.drawable.operate_copy_black);
        operationIcons.put("bottom_menu_operation_type_batch", R.drawable.operate_batch_black);
        operationIcons.put("bottom_menu_operation_type_follow", R.drawable.operate_colleciton_black);
        operationIcons.put("bottom_menu_operation_type_forward", R.drawable.operate_forward_black);
        operationIcons.put("bottom_menu_operation_type_send", R.drawable.operate_send_black);
        operationIcons.put("bottom_menu_operation_type_delete", R.drawable.operate_delete_black);
        operationIcons.put("bottom_menu_operation_type_report", R.drawable.operate_tip_off_black);
        operationIcons.put("bottom_menu_operation_type_quote", R.drawable.operate_quote_black);
        operationIcons.put("bottom_menu_operation_type_share", R.drawable.operate_share_black);
        operationIcons.put("bottom_menu_operation_type_disband", R.drawable.operate_disband_black);
        operationIcons.put("bottom_menu_operation_type_clear", R.drawable.operate_clear_black);
    }
}
