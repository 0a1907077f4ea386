/*
 * Sets the search result mask's alpha to the animator's current value on every animation frame.
 */
package app.edge.search.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

public class ViewAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final EvtaTiaSearchActivity activity;

    public ViewAlphaUpdateListener(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException on the
        // first update.
        float progress = (Float) animation.getAnimatedValue();
        activity.searchResultMask.setAlpha(progress);
    }
}
