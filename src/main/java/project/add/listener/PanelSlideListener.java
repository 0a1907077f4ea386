/*
 * Forwards sliding-panel events to the activity. A state change goes to its onPanelStateChanged,
 * and each slide step dims maskView in proportion to the slide offset.
 */
package project.add.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

// Listener for panel sliding
public class PanelSlideListener implements SlidingUpPanelLayout.PanelEventListener {
    public final ProjectAddActivity activity;

    public PanelSlideListener(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        activity.onPanelStateChanged(newState);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        float minAlpha = 0.0F, maxAlpha = 0.25F;
        // Maps the offset linearly onto the alpha. Offset 0 gives 0, offset 0.5 gives 0.125 and
        // offset 1 gives 0.25, so the mask stays at most a quarter opaque.
        float alpha = minAlpha + (maxAlpha - minAlpha) * slideOffset;
        activity.maskView.setAlpha(alpha);
        // Only at offset exactly 0 is the mask set to GONE; any other offset keeps it visible.
        if (slideOffset == 0.0F) {
            activity.maskView.setVisibility(View.GONE);
        } else {
            activity.maskView.setVisibility(View.VISIBLE);
        }
    }
}
