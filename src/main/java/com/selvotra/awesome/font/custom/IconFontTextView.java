/*
 * Shows glyphs from the bundled icomoon icon font, loaded by the base class when the view is
 * built.
 */
package com.selvotra.awesome.font.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Description: icomoon字体
 */
public class IconFontTextView extends BaseFontTextView {

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getFontUrl() {
        // Text set on this view must use the code points that the icon font maps to glyphs.
        return "fonts/icomoon.ttf";
    }
}
