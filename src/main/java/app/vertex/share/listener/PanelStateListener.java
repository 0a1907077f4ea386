/*
 * Links the sliding panel to VertexShareActivity: each state change is forwarded to the activity,
 * and the slide offset sets the alpha and visibility of the activity's mask view.
 */
package app.vertex.share.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

public class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final VertexShareActivity activity;

    public PanelStateListener(VertexShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        String message = "onPanelStateChanged " + newState;
        activity.onPanelStateChanged(newState);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // the mask fades in up to a quarter of full opacity
        activity.maskView.setAlpha(0.25F * slideOffset);
        // At an offset of exactly 0 the mask becomes GONE. Any other value, even 0.01, makes it
        // VISIBLE again. For example, an offset of 0.5 gives an alpha of 0.125, and 1.0 gives
        // 0.25.
        if (slideOffset == 0) {
            activity.maskView.setVisibility(View.GONE);
        }
        else {
            activity.maskView.setVisibility(View.VISIBLE);
        }
    }
}
