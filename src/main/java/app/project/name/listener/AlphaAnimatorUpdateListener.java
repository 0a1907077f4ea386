/*
 * Feeds each animated value of a ValueAnimator into the alpha of the activity's mask view, so the
 * animator drives the mask's fade.
 */
package app.project.name.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.project.name.view.ProjectNameActivity;

public class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProjectNameActivity activity;

    public AlphaAnimatorUpdateListener(ProjectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Requires a float-valued animator; any other value type fails this cast.
        float val = (float) animation.getAnimatedValue();
        activity.maskView.setAlpha(val);
    }
}
