/*
 * Connects the sliding panel to the activity: state changes go to the activity's handler, and
 * slide progress dims the mask in proportion to how far the panel is open.
 */
package project.vertex.forward.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.project.vertex.forward.view.ProjectVertexForwardActivity;

public class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final ProjectVertexForwardActivity activity;

    public PanelSlideListener(ProjectVertexForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Only the new state is passed on; the previous state is dropped.
        this.activity.onPanelStateChanged(newState);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Alpha rises linearly with the offset: 0.5 gives 0.125, and an offset of 1 gives 0.25.
        this.activity.maskView.setAlpha((slideOffset * 0.25f) + 0.0f);
        // The mask is GONE only at exactly offset 0 and VISIBLE at any other offset.
        if (slideOffset == 0.0f) {
            this.activity.maskView.setVisibility(View.GONE);
        } else {
            this.activity.maskView.setVisibility(View.VISIBLE);
        }
    }
}
