package vertex.detail.link.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.mind.module.vertex.detail.link.view.VertexDetailLinkFragment;

/**
 * Holds no state, so one shared instance can serve every layout.
 */
public final class RefreshListener implements OnRefreshListener {
    public static final RefreshListener INSTANCE = new RefreshListener();

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        String tag = VertexDetailLinkFragment.TAG;
    }
}
