/*
 * Fades the activity's mask view by copying each animation frame's value into its alpha; the
 * animator must produce float values, because the value is cast to float.
 */
package dalvadex.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.edge.move.view.DalvaDexActivity;

//透明度动画
public class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DalvaDexActivity activity;

    public AlphaAnimatorListener(DalvaDexActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        activity.maskView.setAlpha(alpha);
    }
}
