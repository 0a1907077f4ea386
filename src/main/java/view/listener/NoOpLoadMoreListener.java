package view.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

/**
 * Shared instance. Loading more does nothing; it only reads the activity tag.
 */
public final class NoOpLoadMoreListener implements OnLoadMoreListener {

  public static final NoOpLoadMoreListener INSTANCE = new NoOpLoadMoreListener();

  @Override
  public final void onLoadMore(RefreshLayout it) {
    final String TAG = VertexIsolatedSearchActivity.TAG;

  }
}
