/*
 * Animator update listener that sets the search result mask view's alpha to each animated float
 * value, doing the same work as SearchBarAlphaUpdater.
 */
package main.search.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchOverlayAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final MainSearchActivity activity;

    public SearchOverlayAlphaUpdater(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float val = (float) valueAnimator.getAnimatedValue();
        activity.searchResultMaskView.setAlpha(val);
    }
}
