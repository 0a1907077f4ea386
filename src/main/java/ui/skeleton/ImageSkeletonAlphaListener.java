/*
 * Fades the image, title and content placeholders of an image skeleton cell in step with an int
 * alpha animation.
 */
package ui.skeleton;

import android.animation.ValueAnimator;

import com.selvotra.awesome.view.widget.loading.skeleton.ImageSkeletonLoadingView;

public class ImageSkeletonAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final ImageSkeletonLoadingView.ImageAdapter.ImageViewHolder target;

    public ImageSkeletonAlphaListener(ImageSkeletonLoadingView.ImageAdapter skeletonAdapter, ImageSkeletonLoadingView.ImageAdapter.ImageViewHolder target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The int value is divided by 255 to get an alpha: 51 becomes 0.2, and 255 becomes 1.0.
        // Any value that is not an Integer throws a ClassCastException.
        float value = ((int) animator.getAnimatedValue()) / 255.0f;
        target.imageView.setAlpha(value);
        target.titleView.setAlpha(value);
        target.topContentView.setAlpha(value);
        target.bottomContentView.setAlpha(value);
    }
}
