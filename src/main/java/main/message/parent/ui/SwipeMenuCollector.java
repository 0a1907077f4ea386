/*
 * Collects the swipe-menu recycler view of every message-list fragment in a stream into a list
 * supplied by the caller.
 */
package main.message.parent.ui;

import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.swipemenu.SuperSwipeMenuRecyclerView;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;
import com.selvotra.mind.module.main.message.common.view.MainMessageCommonFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class SwipeMenuCollector implements com.annimon.stream.function.Consumer {
    /**
     * The caller owns this list and it is only appended to, so it keeps growing across fragments
     * and across calls.
     */
    public final List swipeMenuViews;

    public SwipeMenuCollector(List list) {
        this.swipeMenuViews = list;
    }

    @Override
    public final void accept(Object obj) {
        List list = this.swipeMenuViews;
        BaseFragment baseFragment = (BaseFragment) obj;
        // Fragments of other types add nothing.
        if (baseFragment instanceof MainMessageCommonFragment) {
            MainCommonFragment mainCommonFragment = (MainMessageCommonFragment) baseFragment;
            Objects.requireNonNull(mainCommonFragment);
            // One recycler view is added per matching fragment; wrapping the array in an ArrayList
            // only turns that single view into a collection for addAll.
            list.addAll(new ArrayList(Arrays.asList(new SuperSwipeMenuRecyclerView[]{mainCommonFragment.recyclerView})));
        }
    }
}
