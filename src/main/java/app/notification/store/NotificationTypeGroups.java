package app.notification.store;

import java.util.Arrays;
import java.util.List;

/**
 * Notification types shown together.
 */
public class NotificationTypeGroups {

    /**
     * 通讯录相关的通知类型
     */
    public static final List<String> addressTypes = Arrays.asList("ADDRESS_REQUEST", "NEW_ADDRESS");
}
