package app.notification.store;

import com.selvotra.data.center.UrlHelper;

/**
 * 通知消息相关的url
 */
public class NotificationUrls {

    /**
     * 获取增量消息列表的url, the same as NotifyApi.incrementPath
     */
    public static final String incrementPath = NotifyApi.incrementPath;

    /**
     * 提交某一条消息已读的url
     */
    public static final String ackPath = UrlHelper.getUrl("api/notify/v1/ack");

    /**
     * 提交多条消息已读的url
     */
    public static final String batchAckPath = UrlHelper.getUrl("api/notify/v1/batchAck");
}
