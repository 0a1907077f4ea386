/*
 * A single-line TextView that scrolls overflowing text as a marquee. Because it always reports
 * itself as focused, the marquee runs without the view holding real focus.
 */
package com.selvotra.awesome.view.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 滚动的文字
 */

public class ScrollTextView extends AppCompatTextView {
    public ScrollTextView(Context context) {
        super(context);
        setupMarquee();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupMarquee();
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupMarquee();
    }

    public final void setupMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Integer.MAX_VALUE repeats make the scrolling effectively endless.
        setMarqueeRepeatLimit(Integer.MAX_VALUE);
        setSingleLine(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
