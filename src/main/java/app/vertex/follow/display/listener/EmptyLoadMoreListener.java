/*
 * Load-more listener with an empty body, shared as one instance so a refresh layout can be given a
 * handler that does no paging.
 */
package app.vertex.follow.display.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class EmptyLoadMoreListener implements OnLoadMoreListener {
    public static final EmptyLoadMoreListener INSTANCE = new EmptyLoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
    }
}
