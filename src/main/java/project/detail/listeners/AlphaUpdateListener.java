/*
 * Forwards each animation frame's value to the activity's search result mask as its alpha, so an
 * animator running from 0 to 1 fades the mask in.
 */
package project.detail.listeners;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProjectDetailActivity activity;

    public AlphaUpdateListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with float values; any other value type throws
        // ClassCastException.
        float value = (float) animation.getAnimatedValue();
        activity.searchResultMask.setAlpha(value);
    }
}
