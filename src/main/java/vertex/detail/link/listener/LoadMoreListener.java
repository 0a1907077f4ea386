package vertex.detail.link.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvotra.mind.module.vertex.detail.link.view.VertexDetailLinkFragment;

/**
 * Holds no state, so one shared instance can serve every layout.
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public static final LoadMoreListener INSTANCE = new LoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        String tag = VertexDetailLinkFragment.TAG;
    }
}
