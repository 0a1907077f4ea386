package app.notification.store;

import com.selvotra.data.center.UrlHelper;

public class NotificationApi {

    /**
     * 获取通知记录列表的url; NOTIFICATION_URL is the same url.
     */
    public static final String recordListPath = UrlHelper.getUrl("api/notification/v1/listNotificationRecord");

    public static final String NOTIFICATION_URL = recordListPath;
}
