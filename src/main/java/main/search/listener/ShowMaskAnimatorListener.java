package main.search.listener;

import android.animation.Animator;
import android.view.View;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;

/**
 * Fade-in listener of the search result mask: the mask is shown when the fade starts, and the
 * optional listener is told when it ends.
 */
public class ShowMaskAnimatorListener implements Animator.AnimatorListener {

    public final MainSearchActivity activity;
    public final MainSearchActivity.OnCloseListener onCloseListener;

    public ShowMaskAnimatorListener(MainSearchActivity activity, MainSearchActivity.OnCloseListener onCloseListener) {
        this.activity = activity;
        this.onCloseListener = onCloseListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.searchResultMaskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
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
