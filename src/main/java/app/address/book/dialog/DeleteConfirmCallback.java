/*
 * Answers the delete confirm dialog that the select listener opens. Confirming posts a delete
 * request for the menu's address book on the default EventBus, and either choice closes the
 * confirm dialog.
 */
package app.address.book.dialog;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import app.ui.confirmdialog.ConfirmDialog;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;

public class DeleteConfirmCallback implements ConfirmDialog.ConfirmCallback {

    public final AddressBookMenuDialog menuDialog;

    public DeleteConfirmCallback(AddressBookMenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public void onConfirm() {
        // Target and type tell subscribers this is a delete request, and data carries the address
        // book as JSON; the event is posted before the dialog closes.
        TargetInfo delete = new AddressBookBaseRequest();
        delete.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        delete.type = AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_REQUEST;
        delete.data = com.alibaba.fastjson.JSON.toJSONString(menuDialog.addressBook);
        org.greenrobot.eventbus.EventBus.getDefault().post(delete);

        if (menuDialog.deleteListener != null) {
            menuDialog.deleteListener.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (menuDialog.deleteListener != null) {
            menuDialog.deleteListener.dismissDialog();
        }
    }
}
