/*
 * Finishes the search mask's hide animation: when it ends, the mask is set GONE and the optional
 * close listener runs; start, cancel and repeat do nothing here.
 */
package app.edge.user.display.listener;

import android.animation.Animator;
import android.view.View;

import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

public class HideAnimatorListener implements Animator.AnimatorListener {
    public final EdgeUserDisplayActivity activity;
    /**
     * Callback run once the fade completes; it may be null, in which case only the mask is hidden.
     */
    public final EdgeUserDisplayActivity.OnCloseListener listener;

    public HideAnimatorListener(EdgeUserDisplayActivity activity2, EdgeUserDisplayActivity.OnCloseListener listener2) {
        this.activity = activity2;
        this.listener = listener2;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The overlay is hidden only at the end, so it stays visible while fading.
        this.activity.searchResultMask.setVisibility(View.GONE);
        // Runs after the mask is gone, so whatever the close listener does sees the mask already
        // hidden.
        EdgeUserDisplayActivity.OnCloseListener onCloseListener = this.listener;
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
