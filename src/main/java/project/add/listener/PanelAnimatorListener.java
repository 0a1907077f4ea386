package project.add.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.project.add.view.ProjectAddActivity;

/**
 * End of the mask fade-in of the new project panel; the optional action runs when it is done.
 */
public class PanelAnimatorListener extends AnimatorListenerAdapter {
    public final ProjectAddActivity activity;
    public final ProjectAddActivity.PanelAction action;

    public PanelAnimatorListener(ProjectAddActivity activity, ProjectAddActivity.PanelAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (action != null) {
            action.execute();
        }
    }
}
