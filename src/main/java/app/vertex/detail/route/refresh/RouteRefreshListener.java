/*
 * Lets a route list have a refresh listener set, with pull-to-refresh gestures starting no reload.
 */
package app.vertex.detail.route.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shared refresh listener; onRefresh starts no reload.
 */
public final class RouteRefreshListener implements OnRefreshListener {
    /**
     * One instance suffices because the listener keeps no state.
     */
    public static final RouteRefreshListener instance = new RouteRefreshListener();

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
    }
}
