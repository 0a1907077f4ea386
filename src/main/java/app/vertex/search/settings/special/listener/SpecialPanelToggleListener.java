/*
 * Click listener that collapses the special settings sliding panel through the activity; a click
 * while the panel is already collapsed does nothing, so collapsePanel is never called again in
 * that state.
 */
package app.vertex.search.settings.special.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.search.settings.special.view.VertexSearchSettingsSpecialActivity;

public class SpecialPanelToggleListener implements View.OnClickListener {

    public final VertexSearchSettingsSpecialActivity activity;

    public SpecialPanelToggleListener(VertexSearchSettingsSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.collapsePanel();
        }
    }
}
