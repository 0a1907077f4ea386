/*
 * Click handler that calls collapsePanel on the activity whenever the sliding panel is in any
 * state other than COLLAPSED; a click on a panel that is already collapsed does nothing.
 */
package app.vertex.share.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

public class PanelToggleClickListener implements View.OnClickListener {

    public final VertexShareActivity activity;

    public PanelToggleClickListener(VertexShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.collapsePanel();
        }
    }
}
