/*
 * Refresh handler kept as a single static instance; since it holds no state, every refresh layout
 * can share it.
 */
package app.addressbook.find.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shared stateless refresh handler; it refreshes nothing.
 */
public final class RefreshListener implements OnRefreshListener {

    public static final RefreshListener INSTANCE = new RefreshListener();

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
    }
}
