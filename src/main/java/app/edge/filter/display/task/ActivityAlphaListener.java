/*
 * Copies each animation frame's value onto the alpha of the activity's search result mask, so a
 * float ValueAnimator fades the mask.
 */
package app.edge.filter.display.task;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

public class ActivityAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final EdgeFilterDisplayActivity activity;

    public ActivityAlphaListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce Float values, as ValueAnimator.ofFloat does; any
        // other type fails here.
        float value = (Float) animation.getAnimatedValue();
        activity.searchResultMask.setAlpha(value);
    }
}
