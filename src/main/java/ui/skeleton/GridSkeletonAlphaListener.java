/*
 * Fades the title and content placeholders of a grid skeleton cell as the animator runs.
 */
package ui.skeleton;

import android.animation.ValueAnimator;

import com.selvotra.awesome.view.widget.loading.skeleton.GridSkeletonLoadingView;

public class GridSkeletonAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final GridSkeletonLoadingView.GridAdapter.GridViewHolder target;

    public GridSkeletonAlphaListener(GridSkeletonLoadingView.GridAdapter skeletonAdapter, GridSkeletonLoadingView.GridAdapter.GridViewHolder target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values from 0 to 255, as ofInt does. Each value is
        // scaled to an alpha from 0 to 1, so 128 gives about 0.5.
        float value = ((int) animator.getAnimatedValue()) / 255.0f;
        target.titleView.setAlpha(value);
        target.topContentView.setAlpha(value);
        target.bottomContentView.setAlpha(value);
    }
}
