package view.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

/**
 * Shared instance. Pulling to refresh does nothing; it only reads the activity tag.
 */
public final class NoOpRefreshListener implements OnRefreshListener {

  public static final NoOpRefreshListener INSTANCE = new NoOpRefreshListener();

  @Override
  public final void onRefresh(RefreshLayout it) {
    final String TAG = VertexIsolatedSearchActivity.TAG;
  }
}
