package project.detail.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

/**
 * End of the fade-in of the search result mask; the optional listener is told when it is done.
 */
public class ResultsAnimationListener extends AnimatorListenerAdapter {
    public final ProjectDetailActivity activity;
    public final ProjectDetailActivity.OnActionListener listener;

    public ResultsAnimationListener(ProjectDetailActivity activity, ProjectDetailActivity.OnActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onAction();
        }
    }
}
