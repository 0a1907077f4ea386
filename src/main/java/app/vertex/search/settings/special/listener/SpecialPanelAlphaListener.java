/*
 * Animator listener that copies each animated value straight onto the special settings mask view
 * as its alpha, so the animator's range is the fade range.
 */
package app.vertex.search.settings.special.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.vertex.search.settings.special.view.VertexSearchSettingsSpecialActivity;

public class SpecialPanelAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final VertexSearchSettingsSpecialActivity activity;

    public SpecialPanelAlphaListener(VertexSearchSettingsSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values for this cast to succeed.
        float value = (Float) valueAnimator.getAnimatedValue();
        activity.maskView.setAlpha(value);
    }
}
