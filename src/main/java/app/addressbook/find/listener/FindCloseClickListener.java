/*
 * Click handler that leaves the address-book find screen by finishing the activity passed in; the
 * tapped view is ignored.
 */
package app.addressbook.find.listener;

import android.view.View;

import com.selvotra.user.module.address.book.find.view.AddressBookFindActivity;

public class FindCloseClickListener implements View.OnClickListener {
    public final AddressBookFindActivity activity;

    public FindCloseClickListener(AddressBookFindActivity addressBookFindActivity) {
        this.activity = addressBookFindActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
