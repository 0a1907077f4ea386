package com.selvotra.data.center.notification.utils;

import com.selvotra.data.center.UrlHelper;

/**
 * 通知消息相关的url
 */

public class NotificationUrls {

    /**
     * 获取消息的host的基本url
     */
    public static final String URL_GET_NOTIFICATION_HOST_INFO_BASE = UrlHelper.getUrl("events/host_info/");

    /**
     * 获取某一条消息的事件信息的基本url
     */
    public static final String URL_GET_NOTIFICATION_EVENT_INFO_BASE = UrlHelper.getUrl("events/event_info/");

    /**
     * 获取历史消息事件列表的基本url
     */
    public static final String URL_GET_NOTIFICATION_HISTORY_EVENTS_BASE = UrlHelper.getUrl("events/history_events");

    /**
     * 提交某一条消息事件已读的基本url
     */
    public static final String URL_POST_NOTIFICATION_EVENT_ACK_BASE = UrlHelper.getUrl("events/event_ack");

    /**
     * 提交某一条消息已读的基本url
     */
    public static final String URL_POST_NOTIFICATION_ACK_BASE = UrlHelper.getUrl("api/notify/v1/ack");

    /**
     * 提交多条消息已读的基本url
     */
    public static final String URL_POST_NOTIFICATION_BATCH_ACK_BASE = UrlHelper.getUrl("api/notify/v1/batchAck");

    /**
     * 获取增量消息列表的基本url
     */
    public static final String URL_GET_NOTIFICATION_LIST_BASE = UrlHelper.getUrl("api/notify/v1/incrementData");
}
