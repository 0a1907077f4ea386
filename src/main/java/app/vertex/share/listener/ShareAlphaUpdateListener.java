/*
 * Animator callback that copies each animated value onto the activity's mask view as its alpha.
 */
package app.vertex.share.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

public class ShareAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VertexShareActivity activity;

    public ShareAlphaUpdateListener(VertexShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces floats. The value is applied unscaled, unlike
        // the 0.25 factor used while the panel slides.
        float value = (float) animation.getAnimatedValue();
        activity.maskView.setAlpha(value);
    }
}
