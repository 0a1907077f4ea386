/*
 * Defines the integer event type and target codes for avatar-option events, all offset from one
 * private base.
 */
package com.selvotra.user.module.personalinfo.avatar.model.event;

import com.selvotra.common.mvx.event.Event;

public class AvatarOptionEvent extends Event {
    /**
     * Shifts bind tighter than |, so the base is 0x10000 | 0xB000 = 0x1B000, which makes the
     * switch type 0x1B001 and the target 0x1B100.
     */
    private static final int AVATAR_OPTION_BASE = 0x00001 << 16 | 0x000B0 <<8;

    public static final int TYPE_AVATAR_OPTION_SWITCH = AVATAR_OPTION_BASE + 0x0001;

    public static final int TARGET_AVATAR_OPTION_COMMON = AVATAR_OPTION_BASE + 0x100;
}
