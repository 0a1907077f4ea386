/*
 * Pull-to-refresh listener whose callback does nothing, so a refresh gesture is never acted on
 * here; one shared instance is exposed.
 */
package app.vertex.isolated.display.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class PullRefreshListener implements OnRefreshListener {

    public final static PullRefreshListener INSTANCE = new PullRefreshListener();

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
