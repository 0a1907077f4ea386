/*
 * Deferred task that smooth-scrolls the follow list to a stored position if that position still
 * exists.
 */
package app.vertex.follow.display.listener;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

public class ScrollToPositionRunnable implements Runnable {
    public final PelbeTixDisplayActivity activity;
    public final int position;

    public ScrollToPositionRunnable(PelbeTixDisplayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The bound is checked when the task runs, not when it is built, because the adapter may
        // have changed in between; a stale position is dropped.
        if (position >= 0 && position < activity.followAdapter.getItemCount()) {
            activity.followList.smoothScrollToPosition(position);
        }
    }
}
