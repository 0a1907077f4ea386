/*
 * Answers the block confirm dialog that the select listener opens. Confirming posts a block
 * request for the menu's address book on the default EventBus, and either choice closes the
 * confirm dialog.
 */
package app.address.book.dialog;

import app.address.event.AddressBookBaseRequest;
import app.event.TargetInfo;
import app.ui.confirmdialog.ConfirmDialog;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;

public class BlockConfirmCallback implements ConfirmDialog.ConfirmCallback {
    public final AddressBookMenuDialog menuDialog;

    public BlockConfirmCallback(AddressBookMenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public void onConfirm() {
        // Target and type tell subscribers this is a block request, and data carries the address
        // book as a JSON string; the event is posted before the dialog closes.
        TargetInfo block = new AddressBookBaseRequest();
        block.target = AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON;
        block.type = AddressBookEvent.TYPE_ADDRESS_BOOK_BLOCK_REQUEST;
        block.data = com.alibaba.fastjson.JSON.toJSONString(menuDialog.addressBook);
        org.greenrobot.eventbus.EventBus.getDefault().post(block);

        if (menuDialog.blockListener != null) {
            menuDialog.blockListener.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (menuDialog.blockListener != null) {
            menuDialog.blockListener.dismissDialog();
        }
    }
}
