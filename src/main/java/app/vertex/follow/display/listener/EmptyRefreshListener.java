/*
 * Pull-to-refresh listener with an empty body, kept as one shared instance so refresh gestures
 * start no work.
 */
package app.vertex.follow.display.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class EmptyRefreshListener implements OnRefreshListener {
    public static final EmptyRefreshListener INSTANCE = new EmptyRefreshListener();

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
    }
}
