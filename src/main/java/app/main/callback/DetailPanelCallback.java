/*
 * Holds the main activity for use as the address book dialog's menu callback; no callback method
 * is overridden here.
 */
package app.main.callback;

import app.address.book.dialog.AddressBookMenuDialog;

import com.selvotra.mind.module.main.view.MainActivity;

public class DetailPanelCallback implements AddressBookMenuDialog.MenuCallback {

    public final MainActivity activity;

    public DetailPanelCallback(MainActivity activity) {
        this.activity = activity;
    }
}
