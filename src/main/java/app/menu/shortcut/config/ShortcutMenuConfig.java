/*
 * Static lookup tables for the four bottom shortcut menu operations, keyed by operation-type
 * strings: labelByType holds localized labels and iconByType holds drawable resource ids. Both are
 * filled once by the static initializer on first use of the class.
 */
package app.menu.shortcut.config;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;

import app.util2.ResourceUtils;

public class ShortcutMenuConfig {

    /**
     * Label text is fetched through ResourceUtils at class load and is not refreshed afterwards.
     */
    public static final ArrayMap<String, String> labelByType = new ArrayMap<>();
    /**
     * A type missing from this map yields null from get rather than a default icon.
     */
    public static ArrayMap<String, Integer> iconByType;

    static {
        // bottom shortcut menu
        labelByType.put("bottom_shortcut_menu_operation_type_favorite",
                ResourceUtils.getString(R.string.tips_shortcut_favorite));
        labelByType.put("bottom_shortcut_menu_operation_type_address_book_list",
                ResourceUtils.getString(R.string.tips_shortcut_address_book_list));
        labelByType.put("bottom_shortcut_menu_operation_type_address_book_add",
                ResourceUtils.getString(R.string.tips_shortcut_address_book_add));
        labelByType.put("bottom_shortcut_menu_operation_type_history_clear",
                ResourceUtils.getString(R.string.tips_shortcut_history_clear));
        iconByType = new ArrayMap<>();
        iconByType.put("bottom_shortcut_menu_operation_type_favorite",
                R.drawable.nav_tab_star_black);
        iconByType.put("bottom_shortcut_menu_operation_type_address_book_list",
                R.drawable.nav_tab_contact_list_black);
        iconByType.put("bottom_shortcut_menu_operation_type_address_book_add",
                R.drawable.nav_tab_contact_add_black);
        iconByType.put("bottom_shortcut_menu_operation_type_history_clear",
                R.drawable.nav_tab_clean_black);
    }
}
