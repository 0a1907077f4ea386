/*
 * Applies each frame's animated value as the alpha of the activity's indicator view, so the view
 * fades along with the animator.
 */
package app.main.callback;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.main.view.MainActivity;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MainActivity activity;

    public AlphaUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator, such as one made with ValueAnimator.ofFloat.
        float alpha = (float) animation.getAnimatedValue();
        activity.indicatorView.setAlpha(alpha);
    }
}
