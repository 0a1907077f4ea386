/*
 * Runnable that jumps without animation to the last adapter position, for example position 9 when
 * there are 10 items. With no items it does nothing, which avoids a scroll to -1.
 */
package project.detail.listener;

import com.selvotra.mind.module.project.detail.common.view.ProjectDetailCommonFragment;

// Scroll to bottom task
public class ScrollToBottomTask implements Runnable {
    public final ProjectDetailCommonFragment fragment;

    public ScrollToBottomTask(ProjectDetailCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter.getItemCount() > 0) {
            fragment.recyclerView.getLayoutManager().scrollToPosition(fragment.adapter.getItemCount() - 1);
        }
    }
}
