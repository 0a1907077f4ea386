/*
 * Click handler that collapses the detail screen's sliding panel, and does nothing while the panel
 * is already collapsed.
 */
package app.mind.vertex.detail.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

public class PanelCollapseClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public PanelCollapseClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VertexDetailActivity activity = this.activity;
        // Every panel state other than COLLAPSED leads to collapsePanel.
        if (activity.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.collapsePanel();
        }
    }
}
