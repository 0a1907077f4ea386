/*
 * Sets up the swipe-back activity so the page can be dragged away only from its left edge, and
 * supplies empty initView and initData so subclasses need not override them.
 */
package com.selvotra.common.mvx.mvp.swipeback;

import android.os.Bundle;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public abstract class SwipeBackBaseActivity<T extends BasePresenter, E extends BaseModel> extends SwipeBackActivity<T,E> {
    public SwipeBackLayout swipeBackLayout;

    public SwipeBackBaseActivity() {
        getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, because the helper that owns the layout exists only once the
        // parent's onCreate has run.
        swipeBackLayout = swipeBackHelper.getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
