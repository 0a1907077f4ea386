/*
 * Click handler that closes an address book menu. When the dialog has a callback, it closes the
 * menu held by the callback's activity; otherwise it closes the dialog it was built with.
 */
package app.address.book.dialog;

import android.view.View;

import app.main.callback.DetailPanelCallback;

/**
 * 点击关闭
 */
public class AddressBookCloseClickListener implements View.OnClickListener {
    public final AddressBookMenuDialog menuDialog;

    public AddressBookCloseClickListener(AddressBookMenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public void onClick(View v) {
        if (menuDialog.callback != null) {
            // 有回调时，关闭回调所持有的菜单
            DetailPanelCallback callback = (DetailPanelCallback) menuDialog.callback;
            AddressBookMenuDialog dialog = callback.activity.addressBookMenuDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            menuDialog.dismiss();
        }
    }
}
