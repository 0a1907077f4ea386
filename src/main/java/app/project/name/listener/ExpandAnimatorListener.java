package app.project.name.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.project.name.view.ProjectNameActivity;

/**
 * End of the mask fade-in of the project name panel; the optional callback runs when it is done.
 */
public class ExpandAnimatorListener extends AnimatorListenerAdapter {
    public final ProjectNameActivity activity;
    public final ProjectNameActivity.SimpleCallback callback;

    public ExpandAnimatorListener(ProjectNameActivity activity, ProjectNameActivity.SimpleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.execute();
        }
    }
}
