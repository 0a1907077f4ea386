/*
 * Sets the search result mask's alpha on every animation frame from the animator's current float
 * value, the same work AlphaUpdateListener does.
 */
package app.edge.user.display.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

public class OverlayAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final EdgeUserDisplayActivity activity;

    public OverlayAlphaListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // An animated value that is not a Float makes this cast throw.
        float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
        this.activity.searchResultMask.setAlpha(floatValue);
    }
}
