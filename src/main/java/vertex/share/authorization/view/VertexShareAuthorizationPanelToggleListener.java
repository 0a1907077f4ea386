/*
 * Click handler that collapses the activity's sliding panel whenever it is in any state other than
 * collapsed. A tap while the panel is already collapsed does nothing, so this handler never
 * expands the panel.
 */
package vertex.share.authorization.view;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.share.authorization.view.VertexShareAuthorizationActivity;

public class VertexShareAuthorizationPanelToggleListener implements View.OnClickListener {
    public final VertexShareAuthorizationActivity activity;

    public VertexShareAuthorizationPanelToggleListener(VertexShareAuthorizationActivity vertexShareAuthorizationActivity) {
        this.activity = vertexShareAuthorizationActivity;
    }

    @Override
    public void onClick(View view) {
        VertexShareAuthorizationActivity vertexShareAuthorizationActivity = this.activity;
        if (vertexShareAuthorizationActivity.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.activity.collapsePanel();
        }
    }
}
