/*
 * Click handler that closes the address book notification screen by calling finish on the activity
 * it holds; the clicked view itself is not used.
 */
package app.notification.addressbook.listener;

import android.view.View;

import com.selvotra.user.module.center.notification.address.book.view.AddressBookNotificationCenterActivity;

/**
 * @FileDescription: 关闭消息中心
 */
public class AddressBookCloseClickListener implements View.OnClickListener{

    public final AddressBookNotificationCenterActivity activity;

    public AddressBookCloseClickListener(AddressBookNotificationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
