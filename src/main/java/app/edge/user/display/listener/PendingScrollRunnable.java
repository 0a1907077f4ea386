package app.edge.user.display.listener;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

/**
 * Scrolls the list to a row, if the row lies within the adapter's range when this runs.
 */
public class PendingScrollRunnable implements Runnable {
    public final EdgeUserDisplayActivity activity;
    public final int position;

    public PendingScrollRunnable(EdgeUserDisplayActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (position >= 0 && position < activity.messageListAdapter.getItemCount()) {
            activity.messagesList.smoothScrollToPosition(position);
        }
    }
}
