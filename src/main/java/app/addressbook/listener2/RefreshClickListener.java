/*
 * Click listener that opens the address-book finder screen through AppRouter's shared instance.
 * The click does not reload the list.
 */
package app.addressbook.listener2;

import android.view.View;

import com.selvotra.user.module.address.book.view.AddressBookActivity;

import app.navigation.AppRouter;

public class RefreshClickListener implements View.OnClickListener {
    public final AddressBookActivity activity;

    public RefreshClickListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppRouter.getInstance().openAddressBookFinder();
    }
}
