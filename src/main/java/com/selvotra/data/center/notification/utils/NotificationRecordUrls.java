/*
 * Endpoint for the notification record list, built once through UrlHelper when the class loads.
 */
package com.selvotra.data.center.notification.utils;

import com.selvotra.data.center.UrlHelper;

public class NotificationRecordUrls {
    public static final String URL_GET_NOTIFICATION_RECORD_LIST_BASE = UrlHelper.getUrl("api/notification/v1/listNotificationRecord");
}
