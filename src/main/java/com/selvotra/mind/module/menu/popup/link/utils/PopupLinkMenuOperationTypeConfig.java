/*
 * Maps each operation type string to its display label and icon drawable. Both maps are filled
 * once, in a static block, when the class is initialised.
 */
package com.selvotra.mind.module.menu.popup.link.utils;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

public class PopupLinkMenuOperationTypeConfig {

    /**
     * Labels are resolved from string resources at class initialisation and are not refreshed
     * afterwards.
     */
    private static final ArrayMap<String, String> popupLinkMenuOperationTypeNameConfig = new ArrayMap<>();
    private static ArrayMap<String, Integer> popupLinkMenuOperationTypeIconIdConfig;

    static {
        popupLinkMenuOperationTypeNameConfig.put("popup_link_menu_operation_type_copy", AppResUtils.getString(R.string.tips_operate_copy));
        popupLinkMenuOperationTypeNameConfig.put("popup_link_menu_operation_type_edit", AppResUtils.getString(R.string.tips_operate_edit));
        popupLinkMenuOperationTypeNameConfig.put("popup_link_menu_operation_type_delete", AppResUtils.getString(R.string.tips_operate_delete));

        popupLinkMenuOperationTypeIconIdConfig = new ArrayMap<>();
        popupLinkMenuOperationTypeIconIdConfig.put("popup_link_menu_operation_type_copy", R.drawable.operate_copy_black);
        popupLinkMenuOperationTypeIconIdConfig.put("popup_link_menu_operation_type_edit", R.drawable.operate_edit_black);
        popupLinkMenuOperationTypeIconIdConfig.put("popup_link_menu_operation_type_delete", R.drawable.operate_delete_black);
    }

    /**
     * Returns null for a type with no entry.
     */
    public static String getPopupLinkMenuOperationTypeName(String operationType) {
        String name = popupLinkMenuOperationTypeNameConfig.get(operationType);
        return name;
    }

    /**
     * Unboxes the stored id and returns 0 for a type with no entry, so a missing key never unboxes
     * a null Integer.
     */
    public static int getPopupLinkMenuOperationTypeIconId(String operationType) {
        Integer iconId = popupLinkMenuOperationTypeIconIdConfig.get(operationType);
        return iconId == null ? 0 : iconId;
    }

}
