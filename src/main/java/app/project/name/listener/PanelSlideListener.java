/*
 * Bridges the sliding panel's callbacks to the activity. State changes are forwarded with only the
 * new state. Each slide step sets the mask's alpha in proportion to the slide offset and hides the
 * mask entirely at offset 0.
 */
package app.project.name.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.project.name.view.ProjectNameActivity;

public class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final ProjectNameActivity activity;

    public PanelSlideListener(ProjectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        activity.onPanelStateChanged(newState);
    }

    @Override
    public void onPanelSlide(View view, float slideOffset) {
        // Mask fades in up to 0.25 alpha as the panel slides open
        float alpha = 0.25F * slideOffset + 0.0F;
        activity.maskView.setAlpha(alpha);

        // At offset 0 the mask is set GONE; any other offset, for example 0.4 giving alpha 0.1,
        // makes it VISIBLE.
        if (slideOffset == 0) {
            activity.maskView.setVisibility(View.GONE);
        } else {
            activity.maskView.setVisibility(View.VISIBLE);
        }
    }
}
