/*
 * Maps each display category constant to its localized name, using string resources read through
 * AppResUtils.
 */
package com.selvotra.data.center.edge.utils;

import android.util.ArrayMap;

import com.selvotra.data.center.R;
import com.selvotra.utils.AppResUtils;

/**
 * Description:
 * 类功能：不同展示方式的名称配置
 */

public class EvtaTiaDisplayCategoryConfig {

    /**
     * Filled in the static block when the class is first used. Each name is therefore resolved
     * once and then kept.
     */
    private static ArrayMap<String,String> evtaTiaDisplayCategoryNameConfig = new ArrayMap<>();

    static{
        evtaTiaDisplayCategoryNameConfig.put(EvtaTiaDisplayCategoryConstants.EDGE_VALID_DISPLAY_CATEGORY_ALL, AppResUtils.getString(R.string.edge_valid_display_category_all));
        evtaTiaDisplayCategoryNameConfig.put(EvtaTiaDisplayCategoryConstants.EDGE_VALID_DISPLAY_CATEGORY_FAVORITE, AppResUtils.getString(R.string.edge_valid_display_category_favorite));
        evtaTiaDisplayCategoryNameConfig.put(EvtaTiaDisplayCategoryConstants.EDGE_VALID_DISPLAY_CATEGORY_SHARE_BY_OWN, AppResUtils.getString(R.string.edge_valid_display_category_share_by_own));
        evtaTiaDisplayCategoryNameConfig.put(EvtaTiaDisplayCategoryConstants.EDGE_VALID_DISPLAY_CATEGORY_SHARE_BY_FOREIGN, AppResUtils.getString(R.string.edge_valid_display_category_share_by_foreign));
    }

    /**
     * Returns null for a category with no entry, because ArrayMap.get returns null for a missing
     * key.
     */
    public static String getEvtaTiaDisplayCategoryName(String evtaTiaDisplayCategory){
        return evtaTiaDisplayCategoryNameConfig.get(evtaTiaDisplayCategory);
    }

}
