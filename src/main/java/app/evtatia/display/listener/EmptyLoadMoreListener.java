/*
 * Shared no-op load-more handler; the single INSTANCE can be installed where pull-up loading must
 * do nothing.
 */
package app.evtatia.display.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class EmptyLoadMoreListener implements OnLoadMoreListener {
  public static final EmptyLoadMoreListener INSTANCE = new EmptyLoadMoreListener();

  @Override
  public final void onLoadMore(RefreshLayout refreshLayout) {
  }
}
