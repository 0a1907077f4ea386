/*
 * Close-button handler for BottomMenuDialog: with a listener set, it closes the main activity's
 * bottomMenuPopup through that listener, and otherwise it dismisses this dialog directly.
 */
package app.menu.bottom.popup;

import android.view.View;

import app.main.callback.MainActivityCallback;

public class BottomMenuCloseClickListener implements View.OnClickListener {

    public final BottomMenuDialog popup;

    public BottomMenuCloseClickListener(BottomMenuDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        BottomMenuDialog.BottomMenuListener listener = this.popup.listener;
        if (listener != null) {
            // Any non-null listener must be a MainActivityCallback, or this cast throws
            // ClassCastException.
            app.menu.bottom.callback.BottomMenu bottomMenuPopup = ((MainActivityCallback) listener).activity.bottomMenuPopup;
            if (bottomMenuPopup != null) {
                bottomMenuPopup.dismissDialog();
            }
        } else {
            this.popup.dismiss();
        }
    }
}
