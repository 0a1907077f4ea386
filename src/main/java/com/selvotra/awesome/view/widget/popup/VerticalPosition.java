/*
 * Vertical placements of a popup against its anchor: centered, above, below, or with top or bottom
 * edges aligned with the anchor's.
 */
package com.selvotra.awesome.view.widget.popup;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VerticalPosition.CENTER, VerticalPosition.ABOVE,
        VerticalPosition.BELOW, VerticalPosition.ALIGN_TOP,
        VerticalPosition.ALIGN_BOTTOM}
)
@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition {

    int CENTER = 0;
    int ABOVE = 1;
    int BELOW = 2;
    int ALIGN_TOP = 3;
    int ALIGN_BOTTOM = 4;
}
