/*
 * Static lookup tables for the five bottom search operations, keyed by operation-type strings.
 * They hold display labels, drawable icons and search URL prefixes, plus a two-way mapping between
 * those types and the string indexes "0" to "4". All maps are filled once by the static
 * initializer when the class is first used, and typeForIndex turns a stored index back into its
 * type.
 */
package app.menu.bottom.popup;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;

import app.search.url.SearchUrlPrefixes;
import app.util2.ResourceUtils;

public class SearchOperationRegistry {

    /**
     * Labels are resolved through ResourceUtils once, at class load, and keep those values
     * afterwards.
     */
    public static final ArrayMap<String, String> labelByType = new ArrayMap<>();
    /**
     * Unlike the other maps, this one is not final and is created inside the static block.
     */
    public static ArrayMap<String, Integer> iconByType;

    /**
     * Holds each type's prefix from SearchUrlPrefixes.
     */
    public static final ArrayMap<String, String> iconUrlByType = new ArrayMap<>();

    /**
     * typeByIndex and indexByType are inverses, so adding an operation means adding it to both,
     * with a string index key.
     */
    public static final ArrayMap<String, String> typeByIndex = new ArrayMap<>();

    public static final ArrayMap<String, String> indexByType = new ArrayMap<>();

    static {
        // bottom search
        labelByType.put("bottom_search_menu_operation_type_baidu",
                ResourceUtils.getString(R.string.tips_search_operate_baidu));
        labelByType.put("bottom_search_menu_operation_type_tiktok",
                ResourceUtils.getString(R.string.tips_search_operate_tiktok));
        labelByType.put("bottom_search_menu_operation_type_dianping",
                ResourceUtils.getString(R.string.tips_search_operate_dianping));
        labelByType.put("bottom_search_menu_operation_type_taobao",
                ResourceUtils.getString(R.string.tips_search_operate_taobao));
        labelByType.put("bottom_search_menu_operation_type_ctrip",
                ResourceUtils.getString(R.string.tips_search_operate_ctrip));
        iconByType = new ArrayMap<>();
        iconByType.put("bottom_search_menu_operation_type_baidu", R.drawable.logo_baidu);
        iconByType.put("bottom_search_menu_operation_type_tiktok", R.drawable.logo_tiktok);
        iconByType.put("bottom_search_menu_operation_type_dianping", R.drawable.logo_dianping);
        iconByType.put("bottom_search_menu_operation_type_taobao", R.drawable.logo_taobao);
        iconByType.put("bottom_search_menu_operation_type_ctrip", R.drawable.logo_ctrip);
        iconUrlByType.put("bottom_search_menu_operation_type_baidu", SearchUrlPrefixes.baiduPrefix);
        iconUrlByType.put("bottom_search_menu_operation_type_tiktok", SearchUrlPrefixes.tiktokPrefix);
        iconUrlByType.put("bottom_search_menu_operation_type_dianping", SearchUrlPrefixes.dianpingPrefix);
        iconUrlByType.put("bottom_search_menu_operation_type_taobao", SearchUrlPrefixes.taobaoPrefix);
        iconUrlByType.put("bottom_search_menu_operation_type_ctrip", SearchUrlPrefixes.ctripPrefix);
        // BottomSearchItemConverter looks up the cached default web search index here to find the
        // type to move to the top.
        typeByIndex.put("0", "bottom_search_menu_operation_type_baidu");
        typeByIndex.put("1", "bottom_search_menu_operation_type_tiktok");
        typeByIndex.put("2", "bottom_search_menu_operation_type_dianping");
        typeByIndex.put("3", "bottom_search_menu_operation_type_taobao");
        typeByIndex.put("4", "bottom_search_menu_operation_type_ctrip");
        indexByType.put("bottom_search_menu_operation_type_baidu", "0");
        indexByType.put("bottom_search_menu_operation_type_tiktok", "1");
        indexByType.put("bottom_search_menu_operation_type_dianping", "2");
        indexByType.put("bottom_search_menu_operation_type_taobao", "3");
        indexByType.put("bottom_search_menu_operation_type_ctrip", "4");
    }

    /**
     * The parameter is an index key, not a type: "3" returns the taobao type, and a key not in
     * typeByIndex returns null.
     */
    public static String typeForIndex(String type) {
        return typeByIndex.get(type);
    }

}
