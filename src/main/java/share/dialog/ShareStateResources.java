/*
 * Maps each of the share sheet's three state keys to its icon drawable, title text, confirm-button
 * text and confirm-button color resource, which setState reads. The maps are static and filled
 * once when the class is initialized.
 */
package share.dialog;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;

import app.util2.ResourceUtils;

public class ShareStateResources {

    public static ArrayMap<String, Integer> iconMap = new ArrayMap<>();
    public static final ArrayMap<String, String> titleMap = new ArrayMap<>();
    public static final ArrayMap<String, String> subtitleMap = new ArrayMap<>();
    public static final ArrayMap<String, Integer> colorMap = new ArrayMap<>();

    static {
        iconMap.put("bottom_share_state_init", R.drawable.warning_fill_red);
        iconMap.put("bottom_share_state_stop_success", R.drawable.success_fill_green);
        iconMap.put("bottom_share_state_stop_failure", R.drawable.fail_fill_red);

        // Titles and button texts are resolved to strings during class initialization, so they
        // keep whatever ResourceUtils returned then and are not read again.
        titleMap.put("bottom_share_state_init", ResourceUtils.getString(R.string.delete_confirm_title_when_share));
        titleMap.put("bottom_share_state_stop_success", ResourceUtils.getString(R.string.tips_stop_share_success));
        titleMap.put("bottom_share_state_stop_failure", ResourceUtils.getString(R.string.tips_stop_share_failure));

        // 确定按钮文字
        subtitleMap.put("bottom_share_state_init", ResourceUtils.getString(R.string.vertex_share_stop_title));
        subtitleMap.put("bottom_share_state_stop_success", ResourceUtils.getString(R.string.edge_delete_title));
        subtitleMap.put("bottom_share_state_stop_failure", ResourceUtils.getString(R.string.common_retry));

        // Values are color resource ids, which setState turns into colors through
        // ResourceUtils.getColor.
        colorMap.put("bottom_share_state_init", R.color.common_color_tint_red);
        colorMap.put("bottom_share_state_stop_success", R.color.common_color_tint_red);
        colorMap.put("bottom_share_state_stop_failure", R.color.common_color_tint_green);
    }
}
