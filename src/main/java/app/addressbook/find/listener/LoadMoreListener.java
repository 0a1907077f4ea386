/*
 * Load-more handler kept as a single static instance; since it holds no state, every refresh
 * layout can share it.
 */
package app.addressbook.find.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Shared stateless load-more handler; it loads nothing.
 */
public final class LoadMoreListener implements OnLoadMoreListener {

    public static final LoadMoreListener INSTANCE = new LoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
    }
}
