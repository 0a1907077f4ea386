/*
 * Defines the int ids used as Event target and type values for common events, all offset from one
 * shared base.
 */
package com.selvotra.common.mvx.model.event;

import com.selvotra.common.mvx.event.Event;

/**
 * common event target and types
 */
public class CommonEvent extends Event {
    /**
     * COMMON_BASE is 1 << 12 = 4096. The target is 4096 + 0x100 = 4352, and the numbered types run
     * from 4097 to 4105, below the target.
     */
    private static final int COMMON_BASE = 0x1 << 12;
    public static final int TARGET_COMMON = COMMON_BASE + 0x100;
    /**
     * 4096 * 17 = 69632, far apart from the consecutive types below.
     */
    public static final int TYPE_COMMON_TEST = COMMON_BASE * 17;
    public static final int TYPE_COMMON_MINE_PAGE_CLOSED = COMMON_BASE + 0x1;
    public static final int TYPE_COMMON_LOGIN_STATE_CHANGE = COMMON_BASE + 0x2;
    public static final int TYPE_COMMON_GO_TO_HOME_PAGE = COMMON_BASE + 0x3;
    public static final int TYPE_COMMON_BACK_FROM_LOGIN_ACTIVITY_WITHOUT_LOGIN = COMMON_BASE + 0x4;
    public static final int TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE = COMMON_BASE + 0x5;
    public static final int TYPE_COMMON_NETWORK_STATE_CHANGE = COMMON_BASE + 0x6;
    public static final int TYPE_COMMON_BACK_FROM_VERTEX_DETAIL_ACTIVITY = COMMON_BASE + 0x7;
    public static final int TYPE_COMMON_REFRESH_TOKEN_REQUEST = COMMON_BASE + 0x8;

    /**
     * request to hide the soft keyboard
     */
    public static final int TYPE_COMMON_HIDE_KEYBOARD_REQUEST = COMMON_BASE + 0x9;
}
