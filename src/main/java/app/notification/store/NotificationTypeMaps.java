package app.notification.store;

import com.selvotra.data.center.notification.utils.NotificationTypeConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Title and icon per notification type; a type without an icon has no entry in typeIcons.
 */
public class NotificationTypeMaps {

    public static final Map<String, String> typeTitles = new HashMap<>();

    public static final Map<String, Integer> typeIcons = new HashMap<>();

    static {
        for (String type : Arrays.asList("NEW_ADDRESS", "ADDRESS_REQUEST", "NEW_SHARE", "REMOVE_SHARE", "SHARED_VERTEX_UPDATE")) {
            typeTitles.put(type, NotificationTypeConfig.getNotificationTypeDesc(type));
            int icon = NotificationTypeConfig.getNotificationTypeIconId(type);
            if (icon != 0) {
                typeIcons.put(type, icon);
            }
        }
    }
}
