/*
 * Declares the integer codes for font-spec events: one common target and one selected-event type,
 * each offset from a private base.
 */
package com.selvotra.data.center.vertex.font.model.event;

import com.selvotra.common.mvx.event.Event;

public class FontSpecEvent extends Event {

    private static final int FONT_SPEC_BASE = 102400;

    //目标
    public static final int TARGET_FONT_SPEC_COMMON = FONT_SPEC_BASE + 256;

    //事件
    public static final int TYPE_FONT_SPEC_SELECTED = FONT_SPEC_BASE + 1;

}
