/*
 * Lets a route list have a load-more listener set, with SmartRefreshLayout load-more gestures
 * starting no fetch.
 */
package app.vertex.detail.route.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Shared load-more listener; onLoadMore loads nothing.
 */
public final class RouteLoadMoreListener implements OnLoadMoreListener {
    /**
     * One instance suffices because the listener keeps no state.
     */
    public static final RouteLoadMoreListener instance = new RouteLoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
    }
}
