/*
 * Step run for a general notification acknowledge click. When the read flag captured at click time
 * is true, it posts a CONFIRM open-request event on the default EventBus, carrying the item's type
 * and id as JSON. Otherwise it hands the item to the adapter as an ordinary item event.
 */
package app.notification.click;

import com.selvotra.data.center.notification.model.entity.NotificationAckRequestEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.user.module.center.notification.adapter.NotificationListItemAdapter;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

import app.config.base.ConfigBase;
import app.event.TargetInfo;
import app.rxutil.task.Step;

public class NotificationConfirmTask extends Step<Void> {

    public final NotificationListItemAdapter adapter;
    public final boolean   isAllRead;
    public final NotificationListItem item;

    public NotificationConfirmTask(NotificationListItemAdapter instance, boolean isAllRead, NotificationListItem item) {
        this.adapter = instance;
        this.isAllRead = isAllRead;
        this.item = item;
    }

    @Override
    public void execute() {
        // Only the read flag is consulted. Unlike the address-book task, expiry is not checked, so
        // an expired item with isAllRead true still posts the confirm event.
        if (isAllRead) {
            TargetInfo event = new ConfigBase();
            event.target = NotificationEvent.TARGET_NOTIFICATION_COMMON;
            event.type = NotificationEvent.TYPE_NOTIFICATION_OPEN_REQUEST;
            event.data = com.alibaba.fastjson.JSON.toJSONString(new NotificationAckRequestEntity("CONFIRM", item.notificationType, item.notificationId));
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
        else {
            adapter.postItemEvent(item);
        }
    }

}
