/*
 * Passes the slide panel's callbacks on to the display activity. Each state change is forwarded to
 * activity.onPanelStateChanged with the new state, while slide-offset callbacks only null-check
 * the activity and do nothing else.
 */
package edge.valid.display.listener;

import android.view.View;

import java.util.Objects;

public class PanelStateListener implements com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout.PanelSlideListener {

    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public PanelStateListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(final View panel, final com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout.PanelState previousState, final com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout.PanelState newState) {
        new StringBuilder("onPanelStateChanged ").append((Object)newState);
        // Only newState is passed on; previousState and the panel view are not, so the activity
        // cannot tell which state the panel came from.
        this.activity.onPanelStateChanged(newState);
    }

    @Override
    public void onPanelSlide(final View panelView, final float slideOffset) {
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity evtaTiaDisplayActivity = this.activity;
        Objects.requireNonNull(evtaTiaDisplayActivity);
    }

}
