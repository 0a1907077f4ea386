/*
 * Holds shared widget constants only; LONG_PRESS_TIMEOUT copies
 * AwesomeLinkMovementMethod.CLICK_DELAY, so the two stay equal, and the mask view alpha runs
 * between 0 and 0.25.
 */
package com.selvotra.common.widget.utils;

import com.selvotra.awesome.view.widget.textview.clickable.AwesomeLinkMovementMethod;

/**
 * 常量定义
 */

public class WidgetConstants {
    public static final long LONG_PRESS_TIMEOUT = AwesomeLinkMovementMethod.CLICK_DELAY;

    public static final long MAX_DURATION_MASK_VIEW = 300;
    public static final float MAX_ALPHA_MASK_VIEW = 0.25f;
    public static final float MIN_ALPHA_MASK_VIEW = 0f;

    public static final long TOUCH_MOVE_DELAY = 50;
    public static final long TOUCH_MOVE_CHECK_COUNT = 8;
    public static final long MAX_DISTANCE_X = 15;
    public static final long MAX_DISTANCE_Y = 15;
}
