/*
 * Static lookup tables for the link popup menu, keyed by three operation-type strings. One maps
 * each key to a title resolved through ResourceUtils.getString2, and the other maps it to a
 * drawable id. Both are filled once in the static initializer, and a key missing from either map
 * gives null from ArrayMap.get.
 */
package app.menu.operation.popup;

import android.util.ArrayMap;

import app.util2.ResourceUtils;

import com.selvotra.mind.module.R;

public class PopupLinkMenuResources {

    public static final ArrayMap<String, String> linkMenuTitles = new ArrayMap<>();
    public static ArrayMap<String, Integer> linkMenuIcons;

    static {
        // 操作标题
        linkMenuTitles.put("popup_link_menu_operation_type_copy", ResourceUtils.getString2(R.string.tips_operate_copy));
        linkMenuTitles.put("popup_link_menu_operation_type_edit", ResourceUtils.getString2(R.string.tips_operate_edit));
        linkMenuTitles.put("popup_link_menu_operation_type_delete", ResourceUtils.getString2(R.string.tips_operate_delete));

        // 操作图标
        linkMenuIcons = new ArrayMap<>();
        // The icon keys must match the title keys above for a caller to get both a label and an
        // icon for the same operation.
        linkMenuIcons.put("popup_link_menu_operation_type_copy", R.drawable.operate_copy_black);
        linkMenuIcons.put("popup_link_menu_operation_type_edit", R.drawable.operate_edit_black);
        linkMenuIcons.put("popup_link_menu_operation_type_delete", R.drawable.operate_delete_black);
    }
}
