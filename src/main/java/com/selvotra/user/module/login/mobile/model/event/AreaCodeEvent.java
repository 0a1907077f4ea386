/*
 * Event ids in the 0x7000 block: the switch type is 0x7001 and the common target 0x7100, keeping
 * targets clear of type offsets.
 */
package com.selvotra.user.module.login.mobile.model.event;

import com.selvotra.common.mvx.event.Event;

public class AreaCodeEvent extends Event {

    private static final int AREA_CODE_BASE = 0x7000;

    public static final int TYPE_AREA_CODE_SWITCH = AREA_CODE_BASE + 1;

    public static final int TARGET_AREA_CODE_COMMON = AREA_CODE_BASE + 0x100;
}
