/*
 * Horizontal placements of a popup against its anchor: centered, beside it on the left or right,
 * or with left or right edges aligned.
 */
package com.selvotra.awesome.view.widget.popup;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({HorizontalPosition.CENTER, HorizontalPosition.LEFT,
        HorizontalPosition.RIGHT, HorizontalPosition.ALIGN_LEFT,
        HorizontalPosition.ALIGN_RIGHT})
@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalPosition {

    int CENTER = 0;
    int LEFT = 1;
    int RIGHT = 2;
    int ALIGN_LEFT = 3;
    int ALIGN_RIGHT = 4;
}
