/*
 * Connects the sliding panel to the activity. State changes are forwarded to the activity's
 * handler, and each slide step adjusts the alpha and visibility of the mask view behind the panel.
 */
package vertex.share.authorization.view;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.share.authorization.view.VertexShareAuthorizationActivity;

public class VertexShareAuthorizationPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final VertexShareAuthorizationActivity activity;

    public VertexShareAuthorizationPanelListener(VertexShareAuthorizationActivity vertexShareAuthorizationActivity) {
        this.activity = vertexShareAuthorizationActivity;
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState2) {
        // Only the new state is passed on; the previous state is dropped.
        this.activity.onPanelStateChanged(panelState2);
    }

    @Override
    public void onPanelSlide(View view, float f) {
        VertexShareAuthorizationActivity vertexShareAuthorizationActivity = this.activity;
        // Alpha grows linearly with the slide offset, capped at 0.25 at full offset. For example,
        // an offset of 0.5 gives 0.125 and an offset of 1 gives 0.25.
        vertexShareAuthorizationActivity.maskView.setAlpha((0.25f * f) + 0.0f);
        // The mask is removed only at offset exactly 0.
        if (f == 0.0f) {
            this.activity.maskView.setVisibility(View.GONE);
        } else {
            // Any nonzero offset, however small, keeps the mask laid out and drawn.
            this.activity.maskView.setVisibility(View.VISIBLE);
        }
    }
}
