package app.edge.user.display.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

/**
 * End of the fade-in of the search result mask; the optional listener is told when it is done.
 */
public class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final EdgeUserDisplayActivity activity;
    public final EdgeUserDisplayActivity.OnActionListener listener;

    public ShowAnimatorListener(EdgeUserDisplayActivity activity, EdgeUserDisplayActivity.OnActionListener listener) {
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
