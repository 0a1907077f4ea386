/*
 * Drives the search result mask's opacity from a ValueAnimator, so each animation frame sets the
 * mask's alpha to the animator's current value.
 */
package app.edge.user.display.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final EdgeUserDisplayActivity activity;

    public AlphaUpdateListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built over floats, such as one from ValueAnimator.ofFloat;
        // any other value type fails here with ClassCastException.
        float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
        this.activity.searchResultMask.setAlpha(floatValue);
    }
}
