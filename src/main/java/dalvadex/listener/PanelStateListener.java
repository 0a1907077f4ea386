/*
 * Bridges sliding panel callbacks to the activity. Finished state changes are forwarded to
 * onPanelStateChanged, and each slide step dims the mask view in step with the slide offset.
 */
package dalvadex.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;

/**
 * 面板状态监听器
 */
public class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final DalvaDexActivity activity;

    public PanelStateListener(DalvaDexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {  //完成后的状态
        String line = "onPanelStateChanged " + newState;
        activity.onPanelStateChanged(newState);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        final float ALPHA_FULL = 0.25f;
        // Alpha grows linearly with the offset: offset 0.5 gives 0.125, and offset 1 gives 0.25.
        activity.maskView.setAlpha(0 + ALPHA_FULL * slideOffset);
        // At offset 0 the mask is set to GONE, so it takes no part in layout; any other offset
        // shows it again.
        if (slideOffset == 0) {
            activity.maskView.setVisibility(View.GONE);
        } else {
            activity.maskView.setVisibility(View.VISIBLE);
        }
    }
}
