/*
 * Horizontal scroll view that reports raw scroll offsets and a coarse scroll state of touch, fling
 * or idle. Touch moves set TOUCH_SCROLL and cancel any pending check; lifting the finger posts
 * scrollChecker, which compares getScrollX with the last polled value every scrollCheckInterval
 * milliseconds, reporting FLING while it changes and IDLE once two polls match. State detection
 * depends on setHandler being called first, since every post goes through that handler.
 */
package com.selvotra.awesome.view.widget.scrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ObservableHorizontalScrollView extends HorizontalScrollView {
    public final static String TAG = ObservableHorizontalScrollView.class.getSimpleName();

    /**
     * Sentinel far from any real offset, so the first poll after construction sees a change and
     * reports FLING at least once.
     */
    public int lastScrollX = -9999999;
    public ScrollType scrollType = ScrollType.IDLE;
    public int scrollCheckInterval = 50;

    public ScrollStateListener scrollStateListener;
    public ScrollViewListener scrollViewListener;
    public Handler handler;

    // Polls the scroll position after the finger is lifted until it stops changing
    public Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            int ox = getScrollX();
            // An unchanged position since the previous poll means scrolling has settled;
            // lastScrollX keeps this offset, so a later tap with no drag reports IDLE on its first
            // poll.
            if (ox == lastScrollX) {
                scrollType = ScrollType.IDLE;
                if (scrollStateListener != null)
                    scrollStateListener.onScrollStateChanged(scrollType);
                handler.removeCallbacks(this);
            } else {
                scrollType = ScrollType.FLING;
                if (scrollStateListener != null)
                    scrollStateListener.onScrollStateChanged(scrollType);
                lastScrollX = getScrollX();
                if (handler != null) {
                    handler.postDelayed(this, scrollCheckInterval);
                }
            }
        }
    };

    public ObservableHorizontalScrollView(@NonNull Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollViewListener != null) {
            this.scrollViewListener.onScrollChanged2(ObservableHorizontalScrollView.this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Polling starts right away; if the drag moved the view since the last settled offset,
            // the first poll reports FLING and the next one, 50 ms later by default, can report
            // IDLE.
            case MotionEvent.ACTION_UP:
                if (handler != null)
                    handler.post(scrollChecker);
                break;
            // Fires on every move event, so the listener receives TOUCH_SCROLL repeatedly during a
            // drag.
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;
                if (scrollStateListener != null)
                    scrollStateListener.onScrollStateChanged(scrollType);
                if (handler != null)
                    handler.removeCallbacks(scrollChecker);
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnScrollStateChangedListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public enum ScrollType {
        IDLE,
        TOUCH_SCROLL,
        FLING
    }

    public interface ScrollStateListener {
        void onScrollStateChanged(ScrollType scrollType);
    }

    public interface ScrollViewListener {
        void onScrollChanged2(ObservableHorizontalScrollView scrollView,
                              int x, int y, int oldx, int oldy);
    }

}
