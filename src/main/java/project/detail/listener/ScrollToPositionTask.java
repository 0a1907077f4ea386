/*
 * Runnable that smoothly scrolls the fragment's list to a position fixed at construction.
 */
package project.detail.listener;

import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;

// Smooth scroll to target position
public class ScrollToPositionTask implements Runnable {
    public final ProjectDetailCommonFragment fragment;
    public final int position;

    public ScrollToPositionTask(ProjectDetailCommonFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // Scroll vertically to position
        int position = this.position;
        // The bounds are checked when the task runs, against the current item count. A position of
        // 5 after the list has shrunk to 5 items is skipped.
        if (position >= 0 && position < this.fragment.adapter.getItemCount()) {
            this.fragment.recyclerView.smoothScrollToPosition(this.position);
        }
    }
}
