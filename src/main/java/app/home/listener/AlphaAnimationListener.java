/*
 * Drives the home screen mask's transparency from a ValueAnimator: on each update frame the
 * animated value is cast to Float and set as mMaskView's alpha.
 */
package app.home.listener;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.home.view.HomeActivity;

public class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final HomeActivity activity;

  public AlphaAnimationListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (Float) animation.getAnimatedValue();
    activity.mMaskView.setAlpha(val);
  }
}
