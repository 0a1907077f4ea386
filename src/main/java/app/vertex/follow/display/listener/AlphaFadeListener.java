/*
 * Feeds each frame of a running ValueAnimator into the alpha of the activity's search result mask,
 * so the animator alone sets the fade range and timing.
 */
package app.vertex.follow.display.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

public class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final PelbeTixDisplayActivity activity;

    public AlphaFadeListener(PelbeTixDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with float values, such as ofFloat; any other value
        // type throws ClassCastException on the first frame.
        float alpha = (float) animation.getAnimatedValue();
        activity.searchResultMask.setAlpha(alpha);
    }
}
