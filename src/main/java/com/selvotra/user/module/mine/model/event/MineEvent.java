/*
 * Event ids in the 0x9000 block: types sit at 0x9001, 0x9009 and 0x9012, and targets at 0x9100 and
 * 0x9200, so type offsets stay under 0x100.
 */
package com.selvotra.user.module.mine.model.event;

import com.selvotra.common.mvx.event.Event;

public class MineEvent extends Event {

    private static final int MINE_BASE = 0x9000;

    public static final int TYPE_MINE_GO_TO_OTHER_PAGE = MINE_BASE + 1;

    public static final int TYPE_MINE_LOGIN_PAGE_LOADED = MINE_BASE + 9;

    public static final int TYPE_MINE_START_UP_REQUEST = MINE_BASE + 18;

    public static final int TARGET_MINE_COMMON = MINE_BASE + 0x100;

    public static final int TARGET_MINE_HOME_ACTIVITY = MINE_BASE + 0x200;

}
