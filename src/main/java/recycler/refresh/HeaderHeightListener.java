/*
 * Animator update listener that sets the refresh header's visible height to each animated value.
 */
package recycler.refresh;

import android.animation.ValueAnimator;

import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.ArrowRefreshHeader;

public class HeaderHeightListener implements ValueAnimator.AnimatorUpdateListener {

    public final ArrowRefreshHeader header;

    public HeaderHeightListener(ArrowRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The value must be an Integer, so the animator has to be built with ValueAnimator.ofInt
        // or the cast fails.
        header.setVisibleHeight((int) valueAnimator.getAnimatedValue());
    }
}
