/*
 * A ViewPager whose check for scrollable children can be switched off, either through the
 * disable_scroll XML attribute or through setDisableScroll. When it is off, canScroll reports
 * false, so a horizontal drag pages the pager instead of passing to a child that could scroll.
 */
package com.selvotra.awesome.view.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvotra.awesome.view.widget.R;

public class CustomChildrenScrollViewPager extends ViewPager {
    public static final String TAG = CustomChildrenScrollViewPager.class.getSimpleName();
    public boolean disableScroll = false; // default is false

    public CustomChildrenScrollViewPager(Context context) {
        this(context, null);
    }

    public CustomChildrenScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the one-argument constructor attrs is null, so the flag keeps its false default.
        if (attrs != null) {
            TypedArray app = context.obtainStyledAttributes(attrs, R.styleable.CustomScrollViewPager, -1, 0);
            this.disableScroll = app.getBoolean(R.styleable.CustomScrollViewPager_disable_scroll, false);
            app.recycle();
        }
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Read on each call, so changing the flag takes effect on the next drag.
        if (this.disableScroll) {
            return false;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }
}
