/*
 * Copies each animated value onto the search result mask's alpha while the animation runs.
 */
package app.edge.search.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

public class ViewAlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final EvtaTiaSearchActivity activity;

    public ViewAlphaFadeListener(EvtaTiaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator, and any other value type throws
        // ClassCastException.
        float alpha = (Float) animation.getAnimatedValue();
        activity.searchResultMask.setAlpha(alpha);
    }
}
