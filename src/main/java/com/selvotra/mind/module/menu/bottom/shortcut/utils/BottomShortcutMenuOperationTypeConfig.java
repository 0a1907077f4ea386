/*
 * Maps each of the four shortcut type constants to a display string and a drawable id for the
 * bottom shortcut menu. A static initializer fills both maps once, when the class is first used,
 * and the two getters only read them afterwards.
 */
package com.selvotra.mind.module.menu.bottom.shortcut.utils;

import static com.selvotra.mind.module.menu.bottom.shortcut.utils.BottomShortcutMenuOperationTypeConstants.BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_ADDRESS_BOOK_ADD;
import static com.selvotra.mind.module.menu.bottom.shortcut.utils.BottomShortcutMenuOperationTypeConstants.BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_ADDRESS_BOOK_LIST;
import static com.selvotra.mind.module.menu.bottom.shortcut.utils.BottomShortcutMenuOperationTypeConstants.BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_FAVORITE;
import static com.selvotra.mind.module.menu.bottom.shortcut.utils.BottomShortcutMenuOperationTypeConstants.BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_HISTORY_CLEAR;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

public class BottomShortcutMenuOperationTypeConfig {

    /**
     * The keys are the constants' strings; a node name from the server must equal one of them
     * exactly to find a label.
     */
    private static final ArrayMap<String, String> bottomShortcutMenuOperationTypeNameConfig = new ArrayMap<>();
    /**
     * Holds the same four keys as the name map; add a new type to both, or it gets a label but
     * icon 0, or the reverse.
     */
    private static ArrayMap<String, Integer> bottomShortcutMenuOperationTypeIconIdConfig;
    static {
        /* 名称配置 */
        bottomShortcutMenuOperationTypeNameConfig.put(BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_FAVORITE, AppResUtils.getString(R.string.tips_shortcut_favorite));
        // The strings are fetched through AppResUtils inside the static block, so each label is
        // fixed at class initialization.
        bottomShortcutMenuOperationTypeNameConfig.put(BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_ADDRESS_BOOK_LIST, AppResUtils.getString(R.string.tips_shortcut_address_book_list));
        bottomShortcutMenuOperationTypeNameConfig.put(BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_ADDRESS_BOOK_ADD, AppResUtils.getString(R.string.tips_shortcut_address_book_add));
        bottomShortcutMenuOperationTypeNameConfig.put(BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_HISTORY_CLEAR, AppResUtils.getString(R.string.tips_shortcut_history_clear));
        /* 图标ID配置 */
        bottomShortcutMenuOperationTypeIconIdConfig = new ArrayMap<>();
        // Icons follow the same key order as the names; the order has no effect on lookup.
        bottomShortcutMenuOperationTypeIconIdConfig.put(BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_FAVORITE, R.drawable.nav_tab_star_black);
        bottomShortcutMenuOperationTypeIconIdConfig.put(BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_ADDRESS_BOOK_LIST, R.drawable.nav_tab_contact_list_black);
        bottomShortcutMenuOperationTypeIconIdConfig.put(BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_ADDRESS_BOOK_ADD, R.drawable.nav_tab_contact_add_black);
        bottomShortcutMenuOperationTypeIconIdConfig.put(BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_HISTORY_CLEAR, R.drawable.nav_tab_clean_black);
    }
    /**
     * Returns null for any key outside the four constants.
     */
    public static String getBottomShortcutMenuOperationTypeName(String bottomShortcutMenuOperationType) {
        return bottomShortcutMenuOperationTypeNameConfig.get(bottomShortcutMenuOperationType);
    }
    public static int getBottomShortcutMenuOperationTypeIconId(String bottomShortcutMenuOperationType) {
        // ArrayMap returns null for an absent key, so the value is boxed first.
        Integer bottomShortcutMenuOperationTypeIconId = bottomShortcutMenuOperationTypeIconIdConfig.get(bottomShortcutMenuOperationType);
        // Unknown types give 0 instead of throwing on unboxing; callers should treat 0 as "no
        // icon".
        return bottomShortcutMenuOperationTypeIconId == null ? 0 : bottomShortcutMenuOperationTypeIconId;
    }

}
