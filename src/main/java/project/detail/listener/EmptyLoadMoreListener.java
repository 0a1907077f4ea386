package project.detail.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

// Listener for SmartRefreshLayout load more on detail page
// Just an empty load more handler
public final class EmptyLoadMoreListener implements OnLoadMoreListener {
    /**
     * Stateless shared instance. Load-more gestures reach it and nothing happens.
     */
    public static final EmptyLoadMoreListener INSTANCE = new EmptyLoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
    }
}
