/*
 * Ties the sliding panel to the activity. State changes are forwarded to the activity, and each
 * slide step sets the mask's opacity and visibility from the slide offset.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    private final VertexSearchActivity activity;

    public PanelSlideListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        // Only the new state is passed on; the panel and the previous state are dropped.
        activity.onPanelStateChanged(newState);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        float startWeight = 0.0F;
        float endWeight = 0.25F;
        VertexSearchActivity context = activity;
        // Linear interpolation from 0 to 0.25: offset 0.5 gives alpha 0.125, and a fully expanded
        // panel (offset 1) gives 0.25.
        float alpha = startWeight + slideOffset * (endWeight - startWeight);
        context.mMaskView.setAlpha(alpha);
        // At offset exactly 0 the mask is taken out of layout so it no longer covers the page; any
        // other offset shows it.
        if (slideOffset == 0.0F) {
            context.mMaskView.setVisibility(View.GONE);
        } else {
            context.mMaskView.setVisibility(View.VISIBLE);
        }
    }
}
