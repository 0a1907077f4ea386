/*
 * Click handler that forwards a click on its view to the address book activity's
 * ackLocalNotifications, whichever view was clicked. It holds the activity passed in for the
 * listener's whole life.
 */
package app.notification.addressbook.listener;

import android.view.View;

import com.selvotra.user.module.center.notification.address.book.view.AddressBookNotificationCenterActivity;

public class AddressBookActionClickListener implements View.OnClickListener{

    public final AddressBookNotificationCenterActivity activity;

    public AddressBookActionClickListener(AddressBookNotificationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.ackLocalNotifications();
    }
}
