package com.selvotra.data.center.notification.utils;

import java.util.Arrays;
import java.util.List;

/**
 * 通知类型常量
 */

public class NotificationTypeConstants {

    /**
     * 通知消息类型 key
     */
    public static final String NOTIFICATION_TYPE = "notification_type";

    /**
     * 好友请求消息类型
     */
    public static final String NOTIFICATION_TYPE_ADDRESS_REQUEST = "ADDRESS_REQUEST";

    /**
     * 新地址消息的类型
     */
    public static final String NOTIFICATION_TYPE_NEW_ADDRESS = "NEW_ADDRESS";

    /**
     * 新分享消息的类型
     */
    public static final String NOTIFICATION_TYPE_NEW_SHARE = "NEW_SHARE";

    /**
     * 取消分享消息的类型
     */
    public static final String NOTIFICATION_TYPE_REMOVE_SHARE = "REMOVE_SHARE";

    /**
     * 新添加分享顶点消息的类型
     */
    public static final String NOTIFICATION_TYPE_SHARED_VERTEX_UPDATE = "SHARED_VERTEX_UPDATE";

    /**
     * 通知消息类型 normal 列表
     */
    public static final List<String> NOTIFICATION_TYPE_LIST_NORMAL = Arrays.asList(
            NOTIFICATION_TYPE_NEW_ADDRESS,
            NOTIFICATION_TYPE_ADDRESS_REQUEST,
            NOTIFICATION_TYPE_REMOVE_SHARE
    );

    /**
     * 通知消息类型 share 列表
     */
    public static final List<String> NOTIFICATION_TYPE_LIST_SHARE = Arrays.asList(
        NOTIFICATION_TYPE_NEW_SHARE,
        NOTIFICATION_TYPE_REMOVE_SHARE,
        NOTIFICATION_TYPE_SHARED_VERTEX_UPDATE
    );

}
