package app.evtatia.display.listener;

import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;

/**
 * Runnable to scroll to the specified item position, if it lies within the adapter's range.
 */
public class ScrollToPositionRunnable implements Runnable {
  public final EvtaTiaDisplayCommonFragment fragment;
  public final int position;

  public ScrollToPositionRunnable(EvtaTiaDisplayCommonFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void run() {
    // Any position is ignored when out of range, and every position is ignored when the adapter is
    // empty. The item count is read at run time, not at construction.
    if (position >= 0 && position < fragment.adapter.getItemCount()) {
      fragment.recyclerView.smoothScrollToPosition(position);
    }
  }
}
