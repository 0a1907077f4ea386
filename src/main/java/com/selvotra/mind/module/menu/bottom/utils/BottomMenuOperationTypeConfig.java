/*
 * Maps each of the nine bottom menu operation type strings to a display string and a drawable id.
 * A static initializer fills both maps once, when the class is first used, and the getters only
 * read them.
 */
package com.selvotra.mind.module.menu.bottom.utils;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

/**
 * Keys must equal the nodeName values sent in the menu node data, such as
 * "bottom_menu_operation_type_copy".
 */
public class BottomMenuOperationTypeConfig {

    /**
     * The labels are read through AppResUtils during static initialization and stay fixed
     * afterwards.
     */
    private static final ArrayMap<String, String> bottomMenuOperationTypeNameConfig = new ArrayMap<>();
    /**
     * Only the static block assigns it; keep its key set equal to the name map's.
     */
    private static ArrayMap<String, Integer> bottomMenuOperationTypeIconIdConfig;
    static {
        /* 名称配置 */
        bottomMenuOperationTypeNameConfig.put("bottom_menu_operation_type_copy", AppResUtils.getString(R.string.tips_operate_copy));
        // Each key in this table must be spelled exactly as in the icon table below.
        bottomMenuOperationTypeNameConfig.put("bottom_menu_operation_type_batch", AppResUtils.getString(R.string.tips_operate_batch));
        bottomMenuOperationTypeNameConfig.put("bottom_menu_operation_type_quote", AppResUtils.getString(R.string.tips_operate_quote));
        bottomMenuOperationTypeNameConfig.put("bottom_menu_operation_type_send", AppResUtils.getString(R.string.tips_operate_send));
        bottomMenuOperationTypeNameConfig.put("bottom_menu_operation_type_report", AppResUtils.getString(R.string.tips_operate_report));
        bottomMenuOperationTypeNameConfig.put("bottom_menu_operation_type_share", AppResUtils.getString(R.string.tips_operate_share));
        bottomMenuOperationTypeNameConfig.put("bottom_menu_operation_type_disband", AppResUtils.getString(R.string.tips_operate_disband));
        bottomMenuOperationTypeNameConfig.put("bottom_menu_operation_type_delete", AppResUtils.getString(R.string.tips_operate_delete));
        bottomMenuOperationTypeNameConfig.put("bottom_menu_operation_type_clear", AppResUtils.getString(R.string.tips_operate_clear));
        /* 图标ID配置 */
        bottomMenuOperationTypeIconIdConfig = new ArrayMap<>();
        // The report type uses the operate_tip_off_black drawable; the other drawables follow
        // their type name.
        bottomMenuOperationTypeIconIdConfig.put("bottom_menu_operation_type_copy", R.drawable.operate_copy_black);
        bottomMenuOperationTypeIconIdConfig.put("bottom_menu_operation_type_batch", R.drawable.operate_batch_black);
        bottomMenuOperationTypeIconIdConfig.put("bottom_menu_operation_type_quote", R.drawable.operate_quote_black);
        bottomMenuOperationTypeIconIdConfig.put("bottom_menu_operation_type_send", R.drawable.operate_send_black);
        bottomMenuOperationTypeIconIdConfig.put("bottom_menu_operation_type_report", R.drawable.operate_tip_off_black);
        bottomMenuOperationTypeIconIdConfig.put("bottom_menu_operation_type_share", R.drawable.operate_share_black);
        bottomMenuOperationTypeIconIdConfig.put("bottom_menu_operation_type_disband", R.drawable.operate_disband_black);
        bottomMenuOperationTypeIconIdConfig.put("bottom_menu_operation_type_delete", R.drawable.operate_delete_black);
        bottomMenuOperationTypeIconIdConfig.put("bottom_menu_operation_type_clear", R.drawable.operate_clear_black);
    }
    /**
     * Returns null for any type outside the nine keys, including the empty child in the sample
     * data.
     */
    public static String getBottomMenuOperationTypeName(String operationType) {
        return bottomMenuOperationTypeNameConfig.get(operationType);
    }
    /**
     * Reads the boxed value first, because ArrayMap returns null for an absent key.
     */
    public static int getBottomMenuOperationTypeIconId(String operationType) {
        Integer operationTypeIconId = bottomMenuOperationTypeIconIdConfig.get(operationType);
        // An unknown type gives 0, so the unboxing never throws; callers should treat 0 as "no
        // icon".
        return operationTypeIconId == null ? 0 : operationTypeIconId;
    }

}
