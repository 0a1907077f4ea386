/*
 * On click, collapses the activity's sliding panel from any state other than collapsed; a click
 * never opens it.
 */
package project.vertex.forward.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.project.vertex.forward.view.ProjectVertexForwardActivity;

public class SlideToggleClickListener implements View.OnClickListener {
    public final ProjectVertexForwardActivity activity;

    public SlideToggleClickListener(ProjectVertexForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click while the panel is already collapsed does nothing.
        if (this.activity.slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.activity.collapsePanel();
        }
    }
}
