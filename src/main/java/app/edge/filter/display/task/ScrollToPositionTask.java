/*
 * A Runnable that smooth-scrolls the result list to a stored position, and does nothing when that
 * position is out of the adapter's range.
 */
package app.edge.filter.display.task;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

public class ScrollToPositionTask implements Runnable {

    public final EdgeFilterDisplayActivity activity;
    public final int position;

    public ScrollToPositionTask(EdgeFilterDisplayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The range is checked when the task runs, not when it is made; with 5 items, 4 scrolls
        // while 5 or -1 returns.
        if (position < 0 || position >= activity.edgeResultAdapter.getItemCount()) {
            return;
        }
        activity.resultRecyclerView.smoothScrollToPosition(position);
    }
}
