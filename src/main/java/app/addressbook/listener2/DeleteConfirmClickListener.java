/*
 * Click listener for the delete dialog's confirm button. It closes the dialog if it is showing,
 * then asks the presenter's model to delete the activity's currently selected item. It passes a
 * DeleteAddressBookCallback carrying the same uid, which reports the outcome to the view.
 */
package app.addressbook.listener2;

import android.view.View;

import com.selvotra.user.module.address.book.model.entity.AddressBookItem;
import com.selvotra.user.module.address.book.presenter.AddressBookPresenter;
import com.selvotra.user.module.address.book.view.AddressBookActivity;

import app.addressbook.callback.DeleteAddressBookCallback;

public class DeleteConfirmClickListener implements View.OnClickListener {
    public final AddressBookActivity activity;

    public DeleteConfirmClickListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delete the selected address book entry
        if (activity.deleteDialog != null && activity.deleteDialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
        // selectedItem must be set before the confirm button can be tapped, because its uid is
        // read without a null check.
        AddressBookItem selectedItem = activity.selectedItem;
        AddressBookPresenter presenter = activity.presenter;
        String uid = selectedItem.uid;
        // The uid goes to both the request and the callback, because the callback builds its
        // success report from that uid and not from the response.
        presenter.model.deleteAddressBook(uid, new DeleteAddressBookCallback(presenter, uid));
    }
}
