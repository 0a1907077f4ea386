/*
 * Stateless, so the single INSTANCE can be given to any refresh layout that needs a refresh
 * listener with no action.
 */
package view.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shared instance. Pulling to refresh does nothing.
 */
public final class NoOpRefreshListener implements OnRefreshListener {

  public static final NoOpRefreshListener INSTANCE = new NoOpRefreshListener();

  @Override
  public final void onRefresh(RefreshLayout it) {
  }
}
