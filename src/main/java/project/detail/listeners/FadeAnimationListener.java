package project.detail.listeners;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

/**
 * Fades the search result mask in by applying each animated value as its alpha.
 */
public class FadeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProjectDetailActivity activity;

    public FadeAnimationListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.searchResultMask.setAlpha((float) animation.getAnimatedValue());
    }
}
