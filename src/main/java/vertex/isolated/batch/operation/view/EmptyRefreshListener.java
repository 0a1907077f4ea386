/*
 * A shared, stateless refresh listener whose callback does nothing, so a triggered refresh
 * performs no work.
 */
package vertex.isolated.batch.operation.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class EmptyRefreshListener implements OnRefreshListener {

    public static final EmptyRefreshListener instance = new EmptyRefreshListener();

    @Override
    public final void onRefresh(RefreshLayout refresh) {
    }
}
