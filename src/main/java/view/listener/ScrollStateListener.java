/*
 * Keeps the result adapter's cancelled flag in step with the list's scroll state.
 * ResultItemCallback reads that flag to decide between clearing the link selection and acting on a
 * span tap.
 */
package view.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

import org.jetbrains.annotations.NotNull;

public class ScrollStateListener extends RecyclerView.OnScrollListener {

  public final VertexIsolatedSearchActivity activity;

  public ScrollStateListener(VertexIsolatedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
    // Span clicks on result items are ignored while the list is scrolling
    final boolean cancelled = (newState != RecyclerView.SCROLL_STATE_IDLE);
    // Both dragging and settling set the flag; only a return to idle clears it.
    activity.resultAdapter.cancelled = cancelled;

    super.onScrollStateChanged(recyclerView, newState);
  }
}
