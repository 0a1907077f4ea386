/*
 * Shared stateless load-more listener whose callback does nothing, so a load-more gesture starts
 * no loading through it.
 */
package main.search.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class SearchLoadMoreListener implements OnLoadMoreListener {

    public static final SearchLoadMoreListener INSTANCE = new SearchLoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout layout) {
    }
}
