/*
 * Supplies, for each of the three bottom-sheet states, the icon, title, confirm-button text and
 * confirm-button color that BottomShareDialogHelper.show applies. Four maps keyed by the state
 * strings are filled in a static block, which resolves text through AppResUtils at that moment.
 * The getters only read these maps.
 */
package com.selvotra.mind.module.dialog.bottom.share.utils;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

public class BottomShareStateConfig {
    /**
     * 初始展示的状态
     */
    public static final String BOTTOM_SHARE_STATE_INIT = "bottom_share_state_init";

    /**
     * 停止分享成功后展示的状态
     */
    public static final String BOTTOM_SHARE_STATE_STOP_SUCCESS = "bottom_share_state_stop_success";

    /**
     * 停止分享失败后展示的状态
     */
    public static final String BOTTOM_SHARE_STATE_STOP_FAILURE = "bottom_share_state_stop_failure";

    /**
     * Each map holds the same three state keys. A new state needs an entry in all four maps, or
     * its getters fall back as described below.
     */
    private static ArrayMap<String, Integer> bottomShareStateIconIdConfig = new ArrayMap<>();
    private static final ArrayMap<String, String> bottomShareStateTitleConfig;
    private static final ArrayMap<String, String> bottomShareStateDescConfig;
    private static final ArrayMap<String, Integer> bottomShareStateDescColorIdConfig;

    static {
        // Runs once, when the class is first used, so the stored titles and texts are fixed then
        // and later resource or locale changes do not reach them.
        bottomShareStateIconIdConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_INIT, R.drawable.warning_fill_red);
        bottomShareStateIconIdConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_SUCCESS, R.drawable.success_fill_green);
        bottomShareStateIconIdConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_FAILURE, R.drawable.fail_fill_red);

        bottomShareStateTitleConfig = new ArrayMap<>();
        bottomShareStateTitleConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_INIT, AppResUtils.getString(R.string.delete_confirm_title_when_share));
        bottomShareStateTitleConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_SUCCESS, AppResUtils.getString(R.string.tips_stop_share_success));
        bottomShareStateTitleConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_FAILURE, AppResUtils.getString(R.string.tips_stop_share_failure));

        bottomShareStateDescConfig = new ArrayMap<>();
        bottomShareStateDescConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_INIT, AppResUtils.getString(R.string.vertex_share_stop_title));
        bottomShareStateDescConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_SUCCESS, AppResUtils.getString(R.string.edge_delete_title));
        bottomShareStateDescConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_FAILURE, AppResUtils.getString(R.string.common_retry));

        bottomShareStateDescColorIdConfig = new ArrayMap<>();
        bottomShareStateDescColorIdConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_INIT, R.color.common_color_tint_red);
        bottomShareStateDescColorIdConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_SUCCESS, R.color.common_color_tint_red);
        bottomShareStateDescColorIdConfig.put(BottomShareStateConfig.BOTTOM_SHARE_STATE_STOP_FAILURE, R.color.common_color_tint_green);
    }

    /**
     * A state with no entry, including null, gives 0 instead of null; for example "other" finds
     * nothing and returns 0.
     */
    public static int getBottomShareStateIconId(String bottomShareState) {
        Integer code = bottomShareStateIconIdConfig.get(bottomShareState);
        return (code == null) ? 0 : code;
    }

    /**
     * Returns null for a state with no entry. The dialog passes the result straight to setText.
     */
    public static String getBottomShareStateTitle(String bottomShareState) {
        return bottomShareStateTitleConfig.get(bottomShareState);
    }

    public static String getBottomShareStateDesc(String bottomShareState) {
        return bottomShareStateDescConfig.get(bottomShareState);
    }

    /**
     * Declared as Integer but never null, because a missing entry becomes 0. This keeps the
     * unboxing in the dialog from throwing.
     */
    public static Integer getBottomShareStateDescColorId(String bottomShareState) {
        Integer code = bottomShareStateDescColorIdConfig.get(bottomShareState);
        return (code == null) ? 0 : code;
    }
}
