/*
 * Exposes one shared, stateless refresh handler; onRefresh takes no action, so pull-to-refresh
 * reloads nothing.
 */
package app.edge.filter.display.task;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    public static final RefreshListener INSTANCE = new RefreshListener();

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
    }
}
