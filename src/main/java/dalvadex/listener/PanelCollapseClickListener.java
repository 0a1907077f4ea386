/*
 * Click handler that collapses the activity's sliding panel unless the panel already reports
 * COLLAPSED.
 */
package dalvadex.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;

//面板收起点击
public class PanelCollapseClickListener implements View.OnClickListener {
    public final DalvaDexActivity activity;

    public PanelCollapseClickListener(DalvaDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SlidingUpPanelLayout.PanelState panelState = activity.slidingPanel.getPanelState();
        // Every state other than COLLAPSED leads to collapsePanel, so the check only skips
        // redundant collapse calls.
        if (panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.collapsePanel();
        }
    }
}
