/*
 * Shared stateless refresh listener whose callback does nothing, so a pull-to-refresh starts no
 * reload through it.
 */
package main.search.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class SearchRefreshListener implements OnRefreshListener {

    public static final SearchRefreshListener INSTANCE = new SearchRefreshListener();

    @Override
    public final void onRefresh(RefreshLayout layout) {
    }
}
