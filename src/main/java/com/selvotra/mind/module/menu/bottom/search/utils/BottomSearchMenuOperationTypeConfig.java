/*
 * Holds fixed lookup tables for the five search operation types in the bottom search menu, each
 * keyed by a type string such as "bottom_search_menu_operation_type_baidu". A static initializer
 * fills all five maps once, when the class is first used, so the display names are read through
 * AppResUtils at that moment and never re-read. Every getter is a single map read, and none of
 * them writes to the maps. The position table and the type table are inverses, so a caller can
 * turn a slot number into a type key and back again.
 */
package com.selvotra.mind.module.menu.bottom.search.utils;

import android.util.ArrayMap;

import com.selvotra.data.center.menu.bottom.search.utils.BottomSearchMenuOperationTypeConstants;
import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

public class BottomSearchMenuOperationTypeConfig {

    /**
     * Type key to display text; the text is fixed when the class is initialized, so a later
     * resource change is not reflected here.
     */
    private static final ArrayMap<String, String> bottomSearchMenuOperationTypeNameConfig = new ArrayMap<>();
    /**
     * Type key to drawable resource id; only the static block below assigns it.
     */
    private static ArrayMap<String, Integer> bottomSearchMenuOperationTypeIconIdConfig;
    /**
     * Type key to base URL, taken from the shared constants class.
     */
    private static final ArrayMap<String, String> bottomSearchMenuOperationTypeUrlConfig;
    /**
     * Position string "0" to "4" to type key, giving the default order of the five entries.
     */
    private static final ArrayMap<String, String> bottomSearchMenuOperationTypeDefaultConfig;
    /**
     * Type key to position string; it must stay the exact inverse of the default table, or round
     * trips break.
     */
    private static final ArrayMap<String, String> bottomSearchMenuOperationTypeConfig;
    static {
        /* 名称配置 */
        bottomSearchMenuOperationTypeNameConfig.put("bottom_search_menu_operation_type_baidu", AppResUtils.getString(R.string.tips_search_operate_baidu));
        bottomSearchMenuOperationTypeNameConfig.put("bottom_search_menu_operation_type_tiktok", AppResUtils.getString(R.string.tips_search_operate_tiktok));
        bottomSearchMenuOperationTypeNameConfig.put("bottom_search_menu_operation_type_dianping", AppResUtils.getString(R.string.tips_search_operate_dianping));
        bottomSearchMenuOperationTypeNameConfig.put("bottom_search_menu_operation_type_taobao", AppResUtils.getString(R.string.tips_search_operate_taobao));
        // The key uses a capital C in "_Ctrip" in all five tables; lookups are exact and
        // case-sensitive, so "_ctrip" finds nothing.
        bottomSearchMenuOperationTypeNameConfig.put("bottom_search_menu_operation_type_Ctrip", AppResUtils.getString(R.string.tips_search_operate_ctrip));
        /* 图标ID配置 */
        bottomSearchMenuOperationTypeIconIdConfig = new ArrayMap<>();
        bottomSearchMenuOperationTypeIconIdConfig.put("bottom_search_menu_operation_type_baidu", R.drawable.logo_baidu);
        bottomSearchMenuOperationTypeIconIdConfig.put("bottom_search_menu_operation_type_tiktok", R.drawable.logo_tiktok);
        bottomSearchMenuOperationTypeIconIdConfig.put("bottom_search_menu_operation_type_dianping", R.drawable.logo_dianping);
        bottomSearchMenuOperationTypeIconIdConfig.put("bottom_search_menu_operation_type_taobao", R.drawable.logo_taobao);
        bottomSearchMenuOperationTypeIconIdConfig.put("bottom_search_menu_operation_type_Ctrip", R.drawable.logo_ctrip);
        /* 链接配置 */
        bottomSearchMenuOperationTypeUrlConfig = new ArrayMap<>();
        bottomSearchMenuOperationTypeUrlConfig.put("bottom_search_menu_operation_type_baidu", BottomSearchMenuOperationTypeConstants.BOTTOM_SEARCH_MENU_OPERATION_BASE_URL_BAIDU);
        bottomSearchMenuOperationTypeUrlConfig.put("bottom_search_menu_operation_type_tiktok", BottomSearchMenuOperationTypeConstants.BOTTOM_SEARCH_MENU_OPERATION_BASE_URL_TIKTOK);
        bottomSearchMenuOperationTypeUrlConfig.put("bottom_search_menu_operation_type_dianping", BottomSearchMenuOperationTypeConstants.BOTTOM_SEARCH_MENU_OPERATION_BASE_URL_DIANPING);
        bottomSearchMenuOperationTypeUrlConfig.put("bottom_search_menu_operation_type_taobao", BottomSearchMenuOperationTypeConstants.BOTTOM_SEARCH_MENU_OPERATION_BASE_URL_TAOBAO);
        bottomSearchMenuOperationTypeUrlConfig.put("bottom_search_menu_operation_type_Ctrip", BottomSearchMenuOperationTypeConstants.BOTTOM_SEARCH_MENU_OPERATION_BASE_URL_CTRIP);
        /* 默认配置 */
        bottomSearchMenuOperationTypeDefaultConfig = new ArrayMap<>();
        bottomSearchMenuOperationTypeDefaultConfig.put("0", "bottom_search_menu_operation_type_baidu");
        bottomSearchMenuOperationTypeDefaultConfig.put("1", "bottom_search_menu_operation_type_tiktok");
        bottomSearchMenuOperationTypeDefaultConfig.put("2", "bottom_search_menu_operation_type_dianping");
        bottomSearchMenuOperationTypeDefaultConfig.put("3", "bottom_search_menu_operation_type_taobao");
        bottomSearchMenuOperationTypeDefaultConfig.put("4", "bottom_search_menu_operation_type_Ctrip");
        /* 操作类型配置 */
        bottomSearchMenuOperationTypeConfig = new ArrayMap<>();
        bottomSearchMenuOperationTypeConfig.put("bottom_search_menu_operation_type_baidu", "0");
        bottomSearchMenuOperationTypeConfig.put("bottom_search_menu_operation_type_tiktok", "1");
        bottomSearchMenuOperationTypeConfig.put("bottom_search_menu_operation_type_dianping", "2");
        bottomSearchMenuOperationTypeConfig.put("bottom_search_menu_operation_type_taobao", "3");
        bottomSearchMenuOperationTypeConfig.put("bottom_search_menu_operation_type_Ctrip", "4");
    }
    /**
     * Returns null for a key not in the table.
     */
    public static String getBottomSearchMenuOperationTypeName(String bottomSearchMenuOperationType) {
        return bottomSearchMenuOperationTypeNameConfig.get(bottomSearchMenuOperationType);
    }
    /**
     * A missing key yields 0 instead of null, which also keeps the unboxing below from throwing.
     */
    public static int getBottomSearchMenuOperationTypeIconId(String bottomSearchMenuOperationType) {
        Integer bottomSearchMenuOperationTypeIconId = bottomSearchMenuOperationTypeIconIdConfig.get(bottomSearchMenuOperationType);
        return bottomSearchMenuOperationTypeIconId == null ? 0 : bottomSearchMenuOperationTypeIconId;
    }
    /**
     * Returns null for an unknown key, so callers building a link must check the result.
     */
    public static String getBottomSearchMenuOperationTypeUrl(String bottomSearchMenuOperationType) {
        return bottomSearchMenuOperationTypeUrlConfig.get(bottomSearchMenuOperationType);
    }
    /**
     * The argument is a position string, not a type key: "2" returns
     * "bottom_search_menu_operation_type_dianping", and "5" returns null.
     */
    public static String getBottomSearchMenuOperationTypeDefault(String bottomSearchMenuOperationConfig) {
        return bottomSearchMenuOperationTypeDefaultConfig.get(bottomSearchMenuOperationConfig);
    }
    /**
     * Inverse of the default lookup: "bottom_search_menu_operation_type_dianping" returns "2", so
     * feeding that back into the default lookup yields the same key.
     */
    public static String getBottomSearchMenuOperationType(String bottomSearchMenuOperationType) {
        return bottomSearchMenuOperationTypeConfig.get(bottomSearchMenuOperationType);
    }

}
