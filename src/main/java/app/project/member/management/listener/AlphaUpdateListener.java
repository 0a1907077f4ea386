/*
 * Drives the management screen's mask opacity from a running animator, applying each animated
 * value as the mask's alpha.
 */
package app.project.member.management.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.project.member.management.view.ProjectMemberManagementActivity;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProjectMemberManagementActivity activity;

    public AlphaUpdateListener(ProjectMemberManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires the animator to produce Float values; any other type throws
        // ClassCastException.
        float value = (float) animator.getAnimatedValue();
        activity.maskView.setAlpha(value);
    }
}
