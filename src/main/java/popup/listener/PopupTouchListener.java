/*
 * Touch listener for the popup that consumes presses falling outside the content size stored in
 * popupWindow.contentWidth and contentHeight.
 */
package popup.listener;

import android.view.MotionEvent;
import android.view.View;

import com.selvotra.awesome.view.widget.popup.AwesomePopupWindow;

/**
 * 控制窗口可以关掉的触摸
 */
public class PopupTouchListener implements View.OnTouchListener {

    public final AwesomePopupWindow popupWindow;

    public PopupTouchListener(AwesomePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Coordinates are relative to the touched view, so with contentWidth 300 a down at x = -5
        // or x = 300 counts as outside and returns true; ACTION_OUTSIDE also returns true,
        // everything else false.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                && ((x < 0) || (x >= popupWindow.contentWidth) || (y < 0) || (y >= popupWindow.contentHeight))) {
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
