/*
 * Animator listener that acts only when an animation ends: it hides the activity's indicator view
 * with GONE and then notifies the optional close listener. The start, cancel and repeat handlers
 * are empty.
 */
package app.main.callback;

import android.animation.Animator;
import android.view.View;

import com.selvotra.mind.module.main.search.view.MainSearchActivity;
import com.selvotra.mind.module.main.view.MainActivity;

public class AnimatorCloseListener implements Animator.AnimatorListener {

    public final MainActivity activity;
    public final MainSearchActivity.OnCloseListener closeListener;

    public AnimatorCloseListener(MainActivity activity, MainSearchActivity.OnCloseListener closeListener) {
        this.activity = activity;
        this.closeListener = closeListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still hides
        // the view.
        activity.indicatorView.setVisibility(View.GONE);
        // When no close listener is given, only the view is hidden.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
