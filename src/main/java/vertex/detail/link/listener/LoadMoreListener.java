/*
 * Shared stateless load-more listener whose callback does nothing, so a load-more gesture starts
 * no loading; INSTANCE provides one reusable object.
 */
package vertex.detail.link.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
    public static final LoadMoreListener INSTANCE = new LoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
    }
}
