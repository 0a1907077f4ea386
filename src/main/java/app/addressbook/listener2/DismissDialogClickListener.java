/*
 * Click listener for the delete dialog's cancel button. It only closes the dialog, and does
 * nothing if the dialog is missing or already hidden. No request is sent.
 */
package app.addressbook.listener2;

import android.view.View;

import com.selvotra.user.module.address.book.view.AddressBookActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AddressBookActivity activity;

    public DismissDialogClickListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancel the deletion
        if (activity.deleteDialog != null && activity.deleteDialog.isShowing()) {
            activity.deleteDialog.dismiss();
        }
    }
}
