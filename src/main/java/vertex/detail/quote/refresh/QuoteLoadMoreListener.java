package vertex.detail.quote.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Shared stateless load-more listener. onLoadMore does not touch the layout.
 */
public final class QuoteLoadMoreListener implements OnLoadMoreListener {

    public static final QuoteLoadMoreListener INSTANCE = new QuoteLoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
    }
}
