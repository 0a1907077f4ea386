/*
 * Load-more listener whose callback does nothing, so a load-more gesture is never acted on here;
 * one shared instance is exposed.
 */
package app.vertex.isolated.display.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {

    public final static LoadMoreListener INSTANCE = new LoadMoreListener();

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
