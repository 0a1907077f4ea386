package app.vertex.search.settings.special.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.search.settings.special.view.VertexSearchSettingsSpecialActivity;

/**
 * Ties the sliding panel to the special settings screen: state changes are forwarded to the
 * activity, and sliding drives the mask view's alpha and visibility.
 */
public class SpecialPanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final VertexSearchSettingsSpecialActivity activity;

    public SpecialPanelStateListener(VertexSearchSettingsSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        activity.onPanelStateChanged(newState);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Alpha rises from 0 when closed to 0.25 when fully open; for example slideOffset 0.5
        // gives 0.125.
        activity.maskView.setAlpha(0F + 0.25F * slideOffset);

        // Only an offset of exactly 0 hides the mask with GONE, so it takes no layout space or
        // touches; any other offset shows it.
        if (slideOffset == 0F) {
            activity.maskView.setVisibility(View.GONE);
        } else {
            activity.maskView.setVisibility(View.VISIBLE);
        }

    }
}
