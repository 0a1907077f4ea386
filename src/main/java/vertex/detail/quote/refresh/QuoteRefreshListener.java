package vertex.detail.quote.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shared stateless refresh listener. onRefresh does not touch the layout.
 */
public final class QuoteRefreshListener implements OnRefreshListener {

    public static final QuoteRefreshListener INSTANCE = new QuoteRefreshListener();

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
    }
}
