// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.InternalClassics).
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

/**
 * The row that classic headers and footers share: an arrow, a progress image and a title, centred.
 * The arrow shows while pulling, the progress image while working; the title says what is going on.
 */
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));

        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(0xff666666);

        int side = dp(20);
        LayoutParams imageParams = new LayoutParams(side, side);
        imageParams.rightMargin = dp(20);
        addView(mArrowView, new LayoutParams(imageParams));
        addView(mProgressView, new LayoutParams(imageParams));
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mProgressView.setVisibility(GONE);
    }

    protected final int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    public T setDrawableMarginRight(float dp) {
        int margin = dp(dp);
        ((LayoutParams) mArrowView.getLayoutParams()).rightMargin = margin;
        ((LayoutParams) mProgressView.getLayoutParams()).rightMargin = margin;
        mArrowView.requestLayout();
        mProgressView.requestLayout();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAccentColor(int color) {
        mTitleText.setTextColor(color);
        return (T) this;
    }

    /** Shows the progress image in place of the arrow (working) or the arrow again. */
    protected void showProgress(boolean working) {
        mProgressView.setVisibility(working ? VISIBLE : GONE);
        mArrowView.setVisibility(working ? GONE : VISIBLE);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
