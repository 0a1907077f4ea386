/*
 * Step run when an address-book acknowledge click is processed. It either requests confirmation of
 * the notification through the global event bus or falls back to the adapter's ordinary item
 * event. Confirmation is requested only when all three conditions hold; otherwise the click
 * behaves like a plain row click.
 */
package app.addressbook.click;

import com.selvotra.data.center.notification.model.entity.NotificationAckRequestEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.user.module.center.notification.address.book.adapter.AddressBookNotificationListItemAdapter;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

import app.config.base.ConfigBase;
import app.event.TargetInfo;
import app.rxutil.task.Step;

public class AddressBookConfirmTask extends Step<Void> {

    public final AddressBookNotificationListItemAdapter adapter;
    public final boolean isAllRead;
    public final boolean isAcknowledgeable;
    public final NotificationListItem item;

    public AddressBookConfirmTask(AddressBookNotificationListItemAdapter instance, boolean isAllRead, boolean isAcknowledgeable, NotificationListItem item) {
        this.adapter = instance;
        this.isAllRead = isAllRead;
        this.isAcknowledgeable = isAcknowledgeable;
        this.item = item;
    }

    @Override
    public void execute() {

        // For example, a read, acknowledgeable, unexpired item posts the confirm event, while the
        // same item with isExpired true goes to the adapter instead.
        if (isAllRead &&
            isAcknowledgeable &&
            !item.isExpired) {

            // A ConfigBase instance carries the event. Target and type tag it for receivers of
            // notification open requests, and data holds the JSON of a CONFIRM request built from
            // the item's type and id.
            TargetInfo event = new ConfigBase();
            event.target = NotificationEvent.TARGET_NOTIFICATION_COMMON;
            event.type = NotificationEvent.TYPE_NOTIFICATION_OPEN_REQUEST;
            event.data = com.alibaba.fastjson.JSON.toJSONString(new NotificationAckRequestEntity("CONFIRM", item.notificationType,
                    item.notificationId));
            // Posted on the default EventBus, so it reaches whichever subscribers are registered
            // at that moment, not this adapter.
            org.greenrobot.eventbus.EventBus.getDefault().post(event);

        }
        else {

            adapter.postItemEvent(item);
        }

    }

}
