// Stand-in for IndexBar (com.mcxtzhang.indexlib.suspension.SuspensionDecoration).
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.index.contract.Suspendable;

/**
 * Draws a title bar (the item's suspension tag, e.g. its index letter) above the first item of each
 * group, a thin divider between the items of a group, and keeps the current group's title stuck to
 * the top of the list while it scrolls. The colours are shared by every decoration.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    public static int COLOR_TITLE_BG = 0xFFF5F5F5;
    public static int COLOR_TITLE_FONT = 0xFF999999;
    public static int COLOR_DIVIDER = 0xFFE5E5E5;
    /** Colour of the divider's left inset, in front of the line. */
    public static int COLOR_DIVIDER_INSET = 0xFFFFFFFF;

    public List<? extends Suspendable> mDatas;
    /** Paint of the titles; its text size is the titles' font size. */
    public Paint mPaint;
    public int mTitleHeight;
    public int mDividerHeight;
    public int mDividerInset;
    public int mTitlePaddingLeft;

    private final Rect mBounds = new Rect();

    public SuspensionDecoration(Context context, List<? extends Suspendable> datas) {
        this.mDatas = datas;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mTitlePaddingLeft = (int) (10 * density);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends Suspendable> datas) {
        mDatas = datas;
        return this;
    }

    private Suspendable item(int position) {
        return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
    }

    /** Whether the item at this position starts a group (its tag differs from the previous item's). */
    private boolean startsGroup(int position) {
        Suspendable current = item(position);
        if (current == null || !current.isShowSuspension() || current.getSuspensionTag() == null) {
            return false;
        }
        Suspendable previous = item(position - 1);
        return previous == null || !current.getSuspensionTag().equals(previous.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (item(position) == null) {
            return;
        }
        if (startsGroup(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else if (position > 0) {
            outRect.set(0, mDividerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (item(position) == null) {
                continue;
            }
            int bottom = child.getTop() - params.topMargin;
            if (startsGroup(position)) {
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, item(position).getSuspensionTag());
            } else if (position > 0 && mDividerHeight > 0) {
                mPaint.setColor(COLOR_DIVIDER_INSET);
                c.drawRect(left, bottom - mDividerHeight, left + mDividerInset, bottom, mPaint);
                mPaint.setColor(COLOR_DIVIDER);
                c.drawRect(left + mDividerInset, bottom - mDividerHeight, right, bottom, mPaint);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        Suspendable current = item(position);
        if (current == null || !current.isShowSuspension() || current.getSuspensionTag() == null) {
            return;
        }
        int top = parent.getPaddingTop();
        int offset = 0;
        // The next group's title pushes the stuck one up as it arrives.
        if (startsGroup(position + 1) && first.getBottom() < top + mTitleHeight) {
            offset = first.getBottom() - (top + mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top + offset, top + offset + mTitleHeight, current.getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, left + mTitlePaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }
}
