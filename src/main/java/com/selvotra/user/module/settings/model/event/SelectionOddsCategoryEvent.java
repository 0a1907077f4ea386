/*
 * Defines integer codes for odds-category selection events: a selected type, a result-sync type
 * and one common target, all offset from a private base.
 */
package com.selvotra.user.module.settings.model.event;

import com.selvotra.common.mvx.event.Event;

@SuppressWarnings("unused")
public class SelectionOddsCategoryEvent extends Event {
    /**
     * Shifts bind tighter than |, so the base is 0x10000 | 0xD000 = 0x1D000, which makes the two
     * types 0x1D001 and 0x1D002 and the target 0x1D100.
     */
    private static final int SELECTION_ODDS_CATEGORY_BASE = 0x00001 << 16 | 0x000D0 <<8;

    public static final int TYPE_SELECTION_ODDS_CATEGORY_SELECTED = SELECTION_ODDS_CATEGORY_BASE + 0x0001;
    public static final int TYPE_SELECTION_ODDS_CATEGORY_SELECTED_RESULT_SYNC = SELECTION_ODDS_CATEGORY_BASE + 0x0002;

    public static final int TARGET_SELECTION_ODDS_CATEGORY_COMMON = SELECTION_ODDS_CATEGORY_BASE + 0x100;
}
