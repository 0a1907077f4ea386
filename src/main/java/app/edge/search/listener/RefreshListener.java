package app.edge.search.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

/**
 * Holds no state, so the single shared INSTANCE can be registered on any refresh layout.
 */
public final class RefreshListener implements OnRefreshListener {
    public static final RefreshListener INSTANCE = new RefreshListener();
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        String TAG = EvtaTiaSearchActivity.TAG;
    }
}
