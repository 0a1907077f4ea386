/*
 * Sets the alpha of the activity's search result mask to each animated float value, the same view
 * ActivityAlphaListener updates.
 */
package app.edge.filter.display.task;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

public class ToolbarAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final EdgeFilterDisplayActivity activity;

    public ToolbarAlphaListener(EdgeFilterDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator such as ValueAnimator.ofFloat; other value types fail
        // here.
        float value = (Float) animation.getAnimatedValue();
        activity.searchResultMask.setAlpha(value);
    }
}
