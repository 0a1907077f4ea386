/*
 * Finishes the home screen's close animation: when the animator ends, the mask view is hidden with
 * GONE and an optional close callback is notified.
 */
package app.home.listener;

import android.animation.Animator;
import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

public class HomeCloseAnimatorListener implements Animator.AnimatorListener {
  public final HomeActivity activity;
  /**
   * May be null; onAnimationEnd checks for null before calling it.
   */
  public final HomeActivity.OnCloseListener activityListener;

  public HomeCloseAnimatorListener(HomeActivity activity, HomeActivity.OnCloseListener activityListener) {
    this.activity = activity;
    this.activityListener = activityListener;
  }
  /**
   * Android also calls this after a cancel, so the mask is hidden whether the animation completes
   * or is cancelled.
   */
  @Override
  public void onAnimationEnd(Animator animation) {
    this.activity.mMaskView.setVisibility(View.GONE);
    HomeActivity.OnCloseListener activityListener = this.activityListener;
    if (activityListener != null) {
      activityListener.onClose();
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // left blank, nothing needed here
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    // left blank, nothing needed here
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    // left blank, nothing needed here
  }
}
