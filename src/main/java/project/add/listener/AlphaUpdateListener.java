/*
 * Copies each frame of a ValueAnimator onto the activity's maskView as its alpha. The animator
 * must produce Float values, such as one built with ValueAnimator.ofFloat, or the cast in
 * onAnimationUpdate fails.
 */
package project.add.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

// Listener for ValueAnimator update, used to update maskView alpha value
public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProjectAddActivity activity;

    public AlphaUpdateListener(ProjectAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float)animation.getAnimatedValue();
        activity.maskView.setAlpha(alpha);
    }
}
