/*
 * Integer event type and target constants for the home module, each offset from a shared base of
 * 0x10000 so home values stay in one range.
 */
package com.selvotra.mind.module.home.model.event;

import com.selvotra.common.mvx.event.Event;

public class HomeEvent extends Event {

    private static final int HOME_BASE = 0x1_0000;

    public static final int TYPE_HOME_BACK_PRESSED = HOME_BASE  + 1;
    public static final int TYPE_HOME_SEARCH_EDGE_RESULT_SELECTED = HOME_BASE  + 17;
    public static final int TYPE_HOME_SEARCH_ADDRESS_BOOK_RESULT_SELECTED = HOME_BASE  + 18;

    public static final int TARGET_HOME_COMMON = HOME_BASE  + 256;

}
