/*
 * Turns AppBarLayout offset callbacks into two subclass hooks. The first is a visible fraction
 * from 1 (expanded) to 0 (collapsed), reported only when it changes. The second is a three-way
 * State, reported only on transitions. The last fraction and the last state are kept in fields
 * between calls.
 */
package com.selvotra.awesome.view.widget.appbar;

import android.util.Log;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarLayoutStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    private static final String TAG = AppBarLayoutStateChangeListener.class.getSimpleName();

    public enum State {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    /**
     * Starting as INTERMEDIATE means a first expanded or collapsed callback fires onStateChanged,
     * while a first mid-scroll one does not.
     */
    private State mCurrentState = State.INTERMEDIATE;

    private float mCurrentOffsetPercent;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Log.v(TAG, "onOffsetChanged: verticalOffset=" + verticalOffset + " totalScrollRange=" + appBarLayout.getTotalScrollRange());
        // The offset is zero or negative, so a range of 300 with an offset of -150 gives 0.5, and
        // a zero range counts as fully expanded to avoid dividing by zero.
        float percent = appBarLayout.getTotalScrollRange() == 0 ? 1f : 1 - Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
        if (mCurrentOffsetPercent != percent) {
            mCurrentOffsetPercent = percent;
            onOffsetChanged(appBarLayout, percent);
        }

        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.INTERMEDIATE) {
                onStateChanged(appBarLayout, State.INTERMEDIATE);
            }
            mCurrentState = State.INTERMEDIATE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * @param alpha percentage of collapse : 0.0f(COLLAPSED) ~ 1.0f(EXPANDED), between 0.0f and 1.0f for INTERMEDIATE
     */
    public abstract void onOffsetChanged(AppBarLayout layoutView, float alpha);
}
