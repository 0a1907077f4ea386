/*
 * A shared, stateless load-more handler whose callback does nothing, so pulling to load more
 * starts no work.
 */
package app.edge.search.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
    public static final LoadMoreListener INSTANCE = new LoadMoreListener();
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {

    }
}
