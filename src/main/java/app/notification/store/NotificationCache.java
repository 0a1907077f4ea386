package app.notification.store;

import com.selvotra.data.center.notification.model.entity.NotificationEntity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Notifications kept in memory by id, and the child vertex ids each one carries.
 */
public class NotificationCache {

    public static final Map<String, NotificationEntity> notificationMap = new ConcurrentHashMap<>();

    public static final Map<String, List<String>> idsByType = new ConcurrentHashMap<>();
}
