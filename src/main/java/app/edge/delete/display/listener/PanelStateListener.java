/*
 * Slide-panel listener that forwards only state changes to the activity's onPanelStateChanged,
 * passing the new state; slide offsets and the previous state are ignored.
 */
package app.edge.delete.display.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;

public class PanelStateListener implements SlideVerticalPanelLayout.PanelSlideListener {

    public final EdgeDeleteDisplayActivity activity;

    public PanelStateListener(EdgeDeleteDisplayActivity activity) {
        this.activity = activity;
    }

    /**
     * Offset updates during dragging are dropped, so the activity hears only about state changes.
     */
    @Override
    public void onPanelSlide(View slidePanel, float offset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlideVerticalPanelLayout.PanelState previousState, SlideVerticalPanelLayout.PanelState currentState) {
        activity.onPanelStateChanged(currentState);
    }
}
