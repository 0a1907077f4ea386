/*
 * Fixes the font to a bundled DIN Alternate Bold asset; all loading is done by the base class
 * constructor.
 */
package com.selvotra.awesome.font.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Description: DIN Alternate Bold字体
 */
public class DINAlternateBoldTextView extends BaseFontTextView {

    public DINAlternateBoldTextView(Context context) {
        this(context, null);
    }

    public DINAlternateBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DINAlternateBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getFontUrl() {
        // Relative to the assets folder; the space in the file name must match the asset exactly.
        return "fonts/DIN Alternate Bold.ttf";
    }
}
