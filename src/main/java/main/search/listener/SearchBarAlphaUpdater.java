/*
 * Animator update listener that copies each animated float value into the alpha of the search
 * result mask view.
 */
package main.search.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchBarAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final MainSearchActivity activity;

    public SearchBarAlphaUpdater(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects the animator to produce Float values, as one built with
        // ValueAnimator.ofFloat does.
        float val = (float) valueAnimator.getAnimatedValue();
        activity.searchResultMaskView.setAlpha(val);
    }
}
