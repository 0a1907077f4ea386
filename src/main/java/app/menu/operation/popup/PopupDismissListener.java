/*
 * Dismiss callback for a MenuOperationPopup: it first invokes the listener registered on the
 * popup, if any, and then hides both page arrows.
 */
package app.menu.operation.popup;

import android.widget.PopupWindow;

import com.selvotra.utils.ViewHelper;

/**
 * Handles popup dismissal: hides arrows and forwards to registered listener.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final MenuOperationPopup popup;

    public PopupDismissListener(MenuOperationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // The popup's listener is read at dismiss time, so one set through setOnDismissListener
        // after this object was created is still called. A null listener is skipped, and the
        // arrows are hidden either way.
        if (null != popup.onDismissListener) {
            popup.onDismissListener.onDismiss();
        }
        ViewHelper.setVisible(popup.leftArrow, false);
        ViewHelper.setVisible(popup.rightArrow, false);
    }
}
