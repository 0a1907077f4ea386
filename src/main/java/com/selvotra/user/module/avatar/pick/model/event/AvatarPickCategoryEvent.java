/*
 * Event codes offset from a private base of 32768, so the selected type is 32769 and the common
 * target is 33024.
 */
package com.selvotra.user.module.avatar.pick.model.event;

import com.selvotra.common.mvx.event.Event;

public class AvatarPickCategoryEvent extends Event {
    private static final int AVATAR_PICK_CATEGORY_BASE = 32768;

    /**
     * 已选分类事件
     */
    public static final int TYPE_AVATAR_PICK_CATEGORY_SELECTED = AVATAR_PICK_CATEGORY_BASE + 1;


    /**
     * 公用事件
     */
    public static final int TARGET_AVATAR_PICK_CATEGORY_COMMON = AVATAR_PICK_CATEGORY_BASE + 256;
}
