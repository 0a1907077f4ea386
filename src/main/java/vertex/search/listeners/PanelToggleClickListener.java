/*
 * Collapses the sliding panel on click when it is in any state other than COLLAPSED; a collapsed
 * panel is left as it is, so this click never expands it.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class PanelToggleClickListener implements View.OnClickListener {

    private final VertexSearchActivity activity;

    public PanelToggleClickListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VertexSearchActivity context = activity;
        // The check keeps collapsePanel from being called on a panel that is already collapsed.
        if (context.mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            context.collapsePanel();
        }
    }
}
