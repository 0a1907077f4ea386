/*
 * Animator update listener that writes each animated value into one slot of a
 * BallPulseController's scaleValues array and then requests a redraw.
 */
package recycler.indicator;

import android.animation.ValueAnimator;

/**
 * 更新指定下标的缩放值并重绘
 */
public class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BallPulseController controller;
    public final int index;

    public IndicatorUpdateListener(BallPulseController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // index must be 0 to 2 for the three-entry array; postInvalidate may be called from any
        // thread and schedules the redraw.
        controller.scaleValues[index] = (float) animation.getAnimatedValue();
        controller.targetView.postInvalidate();
    }
}
