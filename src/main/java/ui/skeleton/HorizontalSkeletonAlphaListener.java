/*
 * Fades the title and both content placeholders of a horizontal skeleton cell together on every
 * animator frame.
 */
package ui.skeleton;

import android.animation.ValueAnimator;

import com.selvotra.awesome.view.widget.loading.skeleton.HorizontalSkeletonLoadingView;

public class HorizontalSkeletonAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final HorizontalSkeletonLoadingView.HorizontalAdapter.HorizontalViewHolder target;

    public HorizontalSkeletonAlphaListener(HorizontalSkeletonLoadingView.HorizontalAdapter skeletonAdapter, HorizontalSkeletonLoadingView.HorizontalAdapter.HorizontalViewHolder target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Assumes an int animator running from 0 to 255, since a float value would fail the cast.
        // For example, 255 gives full opacity and 0 makes the views invisible.
        float value = ((int) animator.getAnimatedValue()) / 255.0f;
        target.titleView.setAlpha(value);
        target.topContentView.setAlpha(value);
        target.bottomContentView.setAlpha(value);
    }
}
