/*
 * Copies each animation frame's value onto the search activity's mask view alpha.
 */
package vertex.search.listeners;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final VertexSearchActivity activity;

    public AlphaAnimatorListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast unboxes a Float, so the animator must produce float values or this line throws
        // ClassCastException.
        float alpha = (float) animator.getAnimatedValue();
        activity.mMaskView.setAlpha(alpha);
    }
}
