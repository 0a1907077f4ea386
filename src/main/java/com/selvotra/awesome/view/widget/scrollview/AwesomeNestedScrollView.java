/*
 * Scroll container that raises or caps the measure specs its parent passes down, using optional
 * min and max width and height read from XML attributes. Each bound stays at -100 unless set, and
 * onMeasure skips any bound with that value before handing the adjusted specs to NestedScrollView.
 */
package com.selvotra.awesome.view.widget.scrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.selvotra.awesome.view.widget.R;

public class AwesomeNestedScrollView extends NestedScrollView {
    public final static String TAG = AwesomeNestedScrollView.class.getSimpleName();
    // -100 marks a bound that was not set
    public int minWidth = -100;
    public int maxWidth = -100;
    public int minHeight = -100;
    public int maxHeight = -100;

    public AwesomeNestedScrollView(Context context) {
        this(context, null);
    }

    public AwesomeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Attributes are read only on the two-argument path, which passes defStyleAttr -1; a call with
     * any other defStyleAttr, or with null attrs, keeps all four bounds at -100.
     */
    public AwesomeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null && defStyleAttr == -1) {
            TypedArray l = context.obtainStyledAttributes(attrs, R.styleable.AwesomeNestedScrollView, defStyleAttr, 0);
            minWidth = l.getDimensionPixelSize(R.styleable.AwesomeNestedScrollView_android_minWidth, -100);
            maxWidth = l.getDimensionPixelSize(R.styleable.AwesomeNestedScrollView_android_maxWidth, -100);
            minHeight = l.getDimensionPixelSize(R.styleable.AwesomeNestedScrollView_android_minHeight, -100);
            maxHeight = l.getDimensionPixelSize(R.styleable.AwesomeNestedScrollView_android_maxHeight, -100);
            l.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int w = getWidth();
        final int h = getHeight();
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // A size at or below the minimum is raised to it and the parent's mode is kept, e.g.
        // minWidth 200 with AT_MOST 150 gives AT_MOST 200; the max test below still uses the
        // original size, so when both apply the max wins.
        if (minWidth != -100 && widthSize <= minWidth)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, widthMode);
        // A larger size is capped as AT_MOST, e.g. EXACTLY 800 with maxWidth 500 becomes AT_MOST
        // 500, so the view may measure smaller than the cap.
        if (maxWidth != -100 && widthSize > maxWidth)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (minHeight != -100 && heightSize <= minHeight)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(minHeight, heightMode);
        if (maxHeight != -100 && heightSize > maxHeight)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
