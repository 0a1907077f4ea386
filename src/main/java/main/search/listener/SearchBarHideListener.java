/*
 * Animator listener that, when the animation ends, sets the search result mask view to GONE and
 * then calls the optional close callback; start, cancel and repeat do nothing.
 */
package main.search.listener;

import android.animation.Animator;
import android.view.View;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

public class SearchBarHideListener implements Animator.AnimatorListener {

    public final MainSearchActivity activity;
    public final MainSearchActivity.OnCloseListener onCloseListener;

    public SearchBarHideListener(MainSearchActivity activity, MainSearchActivity.OnCloseListener onCloseListener) {
        this.activity = activity;
        this.onCloseListener = onCloseListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still leaves
        // the mask GONE, and the mask is already gone when onClose runs.
        activity.searchResultMaskView.setVisibility(View.GONE);
        // A null callback is allowed; in that case only the visibility change happens.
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
