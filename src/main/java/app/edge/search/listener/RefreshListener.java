/*
 * A shared, stateless refresh handler whose onRefresh does nothing, so a pull to refresh starts no
 * reload.
 */
package app.edge.search.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    public static final RefreshListener INSTANCE = new RefreshListener();
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
    }
}
