package app.mind.vertex.detail.listener;

import android.animation.ValueAnimator;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Applies the animated alpha to the search result mask while it fades in.
 */
public class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VertexDetailActivity activity;

    public AlphaAnimatorUpdateListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.searchResultMaskView.setAlpha((Float) animation.getAnimatedValue());
    }
}
