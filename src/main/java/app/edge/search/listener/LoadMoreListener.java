package app.edge.search.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

/**
 * Holds no state, so the single shared INSTANCE can be registered on any refresh layout.
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public static final LoadMoreListener INSTANCE = new LoadMoreListener();
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {

        String TAG = EvtaTiaSearchActivity.TAG;
    }
}
