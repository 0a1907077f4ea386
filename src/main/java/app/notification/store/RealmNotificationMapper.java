package app.notification.store;

import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.notification.utils.NotificationEntityHelper;

/**
 * Converts stored notifications to plain entities.
 */
public class RealmNotificationMapper {

    public static NotificationEntity toPure(RealmNotificationEntity entity) {
        return NotificationEntityHelper.generateNotificationEntity(entity);
    }

    public static NotificationEntity toNotificationEntity(RealmNotificationEntity entity) {
        return NotificationEntityHelper.generateNotificationEntity(entity);
    }
}
