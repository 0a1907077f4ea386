/*
 * Animator listener that hides the search result mask once an animation ends and then notifies an
 * optional close callback. The start, cancel and repeat hooks do nothing.
 */
package app.edge.search.listener;

import android.animation.Animator;
import android.view.View;

import com.selvotra.mind.module.edge.valid.search.view.EvtaTiaSearchActivity;

public class HideOnEndAnimatorListener implements Animator.AnimatorListener {
    public final EvtaTiaSearchActivity activity;
    public final EvtaTiaSearchActivity.OnCloseListener closeCallback;

    public HideOnEndAnimatorListener(
            EvtaTiaSearchActivity activity,
            EvtaTiaSearchActivity.OnCloseListener closeCallback) {
        this.activity = activity;
        this.closeCallback = closeCallback;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.searchResultMask.setVisibility(View.GONE);
        // The callback may be null, and then only the mask is hidden. The mask is set to GONE
        // before the callback runs, so the callback already sees it taking no layout space.
        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
