/*
 * Fixes the font to a bundled DIN Black Italic OpenType asset; the base class loads and applies it
 * at construction.
 */
package com.selvotra.awesome.font.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Description: DIN-BlackItalic字体
 */
public class DINBlackItalicTextView extends BaseFontTextView {

    public DINBlackItalicTextView(Context context) {
        this(context, null);
    }

    public DINBlackItalicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DINBlackItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getFontUrl() {
        // Path is relative to assets and must match the file name exactly, including the
        // extension.
        return "fonts/DIN-BlackItalic.otf";
    }
}
