/*
 * Animator listener that acts only when an animation ends: it removes the search result mask from
 * layout and then tells an optional close listener. The start, cancel and repeat callbacks do
 * nothing.
 */
package app.vertex.follow.display.listener;

import android.animation.Animator;
import android.view.View;

import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;
import com.selvotra.mind.module.vertex.follow.display.view.PelbeTixDisplayActivity;

public class HideOnEndListener implements Animator.AnimatorListener {
    public final PelbeTixDisplayActivity activity;
    public final EdgeFilterDisplayActivity.OnCloseListener closeListener;

    public HideOnEndListener(PelbeTixDisplayActivity activity,
                             EdgeFilterDisplayActivity.OnCloseListener closeListener) {
        this.activity = activity;
        this.closeListener = closeListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Android's Animator.cancel calls onAnimationEnd after onAnimationCancel, so a cancelled fade
     * still hides the mask and notifies the close listener.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the mask takes no space and gets no touches.
        activity.searchResultMask.setVisibility(View.GONE);
        // A null close listener is allowed; then only the mask is hidden.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
