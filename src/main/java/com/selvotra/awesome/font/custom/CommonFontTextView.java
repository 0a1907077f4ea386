/*
 * Sets the font from a path given in the XML attribute fontFilePath or later through
 * setFontFilePath. The path is stored in fontFilePath, which getFontUrl returns. The inherited
 * applyFont then loads it.
 */
package com.selvotra.awesome.font.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.selvotra.awesome.font.R;

/**
 * Description: 平常使用自定义字体 需要Custom Font的路径
 */
public class CommonFontTextView extends BaseFontTextView {

    public static final String TAG = CommonFontTextView.class.getSimpleName();
    /**
     * 字体文件路径名
     */
    public String fontFilePath;

    public CommonFontTextView(Context context) {
        this(context, null);
    }

    public CommonFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getFontUrl() {
        return fontFilePath;
    }

    @Override
    public void applyFont(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only runs when attributes exist; from the one-argument constructor fontFilePath
            // stays null, so the default typeface is used.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonFontTextView);
            fontFilePath = typedArray.getString(R.styleable.CommonFontTextView_fontFilePath);
            typedArray.recycle();
        }
        super.applyFont(context, attrs);
    }

    public void setFontFilePath(String fontFilePath) {
        this.fontFilePath = fontFilePath;
        // Calls the base applyFont with null so the attributes are not read again and do not
        // overwrite the path just set.
        super.applyFont(getContext(), null);
    }
}
