/*
 * Click handler that collapses the activity's sliding panel through collapsePanel, but only when
 * the panel is in a state other than COLLAPSED. Clicking an already collapsed panel does nothing.
 */
package project.add.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

// Collapses the panel on click when it is not collapsed yet
public class PanelToggleClickListener implements View.OnClickListener {
    public final ProjectAddActivity activity;

    public PanelToggleClickListener(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.collapsePanel();
        }
    }
}
