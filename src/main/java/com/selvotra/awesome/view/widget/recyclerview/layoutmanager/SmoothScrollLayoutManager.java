package com.selvotra.awesome.view.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smoothScrollToPosition scrolls at an adjustable speed and stops the
 * target item at a chosen place: scrollMode 1 aligns its top with the list top (plus topOffset or
 * scrollOffset), 2 aligns its bottom with the list bottom (less bottomOffset), anything else
 * scrolls just enough to show it.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public int orientation = RecyclerView.VERTICAL;

    public int scrollMode;

    /**
     * Larger is slower; 1 is the default speed.
     */
    public float scrollSpeedFactor = 1;

    public int scrollSpeed;

    public int scrollDistance;

    public int scrollOffset;

    public int topOffset;

    public int bottomOffset;

    public int pendingScrollDistanceDp;

    public int minPendingDurationY;

    public int maxPendingDurationY;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        setOrientation(orientation);
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                float factor = scrollSpeedFactor > 0 ? scrollSpeedFactor : 1;
                return super.calculateSpeedPerPixel(displayMetrics) * factor;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                switch (scrollMode) {
                    case 1:
                        return boxStart + topOffset + scrollOffset - viewStart;
                    case 2:
                        return boxEnd - bottomOffset - viewEnd;
                    default:
                        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
                }
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
