/*
 * Key listener that closes the held popup window when the back key reaches the view it is attached
 * to.
 */
package popup.listener;

import android.view.KeyEvent;
import android.view.View;

import com.selvotra.awesome.view.widget.popup.AwesomePopupWindow;

public class PopupKeyListener implements View.OnKeyListener {

    public final AwesomePopupWindow popupWindow;

    public PopupKeyListener(AwesomePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The action is not checked, so both the down and up events of one back press call
        // dismiss; other keys return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
