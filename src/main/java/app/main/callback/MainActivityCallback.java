/*
 * Holds the main activity as a bottom menu listener; this class overrides no listener methods of
 * its own.
 */
package app.main.callback;

import app.menu.bottom.popup.BottomMenuDialog;

import com.selvotra.mind.module.main.view.MainActivity;

public class MainActivityCallback implements BottomMenuDialog.BottomMenuListener {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
