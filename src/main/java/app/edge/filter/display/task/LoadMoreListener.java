/*
 * Exposes one shared, stateless load-more handler; onLoadMore takes no action, so a layout using
 * it loads nothing more.
 */
package app.edge.filter.display.task;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
    public static final LoadMoreListener INSTANCE = new LoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
    }
}
