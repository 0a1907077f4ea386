/*
 * Integer codes for bottom-menu events: one shared target value, plus a request and response pair
 * of type values for each operation, set on the Event fields before posting.
 */
package com.selvotra.mind.module.menu.bottom.model.event;

import com.selvotra.common.mvx.event.Event;

public class BottomMenuEvent extends Event {
    /**
     * Each pair sits at BOTTOM_MENU_BASE + 16n + 1 for the request and + 16n + 2 for the response;
     * for delete, n = 2 gives 0x13000 + 33 = 0x13021 and 0x13022. The highest value used, base +
     * 114 = 0x13072, stays below the target value 0x13100.
     */
    private static final int BOTTOM_MENU_BASE = 0x13000;

    public static final int TARGET_BOTTOM_MENU_COMMON = 0x13100;

    public static final int TYPE_BOTTOM_MENU_BATCH_OPERATION_REQUEST = BOTTOM_MENU_BASE + 17;
    public static final int TYPE_BOTTOM_MENU_BATCH_OPERATION_RESPONSE = BOTTOM_MENU_BASE + 18;

    public static final int TYPE_BOTTOM_MENU_DELETE_REQUEST = BOTTOM_MENU_BASE + 33;
    public static final int TYPE_BOTTOM_MENU_DELETE_RESPONSE = BOTTOM_MENU_BASE + 34;

    public static final int TYPE_BOTTOM_MENU_DISBAND_REQUEST = BOTTOM_MENU_BASE + 49;
    public static final int TYPE_BOTTOM_MENU_DISBAND_RESPONSE = BOTTOM_MENU_BASE + 50;

    public static final int TYPE_BOTTOM_MENU_SEARCH_REQUEST = BOTTOM_MENU_BASE + 65;
    public static final int TYPE_BOTTOM_MENU_SEARCH_RESPONSE = BOTTOM_MENU_BASE + 66;

    public static final int TYPE_BOTTOM_MENU_REPORT_REQUEST = BOTTOM_MENU_BASE + 81;
    public static final int TYPE_BOTTOM_MENU_REPORT_RESPONSE = BOTTOM_MENU_BASE + 82;

    public static final int TYPE_BOTTOM_MENU_DEFAULT_SEARCH_MODIFY_REQUEST = BOTTOM_MENU_BASE + 97;
    public static final int TYPE_BOTTOM_MENU_DEFAULT_SEARCH_MODIFY_RESPONSE = BOTTOM_MENU_BASE + 98;

    public static final int TYPE_BOTTOM_MENU_CLEAR_REQUEST = BOTTOM_MENU_BASE + 113;
    public static final int TYPE_BOTTOM_MENU_CLEAR_RESPONSE = BOTTOM_MENU_BASE + 114;

}
