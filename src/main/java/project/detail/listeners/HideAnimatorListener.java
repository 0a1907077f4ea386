package project.detail.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;

/**
 * End of the fade-out of the search result mask: the mask is removed from the layout and the
 * optional listener is told.
 */
public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final ProjectDetailActivity activity;
    public final ProjectDetailActivity.OnCloseListener listener;

    public HideAnimatorListener(ProjectDetailActivity activity, ProjectDetailActivity.OnCloseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.searchResultMask.setVisibility(View.GONE);
        if (listener != null) {
            listener.onClose();
        }
    }
}
