/*
 * Sizes the pager's height to a single child, picked by the position field, instead of filling the
 * parent. onMeasure measures that child with unlimited height, stores the result in height (raised
 * to minHeight when that is positive), and forces the pager to exactly that height.
 * updateHeightForPosition selects a child and writes the stored height into the layout params.
 * onDraw reports the position to an optional callback after each draw.
 */
package com.selvotra.awesome.view.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    public int position;
    /**
     * -1 means no minimum; onMeasure only applies values above zero.
     */
    public int minHeight = -1;
    public OnFinishDrawCallback finishDrawCallback;
    public int height = 0;
    public interface OnFinishDrawCallback {
        void onFinishDraw(int position);
    }
    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the height stored by the last measure, then setLayoutParams requests a layout that
     * measures the newly chosen child; nothing changes when there are position or fewer children.
     */
    public void updateHeightForPosition(int position) {
        this.position = position;
        if (getChildCount() > position) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (finishDrawCallback != null) {
            finishDrawCallback.onFinishDraw(position);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > position) {
            View child = getChildAt(position);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            // height follows the child, raised to minHeight when setMinimumHeight was given a
            // positive value. Example: child 300, min 200 gives 300; child 100, min
            // 200 gives 200.
            if (minHeight > 0) {
                height = Math.max(h, minHeight);
            } else {
                height = h;
            }
        }
        // When the chosen child is absent, height keeps its last value (0 before any measure) and
        // is still imposed exactly.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setMinimumHeight(int height) {
        super.setMinimumHeight(height);
        this.minHeight = height;
    }

    public void setOnFinishDrawCallback(OnFinishDrawCallback callback) {
        this.finishDrawCallback = callback;
    }

}
