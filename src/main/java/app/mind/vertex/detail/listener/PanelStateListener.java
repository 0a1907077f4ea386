/*
 * Keeps the detail screen in step with its sliding panel. New panel states are forwarded to the
 * activity. Each slide offset sets the info mask's alpha and visibility and hides the soft
 * keyboard while the panel is off its zero offset. It then refreshes the link add visibility and
 * view order.
 */
package app.mind.vertex.detail.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

public class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final VertexDetailActivity activity;

    public PanelStateListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        String message = "onPanelStateChanged " + newState;
        // Only the new state reaches the activity; previousState is not passed on.
        activity.onPanelStateChanged(newState);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        VertexDetailActivity activity = this.activity;

        // The mask alpha grows linearly with the offset: 0 gives alpha 0, 0.5 gives 0.125, and 1
        // gives 0.25.
        activity.infoMaskView.setAlpha(slideOffset * 0.25F + 0.0F);

        // Only an offset of exactly zero removes the mask from layout; any other offset keeps it
        // visible.
        if (slideOffset == 0) {
            activity.infoMaskView.setVisibility(View.GONE);
        } else {
            activity.infoMaskView.setVisibility(View.VISIBLE);

            // hide soft keyboard while pop.
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus == null) {
                    // With no focused view, a new View supplies the window token, so the hide call
                    // is still made and no null is dereferenced.
                    currentFocus = new View(activity);
                }
                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }

        activity.updateLinkAddVisibility();
        // Passes true only when the offset is exactly zero.
        activity.bringViewsToFront(slideOffset == 0);
    }
}
