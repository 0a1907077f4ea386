/*
 * Adds swipe-to-go-back support to the MVP base activity. onCreate creates a
 * SwipeBackActivityHelper, onPostCreate finishes its setup, and view lookup is widened so ids
 * inside the swipe-back layout are still found.
 */
package com.selvotra.common.mvx.mvp.swipeback;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public abstract class SwipeBackActivity<T extends BasePresenter,E extends BaseModel> extends BaseActivity<T,E> {

    public SwipeBackActivityHelper swipeBackHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only after super.onCreate returns, so the field is null until then, which
        // findViewById checks for.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Checking the helper for null covers lookups made before onCreate assigns it, including
        // any made during super.onCreate.
        if (v == null && swipeBackHelper != null) {
            // Fall back to the swipe-back layout wrapping the content
            FrameLayout layout = swipeBackHelper.getSwipeBackLayout();
            return layout != null ? layout.findViewById(id) : null;
        }
        return v;
    }
}
