/*
 * Fades the activity's mask view by copying each frame's animated value into the mask's alpha.
 */
package project.vertex.forward.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.project.vertex.forward.view.ProjectVertexForwardActivity;

public class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProjectVertexForwardActivity activity;

    public AlphaAnimationListener(ProjectVertexForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails on the first frame.
        float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
        this.activity.maskView.setAlpha(floatValue);
    }
}
