/*
 * Forwards a row click straight to the adapter's item event for the item bound at construction,
 * with no debouncing and no check on read or acknowledge state.
 */
package app.addressbook.click;

import android.view.View;

import com.selvotra.user.module.center.notification.address.book.adapter.AddressBookNotificationListItemAdapter;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

public final class AddressBookClickListener implements View.OnClickListener {

    public final AddressBookNotificationListItemAdapter adapter;
    public final NotificationListItem item;

    public AddressBookClickListener(AddressBookNotificationListItemAdapter adapter, NotificationListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.postItemEvent(item);
    }
}
