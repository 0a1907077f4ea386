/*
 * Listens to the remove screen's vertical sliding panel and lets the fragment update its title
 * whenever the panel's state changes; slide offsets are ignored.
 */
package app.project.member.remove.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;

public class RemovePanelListener implements SlideVerticalPanelLayout.PanelSlideListener {

    public final ProjectMemberRemoveActionFragment fragment;

    public RemovePanelListener(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // nothing to do while the panel slides
    }

    @Override
    public void onPanelStateChanged(View panel,
                                    SlideVerticalPanelLayout.PanelState previousState,
                                    SlideVerticalPanelLayout.PanelState newState) {
        String message = "onPanelStateChanged " + newState;
        // Only the new state is passed on; the previous state is not consulted.
        fragment.updateTitleForPanelState(newState);
    }

}
