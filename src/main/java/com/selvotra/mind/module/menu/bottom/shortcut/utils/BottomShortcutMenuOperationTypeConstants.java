/*
 * Defines the string keys shared by the shortcut menu's node data and its config maps.
 */
package com.selvotra.mind.module.menu.bottom.shortcut.utils;

/**
 * Constants only; the name and icon tables in the shortcut config use these values as keys.
 */
public class BottomShortcutMenuOperationTypeConstants {

    /**
     * Matches the root nodeName in the shortcut sample reply, while the four constants below match
     * its children.
     */
    public static final String BOTTOM_SHORTCUT_MENU_OPERATION_TYPE = "bottom_shortcut_menu_operation_type";
    public static final String BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_FAVORITE               = "bottom_shortcut_menu_operation_type_favorite";               // 收藏夹
    public static final String BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_ADDRESS_BOOK_LIST      = "bottom_shortcut_menu_operation_type_address_book_list";      // 通讯录列表
    public static final String BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_ADDRESS_BOOK_ADD       = "bottom_shortcut_menu_operation_type_address_book_add";       // 通讯录添加
    public static final String BOTTOM_SHORTCUT_MENU_OPERATION_TYPE_HISTORY_CLEAR          = "bottom_shortcut_menu_operation_type_history_clear";          // 清空历史记录

}
