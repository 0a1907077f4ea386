/*
 * The event type and target codes are offsets from one private base: the type is base plus 1 and
 * the target is base plus 256.
 */
package com.selvotra.user.module.about.model.event;

import com.selvotra.common.mvx.event.Event;

public class AboutEvent extends Event {
    private static final int ABOUT_BASE = 192512;

    public static final int TYPE_ABOUT_UPGRADE_DIALOG_SHOW = ABOUT_BASE + 1;

    public static final int TARGET_ABOUT_COMMON = ABOUT_BASE + 256;
}
