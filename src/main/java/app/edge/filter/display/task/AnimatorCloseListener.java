/*
 * Completes a closing animation. When the animator ends, the activity's search result mask is set
 * to GONE and the optional close listener is notified. Start, cancel and repeat events are
 * ignored.
 */
package app.edge.filter.display.task;

import android.animation.Animator;
import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

public class AnimatorCloseListener implements Animator.AnimatorListener {
    public final EdgeFilterDisplayActivity activity;
    public final EdgeFilterDisplayActivity.OnCloseListener listener;

    public AnimatorCloseListener(EdgeFilterDisplayActivity activity, EdgeFilterDisplayActivity.OnCloseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The mask is hidden before the listener runs, so onClose already sees it gone; a null
        // listener just skips the notice.
        activity.searchResultMask.setVisibility(View.GONE);
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
