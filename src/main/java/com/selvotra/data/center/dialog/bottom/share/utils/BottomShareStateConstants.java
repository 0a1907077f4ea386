/*
 * Defines string constants for a sharing state: one names the state itself and three are values it
 * can take, initial, stop succeeded and stop failed.
 */
package com.selvotra.data.center.dialog.bottom.share.utils;

public class BottomShareStateConstants {
    /**
     * 对于 BottomShareFragment 所关注的云端共享的状态。
     */
    public static final String BOTTOM_SHARE_STATE = "bottom_share_state";
    /**
     * 初始化
     */
    public static final String BOTTOM_SHARE_STATE_INIT = "bottom_share_state_init";
    /**
     * 停止共享成功
     */
    public static final String BOTTOM_SHARE_STATE_STOP_SUCCESS = "bottom_share_state_stop_success";

    /**
     * 停止共享失败
     */
    public static final String BOTTOM_SHARE_STATE_STOP_FAILURE = "bottom_share_state_stop_failure";
}
