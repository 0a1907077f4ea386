/*
 * Nested scroll view that fans out scroll offset changes to a list of listeners and, when a nested
 * scroll stops, tells whether it ended against the top or bottom edge. onOverScrolled records the
 * latest offset and whether it was clamped, and stopNestedScroll reads and clears that flag to
 * build the stopped report.
 */
package com.selvotra.awesome.view.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class ObservableNestedScrollView extends NestedScrollView {
    public static final String TAG = ObservableNestedScrollView.class.getSimpleName();

    public ScrollStateListener scrollStateListener;
    public List<NestedScrollChangeListener> nestedScrollListeners;
    public int scrollY = 0;
    public boolean clampedY = false;
    public boolean isAtTop = true;
    public boolean isAtBottom = false;

    public ObservableNestedScrollView(Context context) {
        this(context, null);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollChangeListener();
    }

    /**
     * Installs the view's single scroll-change listener as a fan-out; calling
     * setOnScrollChangeListener elsewhere would replace it and silence every listener added
     * through addOnNestedScrollChangeListener.
     */
    public final void initScrollChangeListener() {
        // Forwards scroll changes to the registered nested scroll listeners
        setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            if (nestedScrollListeners != null) {
                for (NestedScrollChangeListener listener : nestedScrollListeners) {
                    listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });
    }

    /**
     * The list is created on first add; duplicates are kept and each copy is called, and removal
     * drops one occurrence at a time.
     */
    public void addOnNestedScrollChangeListener(@NonNull NestedScrollChangeListener listener) {
        if (nestedScrollListeners == null)
            nestedScrollListeners = new ArrayList<>();
        nestedScrollListeners.add(listener);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        this.scrollY = scrollY;
        this.clampedY = clampedY;
    }

    public void removeOnNestedScrollChangeListener(@NonNull NestedScrollChangeListener listener) {
        if (nestedScrollListeners != null)
            nestedScrollListeners.remove(listener);
    }

    public void setOnScrollStateChangedListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        // A clamped stop at offset 0 means the top edge, and a clamped stop at any other offset
        // means the bottom; without clamping both are false, e.g. scrollY 350 unclamped reports
        // neither.
        isAtTop = clampedY && scrollY == 0;
        isAtBottom = clampedY && scrollY != 0;
        // Clearing the flag keeps a later stop that never reached an edge from reusing this edge
        // result.
        if (clampedY)
            clampedY = false;
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStopped(isAtTop, isAtBottom, scrollY);
            scrollStateListener.onScrollingChanged(false);
        }
    }

    public interface NestedScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public interface ScrollStateListener {
        void onScrollingChanged(boolean isScrolled);

        void onScrollStopped(boolean isAtTop, boolean isAtBottom, int finalY);
    }
}
