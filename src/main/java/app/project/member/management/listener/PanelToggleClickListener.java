/*
 * Collapses the management screen's sliding panel when its toggle view is clicked.
 */
package app.project.member.management.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.project.member.management.view.ProjectMemberManagementActivity;

public class PanelToggleClickListener implements View.OnClickListener {

    public final ProjectMemberManagementActivity activity;

    public PanelToggleClickListener(ProjectMemberManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the panel is not already COLLAPSED, so clicks on a collapsed panel do
        // nothing.
        if (activity.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.collapsePanel();
        }
    }
}
