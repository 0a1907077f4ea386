/*
 * String keys for the actions in a link's popup menu, each formed by adding a suffix to the base
 * key popup_link_menu_operation_type.
 */
package com.selvotra.mind.module.menu.popup.link.utils;

// 链接操作类型的常量
public class PopupLinkMenuOperationTypeConstants {
    // 操作类型
    public static final String POPUP_LINK_MENU_OPERATION_TYPE = "popup_link_menu_operation_type";
    /**
     * These keys use the popup_link_ prefix, so none equals a key in
     * PopupMenuOperationTypeConstants, and PopupMenuOperationTypeConfig has no label or icon for
     * them.
     */
    public static final String POPUP_LINK_MENU_OPERATION_TYPE_EDIT = "popup_link_menu_operation_type_edit";   // 编辑
    public static final String POPUP_LINK_MENU_OPERATION_TYPE_COPY = "popup_link_menu_operation_type_copy";   // 复制
    public static final String POPUP_LINK_MENU_OPERATION_TYPE_DELETE = "popup_link_menu_operation_type_delete";   // 删除

}
