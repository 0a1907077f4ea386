/*
 * Click listener that sends a tap to the activity's onBackPressed, so it behaves the same as the
 * system back action.
 */
package app.addressbook.listener2;

import android.view.View;

import com.selvotra.user.module.address.book.view.AddressBookActivity;

public class BackClickListener implements View.OnClickListener {
    public final AddressBookActivity activity;

    public BackClickListener(AddressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
