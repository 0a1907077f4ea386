package app.main.common.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * touch comes to the bottom,do not respond anything this moment
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    /**
     * Shared stateless instance; reaching the bottom of the list starts no loading.
     */
    public static final LoadMoreListener INSTANCE = new LoadMoreListener();

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
