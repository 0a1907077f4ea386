/*
 * String keys naming each popup menu operation, each formed by appending a suffix to the base key
 * popup_menu_operation_type. The same strings serve as nodeName values in the test operation tree
 * and as lookup keys for labels and icons in PopupMenuOperationTypeConfig. The test data spells
 * them as literals, so renaming a value here leaves that data out of step.
 */
package com.selvotra.mind.module.menu.popup.utils;

// 浮动菜单操作类型的常量
public class PopupMenuOperationTypeConstants {
    // 操作类型
    public static final String POPUP_MENU_OPERATION_TYPE = "popup_menu_operation_type";
    public static final String POPUP_MENU_OPERATION_TYPE_EDIT = "popup_menu_operation_type_edit";   // 编辑
    public static final String POPUP_MENU_OPERATION_TYPE_COPY = "popup_menu_operation_type_copy";   // 复制
    public static final String POPUP_MENU_OPERATION_TYPE_INSERT = "popup_menu_operation_type_insert";   // 插入
    public static final String POPUP_MENU_OPERATION_TYPE_HIGHLIGHT = "popup_menu_operation_type_highlight";   // 标识
    public static final String POPUP_MENU_OPERATION_TYPE_FAVORITE = "popup_menu_operation_type_favorite";   // 收藏
    public static final String POPUP_MENU_OPERATION_TYPE_SEND = "popup_menu_operation_type_send";   // 发送
    public static final String POPUP_MENU_OPERATION_TYPE_COMPLETE = "popup_menu_operation_type_complete";   // 完成
    /**
     * There are three separate search keys; the config gives each its own label, while the test
     * tree lists only the default and more variants.
     */
    public static final String POPUP_MENU_OPERATION_TYPE_SEARCH = "popup_menu_operation_type_search";   // 搜索
    public static final String POPUP_MENU_OPERATION_TYPE_SEARCH_DEFAULT = "popup_menu_operation_type_search_default";   // 搜索默认
    public static final String POPUP_MENU_OPERATION_TYPE_SEARCH_MORE = "popup_menu_operation_type_search_more";   // 搜索更多
    public static final String POPUP_MENU_OPERATION_TYPE_SUBITEM = "popup_menu_operation_type_subitem";   // 显示下级
    public static final String POPUP_MENU_OPERATION_TYPE_ADDTO = "popup_menu_operation_type_addto";   // 添加到
    public static final String POPUP_MENU_OPERATION_TYPE_REMOVE = "popup_menu_operation_type_remove";   // 移除
    /**
     * Delete and remove are distinct keys, each with its own label and icon.
     */
    public static final String POPUP_MENU_OPERATION_TYPE_DELETE = "popup_menu_operation_type_delete";   // 删除
    public static final String POPUP_MENU_OPERATION_TYPE_QUOTE = "popup_menu_operation_type_quote";   // 引用


}
