package project.vertex.forward.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.project.vertex.forward.view.ProjectVertexForwardActivity;

/**
 * End of the mask fade-in of the forward panel; the optional callback is told when it is done.
 */
public class PanelAnimatorListener extends AnimatorListenerAdapter {
    public final ProjectVertexForwardActivity activity;
    public final ProjectVertexForwardActivity.Callback2 callback;

    public PanelAnimatorListener(ProjectVertexForwardActivity activity, ProjectVertexForwardActivity.Callback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.onDone();
        }
    }
}
