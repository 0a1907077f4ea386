/*
 * Animation update listener that passes each animated float value to
 * AwesomePopupWindow.setBackgroundAlpha for the popup it was built with. The animator must produce
 * Float values, for example from ValueAnimator.ofFloat.
 */
package popup.listener;

import android.animation.ValueAnimator;

import com.selvotra.awesome.view.widget.popup.AwesomePopupWindow;

public class PopupAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final AwesomePopupWindow popupWindow;

    public PopupAlphaListener(AwesomePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 更改透明度
        float value = (float) valueAnimator.getAnimatedValue();
        AwesomePopupWindow.setBackgroundAlpha(popupWindow, value);
    }
}
