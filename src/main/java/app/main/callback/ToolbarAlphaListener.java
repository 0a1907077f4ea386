/*
 * Copies each animated value to the alpha of the activity's indicator view, frame by frame, while
 * the animator runs.
 */
package app.main.callback;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.main.view.MainActivity;

public class ToolbarAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final MainActivity activity;

    public ToolbarAlphaListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // This needs a float-valued animator; other value types fail the cast.
        float alpha = (float) animation.getAnimatedValue();
        activity.indicatorView.setAlpha(alpha);
    }
}
