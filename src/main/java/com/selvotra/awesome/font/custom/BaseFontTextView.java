/*
 * Gives each subclass a TextView font chosen by the asset path its getFontUrl returns. All three
 * constructors end in the three-argument one, which calls applyFont, so getFontUrl runs inside the
 * superclass constructor, before any subclass field initializers. A null or empty path falls back
 * to the platform default typeface, keeping the current style.
 */
package com.selvotra.awesome.font.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description:  所有字体样式的基类
 */
public abstract class BaseFontTextView extends AppCompatTextView {

    public BaseFontTextView(Context context) {
        this(context, null);
    }

    public BaseFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs);
    }

    /**
     * 字体文件路径名(assets目录下找)
     *
     * @return Asset下的字体全路径
     */
    public abstract String getFontUrl();

    public void applyFont(Context context, AttributeSet attrs) {
        int style;
        // The style is read from the typeface already set, such as one from XML attributes, so
        // bold or italic survives the font swap; with no typeface it is NORMAL.
        Typeface typeface = getTypeface();
        if (typeface != null) {
            style = typeface.getStyle();
        } else {
            style = Typeface.NORMAL;
        }
        // getFontUrl is called twice and must return the same path both times.
        typeface = TextUtils.isEmpty(getFontUrl()) ?
                Typeface.defaultFromStyle(style) : Typeface.createFromAsset(context.getAssets(), getFontUrl());
        setTypeface(typeface, style);
    }
}
