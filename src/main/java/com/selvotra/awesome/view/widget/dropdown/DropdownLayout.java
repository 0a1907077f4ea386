/*
 * Moves the layout up so that its bottom edge sits at a configured top offset. The constructor
 * reads dropInitialTopOffset from the attributes. Then, on each measure pass while dropPending is
 * true, onMeasure calls setY with that offset minus the measured height. Once the floored Y
 * already equals that target, dropPending is cleared and later measures leave the position alone.
 */
package com.selvotra.awesome.view.widget.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selvotra.awesome.view.widget.R;

/**
 * Add a dropdown motion to any View.
 */

public class DropdownLayout extends LinearLayout {

    public static final String TAG = DropdownLayout.class.getSimpleName();

    /**
     * Only ever assigned this layout, and only once a first child exists.
     */
    public View dropView;

    /**
     * The height measured in the last measure pass
     */
    public int measuredHeight;

    public int dropInitialTopOffset;

    /**
     * While true, the layout is moved up by its measured height
     * relative to the initial top offset on each measure pass
     */
    public boolean dropPending = true;

    public DropdownLayout(Context context) {
        this(context, null);
    }

    public DropdownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DropdownLayout);
        ta.getInteger(R.styleable.DropdownLayout_dropSpeed, 300);
        ta.getDimensionPixelSize(R.styleable.DropdownLayout_dropTopOffset, 0);
        dropInitialTopOffset = ta.getDimensionPixelSize(R.styleable.DropdownLayout_dropInitialTopOffset, 0);
        ta.getDimensionPixelSize(R.styleable.DropdownLayout_dropTranslationZ, 0);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (dropPending) {
            // With no child, the pass returns before measuring or moving, and dropPending stays
            // true, so placement waits for a pass after a child is added.
            if (null != getChildAt(0)) {
                dropView = this;
            } else {
                return;
            }

            measuredHeight = getMeasuredHeight();
            // Example with an offset of 0 and a height of 120: the target is -120. The first pass
            // sees Y=0 and calls setY(-120). The next pass finds floor(-120.0) equal to -120 and
            // clears dropPending.
            if ((dropInitialTopOffset - measuredHeight) != Math.floor(dropView.getY())) {
                dropView.setY(dropInitialTopOffset - measuredHeight);
            } else {
                dropPending = false;
            }
        }
    }

    public void setDropSpeed(int dropSpeed) {
        invalidate();
    }

    public void setDropTranslationZ(int dropTranslationZ) {
    }

    /**
     * invalidate only redraws. onMeasure repositions the layout only while dropPending is true, so
     * a new offset is not applied by measuring once placement has finished.
     */
    public void setDropInitialTopOffset(int dropInitialTopOffset) {
        this.dropInitialTopOffset = dropInitialTopOffset;
        invalidate();
    }

    public void setDropTopOffset(int dropTopOffset) {
    }
}
