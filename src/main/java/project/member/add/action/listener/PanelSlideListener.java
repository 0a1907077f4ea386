/*
 * Listens to the vertical slide panel and passes each new panel state on to the fragment;
 * intermediate slide offsets are ignored.
 */
package project.member.add.action.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;

/** 抽屉面板滑动监听器 */
public class PanelSlideListener implements SlideVerticalPanelLayout.PanelStateListener {

    public final ProjectMemberAddActionFragment fragment;
    public PanelSlideListener(ProjectMemberAddActionFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel,
                                    SlideVerticalPanelLayout.PanelState previousState,
                                    SlideVerticalPanelLayout.PanelState newState) {
        String message = "onPanelStateChanged " + newState;
        // Only newState is passed on, so the fragment learns where the panel ended up, not where
        // it came from.
        this.fragment.onPanelStateChanged(newState);
    }

}
