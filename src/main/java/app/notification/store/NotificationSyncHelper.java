package app.notification.store;

import com.selvotra.data.center.notification.model.entity.NotificationEventNotifyEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.notification.utils.NotificationTypeConfig;

import app.cache.disk.CacheManager;
import app.config.base.ConfigBase;
import app.event.TargetInfo;
import app.net.errors.SimpleCallback;
import app.notification.dispatch.NotifyHandler;
import app.notification.network.NotificationRequestManager;
import app.util2.StringUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * Reacts to a NOTIFY push: pulls the notification increment since the cached version, then tells
 * the screens which notification type arrived.
 */
public class NotificationSyncHelper {

    public static final String TAG = NotificationSyncHelper.class.getSimpleName();

    /**
     * Ids of pushes whose message is still new; a push leaves the set once its daily record is kept.
     */
    public static final Set<String> NEW_MSG_ID_SET = new HashSet<>();

    public static boolean containsNewMsgId(String notificationId) {
        return NEW_MSG_ID_SET.contains(notificationId);
    }

    /**
     * The increment is requested only while a user is signed in. Only the four types the screens
     * show are posted, under target 160000.
     */
    public static void handleNotificationEvent(NotifyHandler handler, String notifyType, String pushId, Object extra,
                                               NotificationEventNotifyEntity entity, long currentTime) {
        if (!StringUtils.isBlank(CacheManager.getInstance().getUid())) {
            long version = CacheManager.getInstance().getNotificationVersion();
            NotificationRequestManager.getInstance().requestNotificationList(true, version, 0, 0, new SimpleCallback() {
            });
        }
        if ("NEW_ADDRESS".equals(notifyType) || "NEW_SHARE".equals(notifyType)
                || "REMOVE_SHARE".equals(notifyType) || "SHARED_VERTEX_UPDATE".equals(notifyType)) {
            TargetInfo event = new ConfigBase();
            event.target = NotificationEvent.TARGET_NOTIFICATION_COMMON;
            event.type = NotificationTypeConfig.getNotificationTypeEventType(notifyType);
            EventBus.getDefault().post(event);
        }
    }
}
