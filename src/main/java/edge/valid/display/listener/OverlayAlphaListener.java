package edge.valid.display.listener;

import android.animation.ValueAnimator;

/**
 * Fades the search result mask out by applying each animated value as its alpha.
 */
public class OverlayAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity;

    public OverlayAlphaListener(com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this unboxing cast throws.
        float value = (float) animation.getAnimatedValue();
        activity.searchResultMaskView.setAlpha(value);
    }
}
