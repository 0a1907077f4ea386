/*
 * Pulses every placeholder in a skeleton list row (title, both icons, both subtitles and three
 * content blocks) to the same alpha on each animation frame.
 */
package ui.skeleton;

import android.animation.ValueAnimator;

import com.selvotra.awesome.view.widget.loading.skeleton.SkeletonLoadingView;

public class SkeletonAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final SkeletonLoadingView.SkeletonAdapter.SkeletonViewHolder target;

    public SkeletonAlphaListener(SkeletonLoadingView.SkeletonAdapter skeletonAdapter, SkeletonLoadingView.SkeletonAdapter.SkeletonViewHolder target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator has to supply Integer values, because a float value fails this cast.
        // Dividing by 255 maps 0 to 255 onto an alpha from 0 to 1, so 64 gives about 0.25.
        float value = ((int) animator.getAnimatedValue()) / 255.0f;
        target.titleView.setAlpha(value);
        target.rightIcon.setAlpha(value);
        target.leftIcon.setAlpha(value);
        target.topSubTitle.setAlpha(value);
        target.bottomSubTitle.setAlpha(value);
        target.topContentView.setAlpha(value);
        target.midContentView.setAlpha(value);
        target.bottomContentView.setAlpha(value);
    }
}
