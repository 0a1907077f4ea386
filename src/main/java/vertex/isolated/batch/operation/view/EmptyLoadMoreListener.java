/*
 * A shared, stateless load-more listener that does nothing when load-more fires. Use the single
 * static instance.
 */
package vertex.isolated.batch.operation.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class EmptyLoadMoreListener implements OnLoadMoreListener {

    public static final EmptyLoadMoreListener instance = new EmptyLoadMoreListener();

    @Override
    public final void onLoadMore(RefreshLayout refresh) {
    }
}
