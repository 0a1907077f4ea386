package app.mind.vertex.detail.listener;

import android.animation.ValueAnimator;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Applies the animated alpha to the search result mask while it fades out.
 */
public class FadeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VertexDetailActivity activity;

    public FadeAnimatorUpdateListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.searchResultMaskView.setAlpha((Float) animation.getAnimatedValue());
    }
}
