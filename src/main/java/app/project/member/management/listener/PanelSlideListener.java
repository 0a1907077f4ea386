/*
 * Keeps the management screen's dimming mask in step with the sliding panel and forwards panel
 * state changes to the activity.
 */
package app.project.member.management.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.project.member.management.view.ProjectMemberManagementActivity;

public class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final ProjectMemberManagementActivity activity;

    public PanelSlideListener(ProjectMemberManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Alpha rises linearly from 0 at offset 0 to 0.25 at offset 1, so offset 0.5 gives 0.125.
        activity.maskView.setAlpha(0.25f * slideOffset + 0.0f);
        // Only an offset of exactly 0 hides the mask with GONE, so it is not drawn and takes no
        // touches; any other offset shows it.
        if (slideOffset == 0.0f) {
            activity.maskView.setVisibility(View.GONE);
        } else {
            activity.maskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        String message = "onPanelStateChanged " + newState;
        activity.onPanelStateChanged(newState);
    }
}
