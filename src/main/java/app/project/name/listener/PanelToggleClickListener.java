/*
 * On click, collapses the activity's sliding panel through collapsePanel whenever its state is
 * anything but COLLAPSED, so clicks while it is already collapsed do nothing.
 */
package app.project.name.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.project.name.view.ProjectNameActivity;

public class PanelToggleClickListener implements View.OnClickListener {
    public final ProjectNameActivity activity;

    public PanelToggleClickListener(ProjectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.collapsePanel();
        }
    }
}
