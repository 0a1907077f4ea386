/*
 * Opens the address book detail screen through the AppRouter singleton for the contact entity the
 * activity currently holds.
 */
package app.edge.user.display.listener;

import android.view.View;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.navigation.AppRouter;

public class ContactSaveClickListener implements View.OnClickListener {
    public final EdgeUserDisplayActivity activity;

    public ContactSaveClickListener(EdgeUserDisplayActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // Read when the click happens rather than captured in the constructor, so it is whatever
        // entity the activity holds at that moment.
        AddressBookEntity entity = this.activity.addressBookEntity;
        AppRouter.getInstance().openAddressBookDetail(entity);
    }
}
