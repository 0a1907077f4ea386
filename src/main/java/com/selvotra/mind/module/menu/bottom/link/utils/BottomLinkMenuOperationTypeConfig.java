/*
 * Maps each link-menu operation type to a display label and an icon drawable, using two static
 * ArrayMaps filled in static initializers. The helper reads both maps when it builds menu
 * entities.
 */
package com.selvotra.mind.module.menu.bottom.link.utils;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

public class BottomLinkMenuOperationTypeConfig {
    private static final ArrayMap<String, String> bottomLinkMenuOperationTypeNameConfig;

    static {
        // AppResUtils resolves the labels once, when the class first loads, so later resource
        // changes are not picked up.
        bottomLinkMenuOperationTypeNameConfig = new ArrayMap<>();
        bottomLinkMenuOperationTypeNameConfig.put(BottomLinkMenuOperationTypeConstants.BOTTOM_LINK_MENU_OPERATION_TYPE_COPY, AppResUtils.getString(R.string.tips_operate_copy_link));
        bottomLinkMenuOperationTypeNameConfig.put(BottomLinkMenuOperationTypeConstants.BOTTOM_LINK_MENU_OPERATION_TYPE_SET, AppResUtils.getString(R.string.tips_operate_search_set));
    }

    /**
     * Returns null for a type with no entry.
     */
    public static String getBottomLinkMenuOperationTypeName(String type) {
        String name = bottomLinkMenuOperationTypeNameConfig.get(type);
        return name;
    }

    private static ArrayMap<String, Integer> bottomLinkMenuOperationTypeIconIdConfig;

    static {
        bottomLinkMenuOperationTypeIconIdConfig = new ArrayMap<>();
        bottomLinkMenuOperationTypeIconIdConfig.put(BottomLinkMenuOperationTypeConstants.BOTTOM_LINK_MENU_OPERATION_TYPE_COPY, R.drawable.operate_copy_black);
        bottomLinkMenuOperationTypeIconIdConfig.put(BottomLinkMenuOperationTypeConstants.BOTTOM_LINK_MENU_OPERATION_TYPE_SET, R.drawable.operate_set_black);
    }


    /**
     * Unboxes the stored id. It returns 0 when the type has no entry, instead of throwing on null.
     */
    public static  int getBottomLinkMenuOperationTypeIconId(String type) {
        Integer iconId = bottomLinkMenuOperationTypeIconIdConfig.get(type);
        return iconId == null ? 0 : iconId;
    }
}
