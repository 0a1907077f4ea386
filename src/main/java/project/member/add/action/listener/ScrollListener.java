/*
 * Tells the slide panel, once a scroll comes to rest, whether the nested content is at its top;
 * changes in scrolling state are ignored.
 */
package project.member.add.action.listener;

import com.selvotra.awesome.view.widget.scrollview.ObservableNestedScrollView;
import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;

/** 面板滚动监听 */
public class ScrollListener implements ObservableNestedScrollView.ScrollStateListener {

    public final ProjectMemberAddActionFragment fragment;

    public ScrollListener(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollingChanged(boolean isScrolling) {
    }

    @Override
    public void onScrollStopped(boolean isExplicitStop, boolean isScrollToEdge, int scrollY) {
        // Applies only in project-creation mode; otherwise the panel's flag is left as it was.
        if (this.fragment.isCreatingProject) {
            // E.g. a scroll that stops at scrollY 0 sets true, and one that stops at 120 sets
            // false.
            this.fragment.slideLayout.setScrollableChildAtTop(scrollY  == 0);
        }
    }
}
