/*
 * Handles NOTIFY events by parsing JSON twice. The raw data becomes a notify entity, and that
 * entity's extras string is parsed again to read notifyType. The type, the pushId and the parsed
 * entity then go to NotificationSyncHelper.handleNotificationEvent, together with the context's
 * currentTime. This handler is passed as the first argument and null in the fourth slot.
 */
package app.notification.dispatch;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.notification.model.entity.NotificationEventNotifyEntity;
import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;
import com.selvotra.utils.LogUtils;

import app.notification.store.NotificationSyncHelper;

public class NotifyHandler extends BaseNotificationHandler {
    public static final String TAG = "f";

    public static volatile NotifyHandler instance = null;

    @Override
    public void handle(NotificationEventRawEntity entity, boolean isSubscriptionResult) {
        LogUtils.log(Log.VERBOSE, TAG, "handle: entity=" + entity);
        LogUtils.log(Log.VERBOSE, TAG, "handle: eventType=" + entity.context.eventType + " isSubscriptionResult=" + isSubscriptionResult);

        String data = entity.data;
        NotificationEventNotifyEntity entity2 = JSON.parseObject(data, NotificationEventNotifyEntity.class);

        // 再次解析extras，取notifyType
        String notifyType = (String) JSON.parseObject(entity2.extras).get("notifyType");
        // The cast requires notifyType to be a JSON string, or absent, which gives null; any other
        // JSON type there fails the cast with ClassCastException.
        LogUtils.log(Log.WARN, TAG, "handle: notifyType=" + notifyType);

        String cueString = entity2.pushId;

        NotificationSyncHelper.handleNotificationEvent(this, notifyType, cueString, null, entity2, entity.context.currentTime);
    }
}
