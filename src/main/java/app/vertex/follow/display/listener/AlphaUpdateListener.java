/*
 * Copies each animated value of a ValueAnimator onto the alpha of the activity's search result
 * mask, leaving the start, end and duration to whoever builds the animator.
 */
package app.vertex.follow.display.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PelbeTixDisplayActivity activity;

    public AlphaUpdateListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs float values from the animator; int or object values throw
        // ClassCastException here.
        float alpha = (float) animation.getAnimatedValue();
        activity.searchResultMask.setAlpha(alpha);
    }
}
