/*
 * Static lookup tables keyed by link menu operation type, giving the tip text and icon resource
 * for copy and set. The keys match the select listener's cases.
 */
package app.link.dialog;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;

import app.util2.ResourceUtils;

/**
 * 默认的tips映射
 */
public class LinkMenuTips {

    public final static ArrayMap<String, String> tipsByType = new ArrayMap<>();

    public static ArrayMap<String, Integer> iconsByType;


    static {
        // The text is resolved once at class load and kept from then on.
        tipsByType.put("bottom_link_menu_operation_type_copy", ResourceUtils.getString(R.string.tips_operate_copy_link));
        tipsByType.put("bottom_link_menu_operation_type_set", ResourceUtils.getString(R.string.tips_operate_search_set));

        iconsByType = new ArrayMap<>();
        iconsByType.put("bottom_link_menu_operation_type_copy", R.drawable.operate_copy_black);
        iconsByType.put("bottom_link_menu_operation_type_set", R.drawable.operate_set_black);
    }
}
