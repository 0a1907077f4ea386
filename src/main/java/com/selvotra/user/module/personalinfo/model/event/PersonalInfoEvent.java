/*
 * Defines integer codes for personal-info events: update types for each editable field, a load
 * request/response pair, and one common target, all offset from a private base.
 */
package com.selvotra.user.module.personalinfo.model.event;

import com.selvotra.common.mvx.event.Event;

public class PersonalInfoEvent extends Event {
    /**
     * Shifts bind tighter than |, so the base is 0x10000 | 0xC000 = 0x1C000.
     */
    private static final int PERSONAL_INFO_BASE = 0x00001 << 16 | 0x000C0 <<8;

    /**
     * The update types run from 0x1C001 (avatar) through 0x1C006 (username).
     */
    public static final int TYPE_PERSONAL_INFO_UPDATE_AVATAR = PERSONAL_INFO_BASE + 0x0001;
    public static final int TYPE_PERSONAL_INFO_UPDATE_ACCOUNT = PERSONAL_INFO_BASE + 0x0002;
    public static final int TYPE_PERSONAL_INFO_UPDATE_MOBILE = PERSONAL_INFO_BASE + 0x0003;
    public static final int TYPE_PERSONAL_INFO_UPDATE_AUTONYM = PERSONAL_INFO_BASE + 0x0004;
    public static final int TYPE_PERSONAL_INFO_UPDATE_EMAIL = PERSONAL_INFO_BASE + 0x0005;
    public static final int TYPE_PERSONAL_INFO_UPDATE_USERNAME = PERSONAL_INFO_BASE + 0x0006;
    /**
     * The load pair sits at offsets 0x11 and 0x12 (0x1C011, 0x1C012), apart from the update range,
     * and the target is 0x1C100.
     */
    public static final int TYPE_PERSONAL_INFO_LOAD_REQUEST = PERSONAL_INFO_BASE + 0x0011;
    public static final int TYPE_PERSONAL_INFO_LOAD_RESPONSE = PERSONAL_INFO_BASE + 0x0012;

    public static final int TARGET_PERSONAL_INFO_COMMON = PERSONAL_INFO_BASE + 0x100;
}
