/*
 * Runnable that smoothly scrolls the result list to a stored position, but only if that position
 * is still within the adapter's item count when it runs.
 */
package main.search.listener;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class ScrollToPositionRunnable implements Runnable {

    public final MainSearchActivity activity;
    public final int position;

    public ScrollToPositionRunnable(MainSearchActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The bound is checked at run time because the list can change between posting and
        // running; with 5 items, a position of 5 or -1 is ignored.
        if (position >= 0 && position < activity.mainResultAdapter.getItemCount()) {
            activity.resultRecyclerView.smoothScrollToPosition(position);
        }
    }
}
