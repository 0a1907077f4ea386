/*
 * Stateless, so the single INSTANCE can be given to any refresh layout that needs a load-more
 * listener with no action.
 */
package view.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Shared instance. Loading more does nothing.
 */
public final class NoOpLoadMoreListener implements OnLoadMoreListener {

  public static final NoOpLoadMoreListener INSTANCE = new NoOpLoadMoreListener();

  @Override
  public final void onLoadMore(RefreshLayout it) {
  }
}
