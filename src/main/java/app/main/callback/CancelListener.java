/*
 * Bottom-menu cancel callback that closes the main activity's bottom menu popup when the user
 * cancels it.
 */
package app.main.callback;

import com.selvotra.mind.module.main.view.MainActivity;

import app.menu.bottom.callback.BottomMenu;

public class CancelListener implements BottomMenu.CancelListener {
    public final MainActivity activity;

    public CancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCanceled() {
        BottomMenu bottomMenu = this.activity.bottomMenuPopup;
        // The popup field may be unset, and then cancel does nothing.
        if (bottomMenu != null) {
            bottomMenu.dismissDialog();
        }
    }
}
