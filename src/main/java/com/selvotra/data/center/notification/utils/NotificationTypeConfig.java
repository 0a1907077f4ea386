/*
 * Maps each notification-type string from NotificationTypeConstants to a localized description, an
 * optional alias, an optional icon drawable id and a NotificationEvent type code. Four static
 * initializers fill four ArrayMaps once, in textual order, when the class is first loaded. After
 * that the static getters only read the maps, so there is no per-instance state and no call order
 * for callers to follow.
 */
package com.selvotra.data.center.notification.utils;

import android.util.ArrayMap;

import com.selvotra.data.center.R;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.utils.AppResUtils;

import static com.selvotra.data.center.notification.utils.NotificationTypeConstants.NOTIFICATION_TYPE_ADDRESS_REQUEST;
import static com.selvotra.data.center.notification.utils.NotificationTypeConstants.NOTIFICATION_TYPE_NEW_ADDRESS;
import static com.selvotra.data.center.notification.utils.NotificationTypeConstants.NOTIFICATION_TYPE_NEW_SHARE;
import static com.selvotra.data.center.notification.utils.NotificationTypeConstants.NOTIFICATION_TYPE_REMOVE_SHARE;
import static com.selvotra.data.center.notification.utils.NotificationTypeConstants.NOTIFICATION_TYPE_SHARED_VERTEX_UPDATE;

/**
 * 通知消息类型配置类
 */

public class NotificationTypeConfig {
    /**
     * 通知消息类型描述配置的Map
     */
    private final static ArrayMap<String, String> notificationTypeDescConfig = new ArrayMap();
    /**
     * 通知消息类型描述别名的Map
     */
    private final static ArrayMap<String, String> notificationTypeDescAliasConfig;
    /**
     * 通知消息类型前缀的id的Map
     */
    private static ArrayMap<String, Integer> notificationTypeIconIdConfig;
    /**
     * 通知消息类型事件类型的Map
     */
    private static final ArrayMap<String, Integer> notificationTypeEventTypeConfig;

    // 初始化通知消息类型描述配置映射表
    static {
        // The description strings are resolved through AppResUtils once, at class-initialization
        // time, so each entry holds whatever text that call returned then. All five types get a
        // description here.
        notificationTypeDescConfig.put(NOTIFICATION_TYPE_NEW_ADDRESS, AppResUtils.getString(R.string.notification_type_new_address));
        notificationTypeDescConfig.put(NOTIFICATION_TYPE_ADDRESS_REQUEST, AppResUtils.getString(R.string.notification_type_address_request));
        notificationTypeDescConfig.put(NOTIFICATION_TYPE_NEW_SHARE, AppResUtils.getString(R.string.notification_type_new_share));
        notificationTypeDescConfig.put(NOTIFICATION_TYPE_REMOVE_SHARE, AppResUtils.getString(R.string.notification_type_remove_share));
        notificationTypeDescConfig.put(NOTIFICATION_TYPE_SHARED_VERTEX_UPDATE, AppResUtils.getString(R.string.notification_type_shared_vertex_update));
    }

    // 初始化通知消息类型描述别名映射表
    static {
        // Only NEW_ADDRESS has an alias, and it uses the same string resource as its description;
        // getNotificationTypeDescAlias returns null for the other four types.
        notificationTypeDescAliasConfig = new ArrayMap<>();
        notificationTypeDescAliasConfig.put(NOTIFICATION_TYPE_NEW_ADDRESS, AppResUtils.getString(R.string.notification_type_new_address));
    }

    // 初始化通知消息类型前缀图标资源ID映射表
    static {
        // Only three types have an icon. NEW_SHARE and SHARED_VERTEX_UPDATE are absent, so
        // getNotificationTypeIconId returns 0 for them.
        notificationTypeIconIdConfig = new ArrayMap<>();
        notificationTypeIconIdConfig.put(NOTIFICATION_TYPE_NEW_ADDRESS, R.drawable.message_new_friend);
        notificationTypeIconIdConfig.put(NOTIFICATION_TYPE_ADDRESS_REQUEST, R.drawable.message_friend_apply);
        notificationTypeIconIdConfig.put(NOTIFICATION_TYPE_REMOVE_SHARE, R.drawable.message_stop_share);
    }

    // 初始化通知消息类型事件类型映射表
    static {
        // Every one of the five types maps to its matching NotificationEvent constant, so this is
        // the only map that covers the full set.
        notificationTypeEventTypeConfig = new ArrayMap<>();
        notificationTypeEventTypeConfig.put(NOTIFICATION_TYPE_NEW_ADDRESS, NotificationEvent.TYPE_NOTIFICATION_NEW_ADDRESS);
        notificationTypeEventTypeConfig.put(NOTIFICATION_TYPE_ADDRESS_REQUEST, NotificationEvent.TYPE_NOTIFICATION_ADDRESS_REQUEST);
        notificationTypeEventTypeConfig.put(NOTIFICATION_TYPE_NEW_SHARE, NotificationEvent.TYPE_NOTIFICATION_NEW_SHARE);
        notificationTypeEventTypeConfig.put(NOTIFICATION_TYPE_REMOVE_SHARE, NotificationEvent.TYPE_NOTIFICATION_REMOVE_SHARE);
        notificationTypeEventTypeConfig.put(NOTIFICATION_TYPE_SHARED_VERTEX_UPDATE, NotificationEvent.TYPE_NOTIFICATION_SHARED_VERTEX_UPDATE);
    }

    /**
     * 获取通知消息类型的描述
     * @param notificationType 通知消息类型
     * @return 通知消息类型的描述
     */
    public static String getNotificationTypeDesc(String notificationType) {
        // Returns null for a type that is not one of the five keys, including a null argument.
        return notificationTypeDescConfig.get(notificationType);
    }

    /**
     * 获取通知消息类型的描述别名
     * @param notificationType 通知消息类型
     * @return 通知消息类型的描述别名
     */
    public static String getNotificationTypeDescAlias(String notificationType) {
        return notificationTypeDescAliasConfig.get(notificationType);
    }

    /**
     * 获取通知消息类型的图标的资源ID
     * @param notificationType 通知消息类型
     * @return 通知消息类型的图标的资源ID
     */
    public static int getNotificationTypeIconId(String notificationType) {
        // A missing key yields null, which is turned into 0 rather than unboxed. For example,
        // "NEW_SHARE" gives 0, while "REMOVE_SHARE" gives the message_stop_share drawable id.
        Integer iconId = notificationTypeIconIdConfig.get(notificationType);
        return iconId == null ? 0 : iconId;
    }

    /**
     * 获取通知消息事件类型
     * @param notificationType 通知消息类型
     * @return 通知消息事件类型
     */
    public static int getNotificationTypeEventType(String notificationType) {
        // Unlike the icon lookup there is no null fallback here. The argument must be one of the
        // five mapped types, because unboxing the null returned for any other key to int throws
        // NullPointerException.
        return notificationTypeEventTypeConfig.get(notificationType);
    }
}
