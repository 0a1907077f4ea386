/*
 * Handles clicks on an address-book notification row's acknowledge control. Each click wraps the
 * adapter, both flags and the row item into a confirm task and pushes it into the debouncer's
 * subject instead of running it directly. The flags and item are fixed when the listener is built,
 * so the listener keeps that state until it is replaced.
 */
package app.addressbook.click;

import android.view.View;

import app.rxutil.Debouncer;

import com.selvotra.user.module.center.notification.address.book.adapter.AddressBookNotificationListItemAdapter;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

public class AddressBookAckClickListener implements View.OnClickListener {

    public final AddressBookNotificationListItemAdapter adapter;
    public final Debouncer publisher;
    public final boolean isAllRead;
    public final boolean isAcknowledgeable;
    public final NotificationListItem item;

    public AddressBookAckClickListener(AddressBookNotificationListItemAdapter instance,
                                       Debouncer publisher,
                                       boolean isAllRead,
                                       boolean isAcknowledgeable,
                                       NotificationListItem item) {
        this.adapter = instance;
        this.publisher = publisher;
        this.isAllRead = isAllRead;
        this.isAcknowledgeable = isAcknowledgeable;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AddressBookConfirmTask task = new AddressBookConfirmTask(adapter, isAllRead, isAcknowledgeable, item);
        // A new task is emitted on every click; any suppression of repeated clicks, and the actual
        // execution, depend on whatever subscribes to this subject.
        publisher.subject.onNext(task);
    }

}
