/*
 * Resolves popup menu operation keys from PopupMenuOperationTypeConstants to a display label and a
 * drawable resource id. A static initializer fills two ArrayMaps once, on first use of the class,
 * and the two static getters only read them. Labels are fetched through AppResUtils.getString at
 * that moment and stored as plain strings, so every later lookup returns that stored text.
 */
package com.selvotra.mind.module.menu.popup.utils;

import static com.selvotra.mind.module.menu.popup.utils.PopupMenuOperationTypeConstants.*;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

/**
 * 对浮动菜单功能名称的配置
 */
public class PopupMenuOperationTypeConfig {

    /**
     * 功能操作的名称配置
     */
    private static final ArrayMap<String, String> popupMenuOperationTypeNameConfig;

    /**
     * 功能操作的图标配置
     */
    private static ArrayMap<String, Integer> popupMenuOperationTypeIconIdConfig;

    static {
        // 名字编辑
        popupMenuOperationTypeNameConfig = new ArrayMap<>();
        // The same 15 keys go into this map and the icon map below, so any key with a label also
        // has an icon, and the reverse.
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_COPY, AppResUtils.getString(R.string.tips_operate_copy));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_EDIT, AppResUtils.getString(R.string.tips_operate_edit));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_INSERT, AppResUtils.getString(R.string.tips_operate_insert));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_HIGHLIGHT, AppResUtils.getString(R.string.tips_operate_highlight));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_FAVORITE, AppResUtils.getString(R.string.tips_operate_favorite));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_SEND, AppResUtils.getString(R.string.tips_operate_send));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_COMPLETE, AppResUtils.getString(R.string.tips_operate_complete));
        // Search, search default and search more each get their own label, even though search and
        // search more share one drawable further down.
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_SEARCH, AppResUtils.getString(R.string.tips_operate_internet_search));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_SEARCH_DEFAULT, AppResUtils.getString(R.string.tips_operate_internet_search_default));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_SEARCH_MORE, AppResUtils.getString(R.string.tips_operate_internet_search_more));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_ADDTO, AppResUtils.getString(R.string.tips_operate_addto));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_SUBITEM, AppResUtils.getString(R.string.tips_operate_subitem_show));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_REMOVE, AppResUtils.getString(R.string.tips_operate_remove));
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_DELETE, AppResUtils.getString(R.string.tips_operate_delete));
        // Quote takes the short form of its label string.
        popupMenuOperationTypeNameConfig.put(POPUP_MENU_OPERATION_TYPE_QUOTE, AppResUtils.getString(R.string.tips_operate_quote_short));


        // 图标
        popupMenuOperationTypeIconIdConfig = new ArrayMap<>();
        // Values are R.drawable ids boxed as Integer; the icon getter below unboxes them.
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_COPY, R.drawable.operate_copy_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_EDIT, R.drawable.operate_edit_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_INSERT, R.drawable.operate_add_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_HIGHLIGHT, R.drawable.operate_highlight_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_FAVORITE, R.drawable.operate_colleciton_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_SEND, R.drawable.operate_send_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_COMPLETE, R.drawable.operate_strikethrough_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_SEARCH, R.drawable.operate_internet_search_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_SEARCH_DEFAULT, R.drawable.operate_search_default_black);
        // This reuses the plain search drawable, so search and search more share an icon id while
        // keeping distinct labels.
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_SEARCH_MORE, R.drawable.operate_internet_search_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_ADDTO, R.drawable.operate_add_to_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_SUBITEM, R.drawable.operate_show_secondary_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_REMOVE, R.drawable.operate_remove_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_DELETE, R.drawable.operate_delete_black);
        popupMenuOperationTypeIconIdConfig.put(POPUP_MENU_OPERATION_TYPE_QUOTE, R.drawable.operate_quote_black);
    }

    /**
     * 根据 功能定义的配置获取功能名称
     *
     * @param operationType 功能定义
     */
    public static String getPopupMenuOperationTypeName(String operationType) {
        // ArrayMap.get returns null for any key not put above, for example a key from
        // PopupLinkMenuOperationTypeConstants, so callers receive null rather than a label.
        return popupMenuOperationTypeNameConfig.get(operationType);
    }

    /**
     * 根据 功能定义的操作类型获取功能的图标 id
     *
     * @param operationType 功能操作定义
     */
    public static int getPopupMenuOperationTypeIconId(String operationType) {
        // The lookup yields null for an unknown key, and unboxing that directly would throw
        // NullPointerException. It is mapped to 0 instead, which Android never assigns as a
        // resource id.
        Integer iconId = popupMenuOperationTypeIconIdConfig.get(operationType);
        return iconId == null ? 0 : iconId;
    }
}
